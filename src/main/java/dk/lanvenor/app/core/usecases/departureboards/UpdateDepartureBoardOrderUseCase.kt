/*
 * Saves the on-screen order of the boards as positions keyed by config id, the form that
 * GetDepartureBoardsUseCase sorts by. Any exception comes back as a failed Result.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.DepartureBoardOrderRepository
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardOrder
import javax.inject.Inject

class UpdateDepartureBoardOrderUseCase @Inject constructor(
    private val orderRepository: DepartureBoardOrderRepository
) {
    /**
     * Stores the boards' order as shown, by config id; empty slots are skipped.
     */
    suspend operator fun invoke(boards: List<DepartureBoard?>): Result<Unit> = runCatching {
        // Indexes are taken after filtering, so [A, null, B] is stored as A=0, B=1, with no gap.
        orderRepository.saveOrder(
            boards.filterNotNull().mapIndexed { index, board -> DepartureBoardOrder(board.configId, index) }
        )
    }
}
