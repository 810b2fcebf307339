package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.data.TrackingManager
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Saves the last 20 selected journeys as a single JSON list in shared preferences.
 * Failures are reported as [UseCaseResult.Error].
 */
class AddRecentJourneyUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val trackingManager: TrackingManager,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    private val MAX_ENTRIES = 20

    /**
     * Nothing is read or written until the flow is collected, and the work runs on
     * coroutineDispatcher.
     */
    fun add(journey: JourneyFavourite): Flow<UseCaseResult<Unit>> = flow {
        try {
            val recent = load()
            // Drop any stored (from,to) pair that matches this route (by id OR by name),
            // then append the new journey and keep only the last MAX_ENTRIES.
            val deduped = recent.filterNot {
                (it.from.id == journey.from.id && it.to.id == journey.to.id) ||
                        (it.from.name == journey.from.name && it.to.name == journey.to.name)
            }
            // The new journey always ends up last, so takeLast drops the oldest entries: 20 stored
            // with no match plus 1 gives 21, and the first one is removed.
            val updated = (deduped + journey).takeLast(MAX_ENTRIES)
            save(updated)
            emit(UseCaseResult.Success(Unit))
        } catch (model: ErrorModel) {
            // An ErrorModel is passed on as is; this clause must stay before the Throwable one,
            // which would convert it with toError.
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /** Loads the recent-journeys list, returning an empty list if missing or corrupt. */
    private fun load(): List<JourneyFavourite> {
        val raw = try {
            sharedPrefsRepository.recentJourneys ?: ""
        } catch (t: Throwable) {
            // Unreadable prefs: reset the stored list and report the error.
            sharedPrefsRepository.recentJourneys = null
            trackingManager.trackError("Failed to load recent journeys")
            ""
        }

        return try {
            // Missing or malformed JSON throws here and falls back to an empty list, so a corrupt
            // stored value is overwritten on the next save.
            Json.decodeFromString(ListSerializer(JourneyFavourite.serializer()), raw)
        } catch (_: Throwable) {
            emptyList()
        }
    }

    /** Serialises and persists the recent-journeys list. */
    private fun save(out: List<JourneyFavourite>) {
        sharedPrefsRepository.recentJourneys = Json.encodeToString(ListSerializer(JourneyFavourite.serializer()), out)
        Timber.i("Saved ${out.size} recent journeys")
    }
}
