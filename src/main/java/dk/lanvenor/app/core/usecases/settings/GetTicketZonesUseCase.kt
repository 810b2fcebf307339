package dk.lanvenor.app.core.usecases.settings

import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import javax.inject.Inject

class GetTicketZonesUseCase @Inject constructor(
    private val serverDataRepository: ServerDataRepository
) {
    /**
     * The zones a ticket type (by its name, e.g. "BicycleMetro") is valid in; empty when the type
     * is not among the loaded ticket types.
     */
    fun findTicketArea(ticketTypeName: String): List<Int> =
        serverDataRepository.ticketTypeInfo?.types
            ?.firstOrNull { it.name == ticketTypeName }
            ?.zones
            ?: emptyList()
}
