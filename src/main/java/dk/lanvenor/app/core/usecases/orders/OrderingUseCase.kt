/*
 * Holds the payment choices shared by ordering use cases, which subclasses read inside doOrder, so
 * callers set them before collecting its flow.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.domain.model.OrderResult

import kotlinx.coroutines.flow.Flow

/**
 * Common abstract class for ordering ticket use cases
 *
 */
abstract class OrderingUseCase(){
    var creditcardId : String? = null
    var useGooglePay: Boolean = false
    var useMobilePay: Boolean = false

    abstract fun doOrder() : Flow<UseCaseResult<OrderResult>>
}
