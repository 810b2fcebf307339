package dk.lanvenor.app.features.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.usecases.creditcard.GetCreditCardUseCase
import dk.lanvenor.app.core.usecases.creditcard.LastUsedCreditCardUseCase
import dk.lanvenor.app.core.usecases.creditcard.NewCreditCardUseCase
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.usecases.orders.ResetPurchaseTokenUseCase
import dk.lanvenor.app.core.usecases.settings.PaymentSettingsUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.emitViewError
import timber.log.Timber

/**
 * The payment step of every purchase, shared by the payment selector (IncludePaymentFragment) and
 * the list of payment methods (PaymentTypesFragment): the saved cards and the other methods the
 * settings allow, the chosen one, and placing the order with it.
 */
@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val getCreditCardUseCase: GetCreditCardUseCase,
    private val lastUsedCreditCardUseCase: LastUsedCreditCardUseCase,
    private val paymentSettingsUseCase: PaymentSettingsUseCase,
    private val newCreditCardUseCase: NewCreditCardUseCase,
    private val resetPurchaseTokenUseCase: ResetPurchaseTokenUseCase
) : ViewModel(), LoadingAware, ViewErrorAware {

    @Inject
    lateinit var trackingManager: TrackingManager

    sealed class PaymentEvent {
        /** A saved card is charged only after the PIN code is given. */
        data class EnterPin(val card: CreditCard) : PaymentEvent()
        /** The card checkout page of the placed order. */
        data class Checkout(val url: String) : PaymentEvent()
        data class MobilePay(val uri: String, val orderId: String) : PaymentEvent()
        /** The order is placed (and its payment under way): show its ticket. */
        data class ShowTicket(val orderId: String) : PaymentEvent()
    }

    val savedCardsFlow = MutableStateFlow<List<CreditCard>>(emptyList())
    /** Saved cards, then MobilePay and Google Pay where the settings allow them, then an unsaved card. */
    val paymentOptionsFlow = MutableStateFlow<List<CreditCard>>(listOf(CreditCard.unsaved))
    val selectedCardFlow = MutableStateFlow(CreditCard.unsaved)

    private val events = Channel<PaymentEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    private var userSelected = false

    /** The order placed last while its payment is still open (checkout page or MobilePay). */
    var pendingOrderId: String? = null
        private set

    init {
        loadCards()
    }

    fun loadCards() {
        getCreditCardUseCase.loadAll()
            .onError {
                emitViewError(ViewError(Translation.error.errorTitle, Translation.paymenterror.paymentOptionsLoadError))
            }
            .onSuccess { cards ->
                val saved = cards.filter {
                    !it.id.isNullOrBlank() && it != CreditCard.gPay && it != CreditCard.mobilePay && it != CreditCard.unsaved
                }
                savedCardsFlow.value = saved
                val options = saved.toMutableList()
                if (paymentSettingsUseCase.isMobilePayEnabled()) options += CreditCard.mobilePay
                if (paymentSettingsUseCase.isGooglePayEnabled()) options += CreditCard.gPay
                options += CreditCard.unsaved
                paymentOptionsFlow.value = options
                // The user's own choice stays while it is offered; otherwise the card paid with
                // last, the first saved card, or a card that is not saved.
                if (!userSelected || options.none { it.contentEquals(selectedCardFlow.value) }) {
                    val lastUsed = lastUsedCreditCardUseCase.getLastUsedCardId()
                    selectedCardFlow.value = saved.firstOrNull { it.id == lastUsed } ?: saved.firstOrNull() ?: CreditCard.unsaved
                }
            }
            .launchIn(viewModelScope)
    }

    fun selectCard(card: CreditCard) {
        userSelected = true
        selectedCardFlow.value = card
    }

    fun isSavedCard(card: CreditCard) = savedCardsFlow.value.any { it.contentEquals(card) }

    /** The pay button: a saved card first asks for the PIN code, any other method orders at once. */
    fun pay(order: OrderingUseCase) {
        val card = selectedCardFlow.value
        if (isSavedCard(card)) events.trySend(PaymentEvent.EnterPin(card)) else placeOrder(order)
    }

    /** Posts the order with the chosen payment method; for a saved card, once its PIN code is given. */
    fun placeOrder(order: OrderingUseCase) {
        val card = selectedCardFlow.value
        val saved = isSavedCard(card)
        order.creditcardId = if (saved) card.id else null
        order.useMobilePay = card.contentEquals(CreditCard.mobilePay)
        order.useGooglePay = card.contentEquals(CreditCard.gPay)
        order.doOrder()
            .bindLoading(this)
            .bindError(this)
            .onError { trackingManager.trackError("payment: ${it.javaClass.simpleName}") }
            .onSuccess { result ->
                Timber.i("Order ${result.orderId} placed, ${result.amount} ${result.currency}")
                if (saved) card.id?.let { lastUsedCreditCardUseCase.saveLastUsedCardId(it) }
                val mobilePayUri = result.mobilePayUri
                val checkoutUrl = result.reepayUrl
                pendingOrderId = if (mobilePayUri != null || checkoutUrl != null) result.orderId else null
                events.send(
                    when {
                        mobilePayUri != null -> PaymentEvent.MobilePay(mobilePayUri, result.orderId)
                        checkoutUrl != null -> PaymentEvent.Checkout(checkoutUrl)
                        else -> PaymentEvent.ShowTicket(result.orderId)
                    }
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * The checkout page closed: accepted shows the ticket of the pending order, cancelled leaves
     * that order unpaid and forgets it.
     */
    fun onCheckoutResult(accepted: Boolean) {
        val orderId = pendingOrderId ?: return
        pendingOrderId = null
        if (accepted) events.trySend(PaymentEvent.ShowTicket(orderId))
    }
}
