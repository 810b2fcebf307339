/*
 * Lists the tickets that can be refunded, from RefundSelectViewModel, and opens the refund of a
 * tapped ticket's order. Collectors are attached before loadRefundables is called. Where the
 * refund opens depends on the hosting activity: it is pushed in place inside RefundActivity, and
 * otherwise a new RefundActivity starts with the order as extras.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphTicketDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentSelectCardBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

/**
 * Picks the ticket to refund among those that can be refunded. In RefundActivity the refund opens
 * in place; from purchase history it opens RefundActivity with the ticket's order.
 */
@AndroidEntryPoint(BaseFragment::class)
class RefundSelectFragment : Hilt_RefundSelectFragment(R.layout.fragment_select_card) {

    private val binding by viewBinding(FragmentSelectCardBinding::bind)
    private val viewModel: RefundSelectViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = Translation.refundcommutercard.commutercardPickerTitle
        // Back goes through the dispatcher, so the back stack decides what closes, unlike the
        // refund screens, which finish the activity.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.selectCardRv.layoutManager = LinearLayoutManager(requireContext())
        binding.selectCardRv.adapter = RefundableTicketsAdapter(::openRefund)
        collectFlow(viewModel.ticketsFlow) { (binding.selectCardRv.adapter as RefundableTicketsAdapter).setTickets(it) }
        // Errors only show a dialog, and the picker stays open.
        collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        viewModel.loadRefundables()
    }

    private fun openRefund(ticket: Ticket) {
        // A tap is ignored when the view model finds no order for the ticket.
        val order = viewModel.orderOf(ticket) ?: return
        // Inside RefundActivity the refund opens on the current graph. Any other host starts a new
        // RefundActivity.
        val refundActivity = activity as? RefundActivity
        if (refundActivity != null) {
            refundActivity.showRefund(order)
        } else {
            // Both the order and its id are passed. RefundActivity uses the order and ignores the
            // id when both are present.
            val args = NavGraphTicketDirections.ticketToRefund(order = order, orderId = order.id).arguments
            startActivity(Intent(requireContext(), RefundActivity::class.java).putExtras(args))
        }
    }
}
