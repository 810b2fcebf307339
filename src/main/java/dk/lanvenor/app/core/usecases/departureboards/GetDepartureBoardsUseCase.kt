/*
 * Builds a live list of departure boards by combining the observed configs with the observed
 * stored order and sorting them. combine waits until both sources have emitted once. Each sorted
 * list then starts a loop that fetches the boards for all configs in one call. When either source
 * emits again, flatMapLatest cancels the running loop, even mid-delay, so only the newest list is
 * polled. As a sort example, configs A, B, C with stored positions C=0 and A=1 come out as C, A,
 * B: B gets Int.MAX_VALUE, and sortedBy is stable.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository
import dk.lanvenor.app.core.data.repositories.DepartureBoardOrderRepository
import dk.lanvenor.app.core.data.repositories.DepartureBoardRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardOrder
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardsSettings
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest

class GetDepartureBoardsUseCase @Inject constructor(
    private val repository: DepartureBoardRepository,
    private val configRepository: DepartureBoardConfigRepository,
    private val orderRepository: DepartureBoardOrderRepository,
    private val settings: DepartureBoardsSettings
) {
    /**
     * The user's boards in their stored order, fetched again every settings.boardsRefreshPeriod.
     * A new config list or a new order restarts the fetching. Errors end the flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<List<DepartureBoard>> =
        configRepository.observeConfigs(settings.configsCacheValidityDuration)
            .combine(orderRepository.observeOrder()) { configs, order -> configs.inStoredOrder(order) }
            .flatMapLatest { configs ->
                flow {
                    // With no configs, one empty list is emitted and the inner flow completes, so
                    // no request is made until a source emits again.
                    if (configs.isEmpty()) {
                        emit(emptyList())
                    } else {
                        // The first fetch happens at once and each later one after
                        // boardsRefreshPeriod. The loop stops only when it is cancelled or
                        // getBoards throws.
                        while (true) {
                            emit(repository.getBoards(configs))
                            delay(settings.boardsRefreshPeriod)
                        }
                    }
                }
            }

    /**
     * Configs with a stored position come first, by that position; the rest keep their order.
     */
    private fun List<DepartureBoardConfig>.inStoredOrder(order: List<DepartureBoardOrder>) =
        sortedBy { config -> order.firstOrNull { it.configId == config.id }?.order ?: Int.MAX_VALUE }
}
