/*
 * Holds the profile screen's saved payment cards and the URL for adding a new card. Each public
 * method runs a use-case flow in viewModelScope, tied to this view model's loading state, and the
 * delete and add calls are also tied to its error state. Results go into two flows that the screen
 * collects. Cards load once on creation and again after each successful delete, so cardsFlow is
 * always replaced whole rather than edited.
 */
package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.usecases.creditcard.DeleteCreditCardUseCase
import dk.lanvenor.app.core.usecases.creditcard.GetCreditCardUseCase
import dk.lanvenor.app.core.usecases.creditcard.NewCreditCardUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber

@HiltViewModel
class CredicardsViewModel @Inject constructor(
    private val deleteCreditCardUseCase: DeleteCreditCardUseCase,
    private val getCreditCardUseCase: GetCreditCardUseCase,
    private val newCreditCardUseCase: NewCreditCardUseCase
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Empty until the first load succeeds, then replaced by each filtered result.
     */
    val cardsFlow = MutableStateFlow<List<CreditCard>>(emptyList())
    /**
     * With no replay, a URL emitted while nothing is collecting is not kept for a later collector.
     */
    val addCardUrlFlow = MutableSharedFlow<String>()

    init {
        loadCards()
    }

    fun loadCards() {
        getCreditCardUseCase.loadAll()
            .bindLoading(this)
            .onSuccess {
                // Wallet-style payment methods are not listed as cards
                cardsFlow.value = it.filter {
                    // For example, a loaded list with gPay and two other cards publishes only the
                    // two other cards.
                    it != CreditCard.gPay && it != CreditCard.mobilePay
                }
            }.launchIn(viewModelScope)
    }

    fun deleteCard(creditCardId: String) {
        deleteCreditCardUseCase.deleteSingle(creditCardId)
            .bindLoading(this)
            .bindError(this)
            .onSuccess {
                Timber.w("All card deleted")
                // Reloading means the list shows whatever loadAll returns after the delete, rather
                // than a local removal.
                loadCards()
            }
            .launchIn(viewModelScope)
    }

    fun getNewCardUrl() {
        newCreditCardUseCase.getUrl()
            .bindError(this)
            .bindLoading(this)
            .onSuccess { url ->
                Timber.i("New Url received: $url")
                // emit suspends inside the success callback until current collectors take the URL.
                addCardUrlFlow.emit(url)
            }
            .launchIn(viewModelScope)
    }
}
