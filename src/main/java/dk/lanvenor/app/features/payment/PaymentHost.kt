package dk.lanvenor.app.features.payment

import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import kotlinx.coroutines.flow.Flow

/**
 * A purchase screen with IncludePaymentFragment in its selectPayment container. It gives the total
 * to show on the pay button and, when the user pays, the order made from its current choices.
 */
interface PaymentHost {
    /** The total price in kroner. */
    val paymentPrice: Flow<Double>

    /** False while the order can't be placed (nothing chosen, terms not accepted). */
    val paymentEnabled: Flow<Boolean>

    fun makeOrder(): OrderingUseCase
}
