/*
 * Removes a journey from the favourites kept in shared preferences, as a cold Flow that emits one
 * Success or Error on the injected dispatcher. The stored JSON list is decoded through SavedLists,
 * filtered, and written back whole.
 */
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

class RemoveFavouriteJourneyUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Drops every favourite equal to the journey (same start and end names).
     */
    fun remove(journey: JourneyFavourite): Flow<UseCaseResult<Unit>> = flow {
        try {
            // A missing or unreadable stored value decodes as an empty list, so the write below
            // then stores an empty list.
            val favourites = SavedLists.decodeJourneys(sharedPrefsRepository.getFavouriteJourneys())
            // For example, stored [A, B, A] minus A writes [B]. A journey not in the list writes
            // the list back unchanged.
            sharedPrefsRepository.setFavouriteJourneys(SavedLists.encodeJourneys(favourites.filterNot { it == journey }))
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
