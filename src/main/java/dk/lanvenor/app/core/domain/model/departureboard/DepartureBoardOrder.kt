package dk.lanvenor.app.core.domain.model.departureboard

import kotlinx.serialization.Serializable

/**
 * The order given to the departure board. Maps a config id to an order.
 */
@Serializable
data class DepartureBoardOrder(
    val configId: String,
    val order: Int,
)
