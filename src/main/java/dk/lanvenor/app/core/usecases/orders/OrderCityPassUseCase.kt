/*
 * Places a city pass order for the current customer and reports the outcome as a single-item flow.
 * A caller sets the passenger counts, pass type, start time and duration, then collects the flow
 * from doOrder. It loads the customer, builds the pass group name from the type and duration,
 * posts the order through the ordering repository and emits Success or Error. All of this work
 * runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.utilities.DotTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.joda.time.DateTime
import javax.inject.Inject

class OrderCityPassUseCase @Inject constructor(
    private val orderRepository: OrderingRepository,
    private val ordersRepository: OrderRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {

    /**
     * These order parameters are mutable fields set before collection. The flow is cold, so their
     * values are read when it is collected, not when doOrder is called.
     */
    var adults: Int = 0
    var children: Int = 0
    var type: OrderType = OrderType.CITY_PASS_SMALL
    var validFrom: DateTime? = null
    /**
     * For example, CITY_PASS_WEST with a duration of 72 yields the group name
     * "CityPassPlusVest72".
     */
    var duration: Int = 24

    override fun doOrder(): Flow<UseCaseResult<OrderResult>> {
        return flow {
            try {
                val customer = customerRepository.getCurrent()

                val groupName = when (type) {
                    OrderType.CITY_PASS_LARGE -> "CityPassPlus"
                    OrderType.CITY_PASS_SMALL -> "CityPass"
                    OrderType.CITY_PASS_XL -> "CityPassPlusExtra"
                    OrderType.CITY_PASS_WEST -> "CityPassPlusVest"
                    OrderType.CITY_PASS_SOUTH -> "CityPassPlusSyd"
                    else -> "error"
                }

                // Group name is suffixed with the pass duration, e.g. "CityPass24"
                val virtualzoneGroupName = "$groupName$duration"

                // creditcardId and the payment flags come from OrderingUseCase. A null validFrom
                // falls back to the current time at the moment of collection.
                val orderResult = orderRepository.postCityPassOrder(
                    customer.id, creditcardId, useMobilePay, useGooglePay, adults, children,  virtualzoneGroupName, validFrom ?: DotTime.nowDateTime()
                )
                emit(UseCaseResult.Success(orderResult))

            } catch (e: ErrorModel) {
                emit(UseCaseResult.Error(e))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }

        }.flowOn(coroutineDispatcher)
    }

}
