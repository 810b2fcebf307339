/*
 * Holds the departure board configs in a file and keeps the latest value in a replaying shared
 * flow, so readers get it without touching the file. The init block loads the file once. add and
 * clear write the file first and then emit, both under the object's lock, so the replayed value
 * follows the last write.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import dk.lanvenor.app.core.data.repositories.RepositoryException
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfigs
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * The user's departure board configs, kept in a file. observeAsFlow() gives the stored value
 * first and then every value added (also an equal one) or null after clear().
 */
@Singleton
class DepartureBoardConfigsDataSource @Inject constructor(
    @ApplicationContext context: Context
) {
    private val storage = object : FileStorage<DepartureBoardConfigs>(
        context, "departure_board_configs.json", DepartureBoardConfigs.serializer()
    ) {}

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never suspends or fails, and each new value replaces
     * the old one.
     */
    private val updates = MutableSharedFlow<DepartureBoardConfigs?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        val stored = try {
            storage.get()
        } catch (e: RepositoryException) {
            Timber.d("No departure board configs stored: ${e.msg}")
            null
        }
        // A null is emitted even when the file is missing or unreadable, so collectors get an
        // answer at once.
        updates.tryEmit(stored)
    }

    fun observeAsFlow(): Flow<DepartureBoardConfigs?> = updates

    fun get(): DepartureBoardConfigs? = updates.replayCache.firstOrNull()

    @Synchronized
    fun add(configs: DepartureBoardConfigs) {
        // If the write throws, the emit below is skipped and the flow keeps the old value.
        storage.add(configs)
        updates.tryEmit(configs)
    }

    @Synchronized
    fun clear() {
        storage.clear()
        updates.tryEmit(null)
    }
}
