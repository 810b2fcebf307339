package dk.lanvenor.app.core.usecases.settings

import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import javax.inject.Inject
import org.joda.time.Period

class GetTicketDurationUseCase @Inject constructor(
    private val serverDataRepository: ServerDataRepository
) {
    /**
     * How long a ticket of the type (by its name) is valid; null when the type is not among the
     * loaded ticket types.
     */
    fun getDuration(ticketTypeName: String): Period? =
        serverDataRepository.ticketTypeInfo?.types
            ?.firstOrNull { it.name == ticketTypeName }
            ?.getPeriod()
}
