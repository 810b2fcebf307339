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
 * The last selected places, newest last, at most MAX_ENTRIES, as a JSON list in shared
 * preferences.
 */
class RecentLocationUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    private val MAX_ENTRIES = 20

    fun load(): List<TransitLocation> =
        SavedLists.decodeLocations(sharedPrefsRepository.getRecentLocations())

    /**
     * A place already in the list moves to the end; the oldest entries are dropped past
     * MAX_ENTRIES.
     */
    fun add(location: TransitLocation): Flow<UseCaseResult<Unit>> = flow {
        try {
            val updated = (load().filterNot { it == location } + location).takeLast(MAX_ENTRIES)
            sharedPrefsRepository.setRecentLocations(SavedLists.encodeLocations(updated))
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
