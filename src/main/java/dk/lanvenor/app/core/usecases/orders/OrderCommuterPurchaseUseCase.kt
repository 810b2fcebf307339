/*
 * Places a commuter card order as a cold Flow that emits either a success or an error result.
 * Callers set the journey, dates and flags on the instance, then collect the flow from doOrder.
 * The flow fetches the current customer and picks a passenger type. It then passes every field,
 * plus the payment choices inherited from OrderingUseCase, to postCommutercardOrder on
 * coroutineDispatcher.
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

/**
 * Purchase Commuter Card
 * 1. Gets the current customer to verify age
 * 2. Calls repository with parameters needed to purchase Commuter Card.
 */
class OrderCommuterPurchaseUseCase @Inject constructor(
    internal val orderingRepository: OrderingRepository,
    private val ordersRepository: OrderRepository,
    internal val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {
    /**
     * These three must be assigned before collecting; reading one unset throws inside the try,
     * which ends as an Error result rather than a crash.
     */
    lateinit var journey: CardResult
    lateinit var validFrom: Date
    lateinit var validTo: Date
    var searchLocation: LatLong? = null
    var metro: Boolean = false
    var dsb1s: Boolean = false
    /**
     * When true the order is ADULT even for a customer whose isAdultAt() is false.
     */
    var forceAdult: Boolean = false

    /**
     * The body runs on each collection, not when doOrder is called, so field values at collection
     * time are the ones sent.
     */
    override fun doOrder(): Flow<UseCaseResult<OrderResult>> {
        return flow {
            try {
                val customer = customerRepository.getCurrent()
                // Example: isAdultAt() false and forceAdult false gives CHILD; either one true
                // gives ADULT.
                val passengerType = if (customer.isAdultAt() || forceAdult) PassengerType.ADULT else PassengerType.CHILD
                emit(
                    UseCaseResult.Success(
                        orderingRepository.postCommutercardOrder(
                            customerId = customer.id,
                            journey = journey,
                            dsb1s = dsb1s,
                            metro = metro,
                            validFrom = this@OrderCommuterPurchaseUseCase.validFrom,
                            validTo = validTo,
                            creditcardId = creditcardId,
                            useMobilePay = useMobilePay,
                            useGooglePay = useGooglePay,
                            passengerType = passengerType,
                            searchLocation = searchLocation,
                        )
                    )
                )
            } catch (exception: ErrorModel) {
                // ErrorModel is caught before Throwable so a domain error is emitted unchanged
                // instead of going through toError.
                emit(UseCaseResult.Error(exception))
            } catch (throwable: Throwable) {
                // Any other failure, including an unset lateinit field, is converted with toError
                // into an Error result.
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)

    }
}
