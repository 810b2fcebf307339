/*
 * Serializable details of a departure, pairing its list of stops with general messages that are
 * read and written under the JSON key generalMessages.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import dk.lanvenor.app.core.utilities.dropFirstAndLast
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepartureDetails(
    val stops: List<DepartureStop>,
    @SerialName("generalMessages") val messages: List<DepartureMessage>,
) {
    val stopsInBetween
        get() = stops.dropFirstAndLast()

    companion object {
        val Mock = DepartureDetails(
            stops = List(10) {
                // Each mock stop is built from its index, 0 through 9.
                DepartureStop.mock(it)
            },
            messages = listOf(
                DepartureMessage.Mock,
            ),
        )
    }
}
