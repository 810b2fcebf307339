/*
 * Places a relation-ticket order from counters and a journey that a caller sets on the use case
 * before collecting the flow returned by doOrder. The flow runs on the injected dispatcher. It
 * loads the current customer, turns each positive count into a ticket line and posts the order
 * with the journey's price reference and the inherited payment choices. It then emits exactly one
 * Success or Error. The inputs are mutable fields, so each collection reads whatever values they
 * hold at that moment.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderRelationTicketPurchaseUseCase @Inject constructor(
    private val orderingRepository: OrderingRepository,
    private val ordersRepository: OrderRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {

    /**
     * Counts are read only when the flow is collected, and a zero or negative count adds no ticket
     * line.
     */
    var adults = 0
    var children = 0
    var bicycles = 0
    var dsb1s = 0
    var searchLocation: LatLong? = null
    /**
     * Must be assigned before collection; otherwise reading it throws, and the Throwable catch
     * turns that into an Error result.
     */
    lateinit var journey: JourneyResult

    override fun doOrder(): Flow<UseCaseResult<OrderResult>> {
        return flow {
            try {
                val customer = customerRepository.getCurrent()
                val tickets = mutableListOf<TicketOptions>()
                // With adults = 2 and bicycles = 1 the list holds two lines, RELATION/ADULT × 2
                // and BICYCLE/BIKE × 1. With every count at zero, an empty list is still posted.
                if (adults > 0)
                    tickets.add(
                        TicketOptions(
                            type = TicketTypeValue.RELATION,
                            amount = adults,
                            passenger = PassengerType.ADULT
                        )
                    )
                if (children > 0)
                    tickets.add(
                        TicketOptions(
                            type = TicketTypeValue.RELATION,
                            amount = children,
                            passenger = PassengerType.CHILD
                        )
                    )
                if (bicycles > 0)
                    tickets.add(
                        TicketOptions(
                            type = TicketTypeValue.BICYCLE,
                            amount = bicycles,
                            passenger = PassengerType.BIKE
                        )
                    )
                // Extension lines are sent with the adult passenger type.
                if (dsb1s > 0)
                    tickets.add(
                        TicketOptions(
                            type = TicketTypeValue.DSB1EXTENSION,
                            amount = dsb1s,
                            passenger = PassengerType.ADULT
                        )
                    )

                // The journey supplies both the price reference and the full price info for the
                // order.
                val response = orderingRepository.postRelationTicketOrder(
                    customerId = customer.id,
                    priceReference = journey.reference,
                    tickets = tickets,
                    cardId = creditcardId,
                    useMobilePay = useMobilePay,
                    useGooglePay = useGooglePay,
                    priceInfo = journey,
                    searchLocation = searchLocation,
                )

                emit(UseCaseResult.Success(response))
            } catch (error: ErrorModel) {
                emit(UseCaseResult.Error(error))
            } catch (error: Throwable) {
                emit(UseCaseResult.Error(error.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
