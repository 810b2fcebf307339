/*
 * Posts a manual commute card order for the current customer and reports the outcome as a
 * one-element flow. Callers set the zone, add-on and validity properties before collecting
 * doOrder. The flow then fetches the customer, picks a passenger type and sends everything to the
 * ordering repository, running on the injected dispatcher. Failures inside the try become Error
 * results instead of thrown exceptions.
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

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderCommute20ManualPurchaseUseCase @Inject constructor(
    private val orderingRepository: OrderingRepository,
    private val ordersRepository: OrderRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
): OrderingUseCase() {

    var zoneIds: List<Int> = listOf()

    var dsb1s: Boolean = false

    var metro: Boolean = false

    /**
     * Must be assigned before collecting, as must validTo; if either is unset, reading it throws
     * inside the try and the caller receives an Error result.
     */
    lateinit var validFrom: Date

    lateinit var validTo: Date
    var forceAdult=false
    override fun doOrder(): Flow<UseCaseResult<OrderResult>> = flow {
        try {
            val customer = customerRepository.getCurrent()
            // A customer who is not an adult is still ordered as ADULT when forceAdult is true.
            val passengerType = if (customer.isAdultAt() || forceAdult) PassengerType.ADULT else PassengerType.CHILD
            emit(UseCaseResult.Success(
                orderingRepository.postManualCommute20cardOrder(
                    zoneIds = zoneIds,
                    customerId = customer.id,
                    dsb1sIncluded = dsb1s,
                    metroInluded = metro,
                    validFrom = validFrom,
                    validTo = validTo,
                    creditCardId = creditcardId,
                    mobilePay = useMobilePay,
                    googlePay = useGooglePay,
                    passengerType = passengerType
                )
            ))
        } catch (errorModel: ErrorModel) {
            // An ErrorModel is passed on unchanged, while any other Throwable is converted below.
            emit(UseCaseResult.Error(errorModel))
        } catch (e: Throwable) {
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
