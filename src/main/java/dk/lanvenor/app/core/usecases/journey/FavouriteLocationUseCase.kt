/*
 * Keeps the favourite places list. load decodes the stored JSON. add and remove each read the
 * whole list, change it and write it all back through save. Both are cold flows that emit one
 * UseCaseResult on the injected dispatcher. Since they call load themselves, the list is read when
 * the flow is collected, not when it is created.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.TransitLocation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The user's favourite places, kept as a JSON list in shared preferences in the order added.
 */
class FavouriteLocationUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /** Read at once on the calling thread. */
    fun load(): List<TransitLocation> =
        SavedLists.decodeLocations(sharedPrefsRepository.getFavouriteLocations())

    /**
     * Adding a place that is already saved moves it to the end: with [A, B, C], adding B gives [A,
     * C, B].
     */
    fun add(location: TransitLocation): Flow<UseCaseResult<Unit>> = flow {
        try {
            // TransitLocation equality (same id, or same name without id) keeps a place once.
            save(load().filterNot { it == location } + location)
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Removing a place that is not in the list writes the same list back and still emits Success.
     */
    fun remove(location: TransitLocation): Flow<UseCaseResult<Unit>> = flow {
        try {
            save(load().filterNot { it == location })
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    private fun save(locations: List<TransitLocation>) {
        sharedPrefsRepository.setFavouriteLocations(SavedLists.encodeLocations(locations))
    }
}
