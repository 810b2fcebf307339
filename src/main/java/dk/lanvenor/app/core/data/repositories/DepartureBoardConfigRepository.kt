/*
 * Keeps the current customer's departure board configs in a local store and syncs them with a
 * remote API. observeConfigs streams the store: checkCache either re-emits the stored list or
 * fetches it remotely, and the fetch writes back to the store. checkForChanges then flags configs
 * whose ids match the last recorded create, update or delete. Create and update save the server's
 * response locally and mark the cache dirty. Deletion has two steps: markAsDeleted records the id,
 * and consumeFlags later deletes it remotely and clears all flags.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.data.network.DepartureBoardApi
import dk.lanvenor.app.core.data.network.dtos.CreateDepartureBoardRequestBody
import dk.lanvenor.app.core.data.network.dtos.CreateDepartureBoardResponse
import dk.lanvenor.app.core.data.network.dtos.UpdateDepartureBoardRequestBody
import dk.lanvenor.app.core.data.storage.DepartureBoardConfigsDataSource
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfigs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration

@Singleton
@Suppress("LongParameterList")
class DepartureBoardConfigRepository @Inject constructor(
    private val api: DepartureBoardApi,
    private val localSource: DepartureBoardConfigsDataSource,
    private val customerRepository: CustomerRepository
) {
    /**
     * Only one id of each kind is held, so a second create or update replaces the first and only
     * the latest config gets flagged.
     */
    private var changedId: String? = null
    private var createdId: String? = null
    private var deletedId: String? = null
    /**
     * Starts true so the first emission always loads from the API; only checkCache sets it back to
     * false.
     */
    private var cacheIsDirty = true

    /**
     * The duration is passed to the stored object's isValid check; a stale store triggers a remote
     * load.
     */
    fun observeConfigs(cacheValidityDuration: Duration = Duration.ZERO) =
        localSource.observeAsFlow().checkCache(cacheValidityDuration)

    suspend fun createConfig(config: DepartureBoardConfig): DepartureBoardConfig {
        Timber.i("DepartureBoardConfig: createConfig")
        val customer = customerRepository.getCurrent()
        return api.createDepartureBoard(
            customer.id,
            CreateDepartureBoardRequestBody(config)
        ).toDepartureBoardConfig().also {
            addToCache(it)
            createdId = it.id
            Timber.i("$createdId marked as created")
        }
    }

    suspend fun updateConfig(config: DepartureBoardConfig): DepartureBoardConfig {
        val customer = customerRepository.getCurrent()
        return api.updateDepartureBoardConfig(
            customer.id,
            config.id,
            UpdateDepartureBoardRequestBody(config)
        ).toDepartureBoardConfig().also {
            addToCache(it)
            changedId = it.id
            Timber.i("$changedId marked as updated")
        }
    }

    /**
     * The config stays in the local list, and the server is not called until consumeFlags runs.
     */
    fun markAsDeleted(configId: String) {
        deletedId = configId
        Timber.i("$deletedId marked as deleted")
        val configs = localSource.get()?.configs ?: emptyList()
        // Keep the config; checkForChanges flags it as deleted via deletedId
        localSource.add(DepartureBoardConfigs(configs))
    }

    suspend fun deleteConfig(configId: String) {
        val customer = customerRepository.getCurrent()
        api.deleteDepartureBoardConfig(customer.id, configId)
        Timber.i("$deletedId fully deleted")
        // Cleared even when configId differs from the id that was marked.
        deletedId = null
        removeFromCache(configId)
    }

    suspend fun consumeFlags() {
        createdId = null
        changedId = null
        // The remote delete runs first, so if it throws, the stored flags are not reset.
        deletedId?.let { deleteConfig(it) } // actually delete from remote now
        val configs = localSource.get()?.configs ?: emptyList()
        configs.forEach {
            it.created = false
            it.changed = false
            it.deleted = false
        }
        // Save the cached content
        localSource.add(DepartureBoardConfigs(configs))
    }

    fun deleteLocal() {
        createdId = null
        changedId = null
        deletedId = null
        localSource.clear()
    }

    private fun addToCache(newConfig: DepartureBoardConfig) {
        // The filter-then-append step replaces an existing entry by moving it to the end: adding a
        // new b to [a, b, c] gives [a, c, b].
        val newList = (localSource.get()?.configs ?: emptyList())
            .filter { it.id != newConfig.id } + newConfig
        localSource.add(DepartureBoardConfigs(newList))
        cacheIsDirty = true
    }

    private fun removeFromCache(configId: String) {
        // Remove the deleted id from cache
        val newList = (localSource.get()?.configs ?: emptyList())
            .filter { it.id != configId }
        localSource.add(DepartureBoardConfigs(newList))
        cacheIsDirty = true
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getRemoteDepartureBoards(): List<DepartureBoardConfig> {
        // On a network failure the store is left untouched and an empty list is returned.
        val configs = try {
            api.getDepartureBoardsConfigs(customerRepository.getCurrent().id)
        } catch (e: Throwable) {
            Timber.e("No departureboards")
            return listOf()
        }
        // The store is written only if every response maps; one bad item yields an empty list and
        // no write.
        return try {
            configs.map(CreateDepartureBoardResponse::toDepartureBoardConfig).also {
                localSource.add(DepartureBoardConfigs(it))
            }
        } catch (e: Throwable) {
            Timber.e("No departureboards")
            listOf()
        }
    }

    private fun Flow<DepartureBoardConfigs?>.checkCache(
        validityDuration: Duration
    ) = transform { cached ->
        val cacheTimeout = cached?.isValid(validityDuration)?.not() ?: false
        Timber.v(
            "DepartureBoardConfig cache is: \n" +
                    " - Dirty: $cacheIsDirty \n" +
                    " - Timed out: $cacheTimeout"
        )
        val cacheIsOk = cached != null && cacheIsDirty.not() && cacheTimeout.not()
        if (cached != null && cacheIsOk) {
            Timber.v("Using cached configs")
            emit(cached.configs)
        } else {
            Timber.v("Loading new configs")
            // Cleared before the fetch, so the list that getRemoteDepartureBoards writes back
            // counts as fresh on later emissions.
            cacheIsDirty = false
            emit(getRemoteDepartureBoards())
        }
    }.checkForChanges()

    private fun Flow<List<DepartureBoardConfig>>.checkForChanges() = map { origin ->
        origin.apply {
            forEach { config ->
                when (config.id) {
                    createdId -> config.created = true
                    changedId -> config.changed = true
                    deletedId -> config.deleted = true
                }
                Timber.w(
                    "Config ${config.id} checked and updated: " +
                            "${config.created}, ${config.changed}, ${config.deleted}"
                )
            }
        }
    }
}
