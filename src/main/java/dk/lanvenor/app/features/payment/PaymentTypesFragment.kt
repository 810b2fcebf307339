/*
 * Lists the payment options from the graph-scoped PaymentViewModel. The list is rebuilt whenever
 * the options or the selection change, and the selected option gets a tick. Tapping an option
 * records it as the user's choice and pops back to the purchase screen. The add entry at the end
 * instead opens the PIN code screen with CreditCard.add. Cards reload on every resume, so a card
 * added behind the PIN appears when the user returns.
 */
package dk.lanvenor.app.features.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentPaymentTypesBinding
import dk.lanvenor.app.databinding.ViewholderCreditCardBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.combine

/**
 * The payment methods to choose from: saved cards, MobilePay and Google Pay where offered, a card
 * that is not saved, and adding a new card (behind the PIN code). Choosing one returns to the
 * purchase screen.
 */
@AndroidEntryPoint(BaseFragment::class)
class PaymentTypesFragment : Hilt_PaymentTypesFragment(R.layout.fragment_payment_types) {

    private val binding by viewBinding(FragmentPaymentTypesBinding::bind)
    /**
     * This is the same instance IncludePaymentFragment uses, since both are scoped to the purchase
     * graph.
     */
    private val viewModel: PaymentViewModel by navGraphViewModels(R.id.nav_graph_purchase_flows) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either flow changing emits a new pair, and each pair rebuilds the whole list.
        viewLifecycleOwner.collectFlow(combine(viewModel.paymentOptionsFlow, viewModel.selectedCardFlow) { options, selected -> options to selected }) {
            (options, selected) -> showOptions(options, selected)
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadCards()
    }

    private fun showOptions(options: List<CreditCard>, selected: CreditCard) {
        // Clearing first keeps a rebuild from adding rows a second time.
        binding.itemsLl.removeAllViews()
        TextView(requireContext()).apply {
            text = Translation.paymentoptions.allPaymentMethods
            setTextAppearance(R.style.Title_Title1)
            binding.itemsLl.addView(this)
        }
        (options + CreditCard.add).forEach { card ->
            val item = ViewholderCreditCardBinding.inflate(layoutInflater, binding.itemsLl, true)
            // The add entry is appended after the view model's options, so it is the last row;
            // this flag marks it.
            val isAdd = card == CreditCard.add
            // The masked number is shown only for saved cards; the add row and the other methods
            // get an empty second line.
            item.creditCardBtn.setText(
                if (isAdd) Translation.paymentoptions.addNewCard else card.printFriendlyType,
                if (viewModel.isSavedCard(card)) card.maskedCardNo else ""
            )
            // The start drawable is the method's icon; the end drawable is a tick when the row's
            // card matches the selection by contentEquals().
            item.creditCardBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isAdd) requireContext().getDrawable(R.drawable.ic_add) else card.getDrawable(requireContext()),
                null,
                if (card.contentEquals(selected)) requireContext().getDrawable(R.drawable.smalltick) else null,
                null
            )
            item.creditCardBtn.setOnClickListener {
                if (isAdd) {
                    // A new card is saved behind the PIN code, so the code is set or checked first.
                    findNavController().safeNavigate(NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card = CreditCard.add))
                } else {
                    // selectCard() marks the choice as the user's own, so loadCards() keeps it for
                    // as long as it is still offered.
                    viewModel.selectCard(card)
                    findNavController().popBackStack()
                }
            }
        }
    }
}
