package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Saves a journey among the favourites (a JSON list in shared preferences). A journey already
 * there (same start and end names) is replaced, so it is kept once.
 */
class AddFavouriteJourneyUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    fun add(journey: JourneyFavourite): Flow<UseCaseResult<Unit>> = flow {
        try {
            val favourites = SavedLists.decodeJourneys(sharedPrefsRepository.getFavouriteJourneys())
            val updated = favourites.filterNot { it == journey } + journey.copy(isFavourite = true)
            sharedPrefsRepository.setFavouriteJourneys(SavedLists.encodeJourneys(updated))
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
