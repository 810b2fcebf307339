package dk.lanvenor.app.features.main.purchase.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.RouteRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.getDOTPrice
import dk.lanvenor.app.core.usecases.journey.AddRecentJourneyUseCase
import dk.lanvenor.app.core.usecases.journey.FindCommute20RouteUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber

/**
 * The card suggestions between two places: commuter card routes, or Commute20 routes
 * (FindCommute20RouteUseCase), each a set of zones with its price for the customer.
 */
@HiltViewModel
class CardRouteViewModel @Inject constructor(
    private val getCustomerUseCase: GetCustomerUseCase,
    private val routeRepository: RouteRepository,
    private val findCommute20RouteUseCase: FindCommute20RouteUseCase,
    private val addRecentJourneyUseCase: AddRecentJourneyUseCase,
    private val coroutineDispatcher: CoroutineDispatcher,
) : ViewModel(), LoadingAware, ViewErrorAware {

    /** Adult prices until the customer has loaded. */
    val isAdult = MutableStateFlow(true)

    /** Null until a search (or the results given to the screen) arrives. */
    val cardsFlow = MutableStateFlow<List<CardResult>?>(null)

    init {
        getCustomerUseCase.getCurrent().onSuccess { isAdult.value = it.isAdultAt() }.launchIn(viewModelScope)
    }

    /** Results given by the caller (alternative routes on renew) are shown as they are. */
    fun useResults(results: List<CardResult>) {
        cardsFlow.value = results
    }

    fun findCards(from: TransitLocation, to: TransitLocation, terms: SearchTerms, type: OrderType) {
        val search = if (type == OrderType.COMMUTER20) findCommute20RouteUseCase.find(from, to) else findCommuterCards(from, to)
        search.bindLoading(this)
            .bindError(this)
            .onSuccess { cards ->
                // The search terms go with the card, so the order tells how its ends were found.
                cards.forEach {
                    it.info.searchStart = terms.searchStart
                    it.info.searchEnd = terms.searchEnd
                    it.info.searchMethodStart = terms.startType.value
                    it.info.searchMethodEnd = terms.endType.value
                }
                Timber.i("${cards.size} card routes found")
                cardsFlow.value = cards
            }
            .launchIn(viewModelScope)
    }

    private fun findCommuterCards(from: TransitLocation, to: TransitLocation): Flow<UseCaseResult<List<CardResult>>> = flow {
        try {
            emit(UseCaseResult.Success(routeRepository.getCommuterCard(from, to)))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /** The card's price in kroner for the customer (adult or child). */
    fun priceOf(card: CardResult): Double =
        if (isAdult.value) card.info.prices.adult.getDOTPrice() else card.info.prices.child.getDOTPrice()

    fun addRecentJourney(journeyFavourite: JourneyFavourite) {
        addRecentJourneyUseCase.add(journeyFavourite).launchIn(viewModelScope)
    }
}
