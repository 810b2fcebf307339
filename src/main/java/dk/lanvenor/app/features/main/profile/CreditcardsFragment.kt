/*
 * Lists the saved cards from CredicardsViewModel, followed by a last row that adds a card.
 * Pull-to-refresh, the spinner and error dialogs are all driven by the view model's flows. A
 * delete tap asks for confirmation and then deletes by card id. Adding a card passes through
 * several screens: the add row opens the PIN screen, whose true under PINCODE_KEY in this
 * back-stack entry's saved state makes the view model fetch a checkout URL. addCardUrlFlow then
 * opens the payment page, and a PAYMENT_KEY value found on return reloads the cards.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentCreditcardsBinding
import dk.lanvenor.app.databinding.ViewholderCreditCardSwipeBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.WebPaymentFragment

/**
 * The saved payment cards: delete one (after a confirmation) or add one. Adding goes through the
 * PIN code first, then the card checkout page.
 */
@AndroidEntryPoint(BaseFragment::class)
class CreditcardsFragment : Hilt_CreditcardsFragment(R.layout.fragment_creditcards) {

    private val binding by viewBinding(FragmentCreditcardsBinding::bind)
    private val viewModel by viewModels<CredicardsViewModel>()
    /**
     * A fragment field, so the adapter outlives each view; its callbacks reach this fragment's
     * dialog and navigation code.
     */
    private val adapter = CardsAdapter(onDelete = { confirmDelete(it) }, onAdd = { addCard() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.creditTb.title = Translation.cardedit.title
        binding.creditTb.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.creditRv.layoutManager = LinearLayoutManager(requireContext())
        binding.creditRv.adapter = adapter
        // The RecyclerView is held in a local so the destroy callback needs no binding lookup;
        // setting its adapter to null when the view lifecycle ends detaches the old list from the
        // adapter that outlives it.
        val list = binding.creditRv
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) list.adapter = null
        })
        // A swipe only asks for a reload; the spinner is switched off again by loadingFlow in
        // collectFlows.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadCards() }
        // The remove below both reads and clears PAYMENT_KEY, so one result from the checkout page
        // triggers one reload and is not seen again by a later view.
        collectFlows()
        // The card checkout page hands back its result here: a card it added is listed.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(WebPaymentFragment.PAYMENT_KEY)?.let { viewModel.loadCards() }

        // The PIN code screen hands back true here once the code is accepted.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(PINCODE_KEY)
            ?.observe(viewLifecycleOwner) { accepted ->
                if (accepted == true) {
                    // Clearing the key stops a later view, whose new observer would otherwise get
                    // the stored true again, from asking for a second checkout URL.
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(PINCODE_KEY)
                    // The URL arrives later on addCardUrlFlow, which collectFlows turns into
                    // navigation.
                    viewModel.getNewCardUrl()
                }
            }
    }

    private fun collectFlows() {
        // Each new list replaces the adapter's whole content, through the setter in CardsAdapter.
        viewLifecycleOwner.collectFlow(viewModel.cardsFlow) { adapter.cards = it }
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { binding.refreshLayout.isRefreshing = it }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        // addCard = true opens the payment page for adding a card; its result comes back under
        // PAYMENT_KEY and is read in onViewCreated.
        viewLifecycleOwner.collectFlow(viewModel.addCardUrlFlow) { url ->
            findNavController().safeNavigate(
                CreditcardsFragmentDirections.actionCreditcardsFragmentToPaymentFragment(paymentUrl = url, addCard = true)
            )
        }
    }

    private fun confirmDelete(card: CreditCard) {
        DotDialog(requireContext())
            .setTitle(Translation.deletecarddialog.title.trim())
            .setMessage(Translation.deletecarddialog.info)
            .setPositiveButton(Translation.deletecarddialog.deleteButton) {
                it.dismiss()
                // A card without an id is not deleted, though the dialog is still dismissed.
                card.id?.let { id -> viewModel.deleteCard(id) }
            }
            .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
            .safeShow(this)
    }

    private fun addCard() {
        // card = null asks the PIN screen for no specific card; acceptance is reported back under
        // PINCODE_KEY.
        findNavController().safeNavigate(CreditcardsFragmentDirections.actionCreditcardsFragmentToPincodeFragment(card = null))
    }

    /**
     * The value must equal the key the PIN screen writes, or the observer in onViewCreated never
     * fires.
     */
    private companion object {
        /** PincodeFragment.PINCODE_KEY: the key under which the PIN code screen reports back. */
        const val PINCODE_KEY = "pincode"
    }
}

/** The saved cards, then a row that adds a new one. */
private class CardsAdapter(
    private val onDelete: (CreditCard) -> Unit,
    private val onAdd: () -> Unit,
) : RecyclerView.Adapter<CardsAdapter.Holder>() {

    class Holder(val binding: ViewholderCreditCardSwipeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every assignment rebinds all rows, including the add row at the end.
     */
    var cards: List<CreditCard> = emptyList()
        set(value) {
            field = value
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

    /**
     * One extra position for the add row: two cards give three rows, and an empty list gives just
     * the add row.
     */
    override fun getItemCount() = cards.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ViewholderCreditCardSwipeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions past the cards fall back to CreditCard.add: with two cards, positions 0 and 1
        // bind cards and position 2 binds the add row.
        val card = cards.getOrNull(position) ?: CreditCard.add
        with(holder.binding) {
            val context = root.context
            swipeCardTsb.setCompoundDrawablesRelativeWithIntrinsicBounds(card.getDrawable(context), null, null, null)
            if (card == CreditCard.add) {
                swipeCardTsb.setText(Translation.cardedit.addNewCardBtn, "")
                swipeCardTsb.setOnClickListener { onAdd() }
                cardCrossBtn.isVisible = false
            } else {
                swipeCardTsb.setText(card.printFriendlyType, card.maskedCardNo)
                // Holders are recycled between the add row and card rows, so each branch resets
                // the click listener and delete-button visibility that the other branch set.
                swipeCardTsb.setOnClickListener(null)
                cardCrossBtn.isVisible = true
                cardCrossBtn.contentDescription = Translation.cardedit.deleteBtn
                // The lambda captures this row's card, so a recycled holder gets a listener for
                // its new card on each bind.
                cardCrossBtn.setOnClickListener { onDelete(card) }
            }
        }
    }
}
