/*
 * Places a commute card order from mutable fields that a caller must set before collecting the
 * flow that doOrder returns. Collecting the flow reads the current customer, picks a child or
 * adult passenger type, and posts the order with the fields and payment settings not declared in
 * this class. The result is emitted as a success, and any thrown error is emitted as an error
 * result. All of this runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderCommute20PurchaseUseCase @Inject constructor(
        private val orderingRepository: OrderingRepository,
        private val ordersRepository: OrderRepository,
        private val customerRepository: CustomerRepository,
        private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {

    var dsb1s: Boolean = false
    var metro: Boolean = false
    /**
     * validFrom, validTo and journey must be assigned first; reading one unset throws inside the
     * flow, and the Throwable branch emits that as an error.
     */
    lateinit var validFrom: Date
    lateinit var validTo: Date
    var forceAdult: Boolean = false
    /**
     * Left null, it is passed to the order call as null.
     */
    var searchLocation: LatLong? = null
    lateinit var journey: CardResult

    override fun doOrder(): Flow<UseCaseResult<OrderResult>> =
            flow {
                try {
                    val current = customerRepository.current
                    // Non-adult customers get a child ticket unless an adult ticket is forced
                    val type = if (!current.isAdultAt() && !forceAdult) PassengerType.CHILD else PassengerType.ADULT
                    val result = orderingRepository.postCommute20cardOrder(current.id, journey, dsb1s, metro, validFrom, validTo, creditcardId, useMobilePay, useGooglePay, type, searchLocation)
                    emit(UseCaseResult.Success(result))
                } catch (e: ErrorModel) {
                    emit(UseCaseResult.Error(e))
                } catch (t: Throwable) {
                    emit(UseCaseResult.Error(t.toError()))
                }
            }.flowOn(coroutineDispatcher)
}
