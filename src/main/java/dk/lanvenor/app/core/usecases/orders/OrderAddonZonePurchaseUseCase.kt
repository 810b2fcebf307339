/*
 * Places an add-on zone order for the current customer as a cold flow. The caller sets adults,
 * children and zone, then collects doOrder. It fetches the customer, builds one ticket option per
 * nonzero passenger group and posts them with the payment choices inherited from OrderingUseCase.
 * The work runs on the injected dispatcher, and the outcome is emitted as a success or an error.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderAddonZonePurchaseUseCase @Inject constructor(
    private val orderingRepository: OrderingRepository,
    private val ordersRepository: OrderRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {

    /**
     * The counts are read only when the flow is collected, so they must be set before collection,
     * not merely before doOrder is called.
     */
    var adults: Int = 0
    var children: Int = 0
    /**
     * If the flow is collected before this is set, the UninitializedPropertyAccessException is
     * caught by the Throwable handler and emitted as an error.
     */
    lateinit var zone: Zone

    override fun doOrder(): Flow<UseCaseResult<OrderResult>> {
        return flow {
            try {
                val customer = customerRepository.getCurrent()
                val ticketOptions = mutableListOf<TicketOptions>()
                // Groups with a zero or negative count are skipped. For adults = 2 and children =
                // 0 the list holds one adult extension entry with quantity 2, and with both at
                // zero an empty list is posted.
                if (adults > 0) {
                    ticketOptions.add(
                        TicketOptions(
                            TicketTypeValue.EXTENSION,
                            PassengerType.ADULT,
                            adults
                        )
                    )
                }
                if (children > 0) {
                    ticketOptions.add(
                        TicketOptions(
                            TicketTypeValue.EXTENSION,
                            PassengerType.CHILD,
                            children
                        )
                    )
                }
                val resultOrder = orderingRepository.postZoneTicketOrder(
                    customer.id,
                    listOf(zone.zoneId), 1,
                    ticketOptions,
                    creditcardId,
                    useMobilePay,
                    useGooglePay,
                    "",
                    "",
                    SearchType.Map,
                    SearchType.Map,
                    null
                )
                emit(UseCaseResult.Success(resultOrder))
            } catch (ex: ErrorModel) {
                emit(UseCaseResult.Error(ex))
            } catch (throwable: Throwable) {
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
