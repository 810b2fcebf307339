/*
 * Fetches departure boards and single-departure details from DepartureBoardApi. getBoards sends
 * every config in one request, picks the test server from a shared-preferences flag, and pairs
 * each returned board with the config at the same index to build domain boards. The server must
 * therefore answer with one board per config, in request order.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.data.network.DepartureBoardApi
import dk.lanvenor.app.core.data.network.dtos.GetDepartureBoardsRequest
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.DepartureDetails
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DepartureBoardRepository
@Inject
constructor(
    private val api: DepartureBoardApi,
    private val sharedPrefsRepository: SharedPrefsRepository,
) {
    // client is passed through unchanged as the API's client parameter and defaults to "main".
    suspend fun getBoards(
        configs: List<DepartureBoardConfig>,
        client: String = "main",
    ): List<DepartureBoard> {
        // The flag is read on every call, so a change takes effect on the next fetch.
        val useTestServer = sharedPrefsRepository.useTestRejseplanServer
        val request =
            GetDepartureBoardsRequest(
                null,
                configs
            )
        // Response items are matched to the requested configs by position
        return api.getDepartureBoard(request, client = client, test = useTestServer).mapIndexed { index, serverBoard
            ->
            val config = configs[index]
            // Logs the created, changed and deleted values and the stop name of each config at
            // warning level.
            Timber.w(
                "GetBoards - ${config.created}, ${config.changed}, ${config.deleted} - ${config.stopName}"
            )
            // If the response has more boards than there are configs, configs[index] throws
            // IndexOutOfBoundsException. If it has fewer, the trailing configs get no board.
            serverBoard.toDepartureBoard(config)
        }
    }

    // Unpacks reference, stopId and stopName from the Departure and makes the same API call as the
    // overload below.
    suspend fun getDepartureDetails(departure: Departure): DepartureDetails {
        return api.getDepartureDetails(departure.reference, departure.stopId, departure.stopName)
    }

    suspend fun getDepartureDetails(
        reference: String,
        stopId: String,
        stopName: String,
    ): DepartureDetails {
        return api.getDepartureDetails(reference, stopId, stopName)
    }
}
