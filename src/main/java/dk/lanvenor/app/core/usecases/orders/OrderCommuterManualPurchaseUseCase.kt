/*
 * Places a manual commuter card order for the current customer and delivers the outcome as a
 * single-result flow. Callers set the dates, zones and flags on this instance before collecting
 * doOrder. The customer is loaded first, then a passenger type is chosen, then the order is posted
 * with the payment selection.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderCommuterManualPurchaseUseCase
@Inject
constructor(
  private val orderingRepository: OrderingRepository,
  @Suppress("unused") private val ordersRepository: OrderRepository,
  private val customerRepository: CustomerRepository,
  private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {

  // Must be assigned before the flow is collected, or reading it throws, and that throw is emitted
  // as an Error result.
  lateinit var validFrom: Date
  lateinit var validTo: Date
  var zoneIds = emptyList<Int>()
  var metro = false
  var dsb1s = false
  var forceAdult = false

  // The flow is cold, so no order is posted until it is collected, and each collection posts
  // again.
  override fun doOrder(): Flow<UseCaseResult<OrderResult>> = flow {
    try {
      val customer: Customer = customerRepository.getCurrent()

      // Children get a child ticket unless an adult ticket is forced
      val passengerType = when {
        customer.isAdultAt() -> PassengerType.ADULT
        forceAdult -> PassengerType.ADULT
        else -> PassengerType.CHILD
      }

      val orderResult =
        orderingRepository.postManualCommutercardOrder(
          zoneIds,
          customer.id,
          dsb1s,
          metro,
          validFrom,
          validTo,
          creditcardId,
          useMobilePay,
          useGooglePay,
          passengerType
        )

      emit(UseCaseResult.Success(orderResult))
    } catch (e: ErrorModel) {
      emit(UseCaseResult.Error(e))
    } catch (e: Throwable) {
      emit(UseCaseResult.Error(e.toError()))
    }
  }
    .flowOn(coroutineDispatcher)
}
