/*
 * The payment part embedded in a purchase screen. It reads the price and the enabled state from
 * its parent through PaymentHost. It shares a PaymentViewModel, scoped to the purchase navigation
 * graph, with PaymentTypesFragment, so a method chosen there shows up here. The pay button goes
 * through the view model, which answers with one-shot events that open the PIN, checkout,
 * MobilePay or ticket screens. onResume picks up results the PIN and checkout screens left in this
 * entry's saved state, and reloads the cards.
 */
package dk.lanvenor.app.features.payment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.features.main.purchase.card.Commute20ConfigFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleButton
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

/**
 * The payment selector inside a purchase screen's selectPayment container: the chosen payment
 * method (a tap opens the list of methods) and the pay button with the host's total. Paying with a
 * saved card goes through the PIN code; a card that is not saved goes to the card checkout page;
 * once the order is placed and paid for, the ticket viewer opens (for a Commute20 card, its success
 * screen). The host is the parent fragment, a [PaymentHost].
 */
@AndroidEntryPoint(Fragment::class)
class IncludePaymentFragment : Hilt_IncludePaymentFragment(R.layout.fragment_include_payment) {

    /**
     * Scoping to the purchase graph gives every screen in the purchase flow the same instance,
     * including the chosen card.
     */
    private val viewModel: PaymentViewModel by navGraphViewModels(R.id.nav_graph_purchase_flows) {
        defaultViewModelProviderFactory
    }

    /**
     * Null when the parent is not a PaymentHost. Then pay does nothing, no price is shown and the
     * button stays disabled.
     */
    private val host: PaymentHost?
        get() = parentFragment as? PaymentHost

    /**
     * These are set in onViewCreated() before any listener or collector can use them.
     */
    private lateinit var methodBtn: TwoStyleButton
    private lateinit var payBtn: MaterialButton
    private lateinit var progress: ProgressBar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.paymentMethodLabelTv).text = Translation.payment.selectPaymentCard
        methodBtn = view.findViewById(R.id.paymentMethodBtn)
        payBtn = view.findViewById(R.id.paymentPayBtn)
        progress = view.findViewById(R.id.paymentPb)
        payBtn.text = Translation.payment.payLabel

        methodBtn.setOnClickListener {
            findNavController().safeNavigate(NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment())
        }
        payBtn.setOnClickListener {
            // makeOrder() is called at tap time, so the order reflects the host's choices at that
            // moment.
            host?.let { viewModel.pay(it.makeOrder()) }
        }
        collectFlows()
    }

    override fun onResume() {
        super.onResume()
        // Results that the PIN code and checkout screens left on this screen's back-stack entry.
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        // remove() both reads and clears each result, so it is handled once. A later resume will
        // not place the same order again.
        if (handle?.remove<Boolean>(PincodeFragment.PINCODE_KEY) == true) {
            host?.let { viewModel.placeOrder(it.makeOrder()) }
        }
        // This result is only cleared here; the card reload below is what shows a newly added
        // card.
        handle?.remove<Boolean>(WebPaymentFragment.ADDCARD)
        // The checkout result goes to the view model, which ignores it when no order is pending.
        handle?.remove<Boolean>(WebPaymentFragment.PAYMENT_KEY)?.let { viewModel.onCheckoutResult(it) }
        // Reloading on every resume picks up cards added or changed on the screens opened from
        // here.
        viewModel.loadCards()
    }

    private fun collectFlows() {
        // With no host this becomes a single false, so the pay button stays disabled.
        val enabled = host?.paymentEnabled ?: flowOf(false)
        // With no host no price arrives, and the button keeps the bare pay label.
        viewLifecycleOwner.collectFlow(host?.paymentPrice ?: emptyFlow()) { price ->
            payBtn.text = "${Translation.payment.payLabel} ${price.getDOTPriceString()}"
        }
        // combine emits only after both flows have emitted once. For example, canPay true with
        // loading true disables the button and shows the spinner.
        viewLifecycleOwner.collectFlow(combine(enabled, viewModel.loadingFlow) { canPay, loading -> canPay to loading }) { (canPay, loading) ->
            payBtn.isEnabled = canPay && !loading
            progress.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewLifecycleOwner.collectFlow(viewModel.selectedCardFlow) { showCard(it) }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        viewLifecycleOwner.collectFlow(viewModel.eventFlow) { onPaymentEvent(it) }
    }

    private fun showCard(card: CreditCard) {
        // Only a saved card shows its masked number; other methods get an empty second line.
        val saved = viewModel.isSavedCard(card)
        methodBtn.setText(card.printFriendlyType, if (saved) card.maskedCardNo else "")
        methodBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(card.getDrawable(requireContext()), null, null, null)
    }

    private fun onPaymentEvent(event: PaymentViewModel.PaymentEvent) {
        val nav = findNavController()
        when (event) {
            is PaymentViewModel.PaymentEvent.EnterPin ->
                nav.safeNavigate(NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card = event.card))
            is PaymentViewModel.PaymentEvent.Checkout ->
                nav.safeNavigate(NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl = event.url, addCard = false))
            is PaymentViewModel.PaymentEvent.MobilePay -> {
                // The ticket screen is opened right after MobilePay is launched, so the user sees
                // the ticket on return. If no app handles the URI, navigation is skipped and a
                // dialog is shown, but the order remains placed.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.uri)))
                    showTicket(event.orderId)
                } catch (e: ActivityNotFoundException) {
                    Timber.w(e, "No MobilePay app")
                    DotDialog(requireContext())
                        .setTitle(Translation.paymentoptions.mobilePayNotFoundTitle)
                        .setMessage(Translation.paymentoptions.mobilePayNotFoundText)
                        .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                        .safeShow(this)
                }
            }
            is PaymentViewModel.PaymentEvent.ShowTicket -> showTicket(event.orderId)
        }
    }

    private fun showTicket(orderId: String) {
        // A Commute20 host goes to its own success screen. Any other host goes to the ticket
        // viewer with the purchase animation.
        findNavController().safeNavigate(
            if (host is Commute20ConfigFragment) NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(orderId)
            else NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order = orderId, ticket = null, showPurchaseAnim = true)
        )
    }
}
