/*
 * Keeps the board order in memory as a StateFlow backed by a JSON file. The file is read once,
 * when the singleton is built, and later reads come from the flow. saveOrder and clear write the
 * file before updating the flow, so if the file write throws, the flow keeps its old value.
 */
package dk.lanvenor.app.core.data.repositories

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import dk.lanvenor.app.core.data.storage.FileStorage
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardOrder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import timber.log.Timber

/**
 * The order the user gave the departure boards: one DepartureBoardOrder (config id, position)
 * per board, kept in a file.
 */
@Singleton
class DepartureBoardOrderRepository @Inject constructor(
    @ApplicationContext context: Context
) {
    private val storage = object : FileStorage<List<DepartureBoardOrder>>(
        context, "departure_board_order.json", ListSerializer(DepartureBoardOrder.serializer())
    ) {}

    /**
     * load() reads storage, so storage must be declared above this line; property initializers run
     * in order, and reversed, storage would still be null here.
     */
    private val orders = MutableStateFlow(load())

    /**
     * A RepositoryException from the file, such as on a first run with nothing saved, is read as
     * an empty order rather than an error.
     */
    private fun load(): List<DepartureBoardOrder> = try {
        storage.get()
    } catch (e: RepositoryException) {
        Timber.d("No departure board order stored: ${e.msg}")
        emptyList()
    }

    fun getOrder(): List<DepartureBoardOrder> = orders.value

    fun observeOrder(): Flow<List<DepartureBoardOrder>> = orders.asStateFlow()

    /**
     * Synchronized with clear so the file and the flow cannot be left holding values from two
     * different calls.
     */
    @Synchronized
    fun saveOrder(order: List<DepartureBoardOrder>) {
        storage.add(order)
        orders.value = order
    }

    @Synchronized
    fun clear() {
        storage.clear()
        orders.value = emptyList()
    }
}
