/*
 * Lists the customer's orders from PurchaseHistoryViewModel in a RecyclerView. Its adapter mixes
 * month-header items, which have no order, with order rows. load() clears the error frame and asks
 * the view model for both the orders and the refundable orders; it runs when the view is created
 * and on pull-to-refresh. The two flows are combined so the list is redrawn when either changes,
 * with the refundable orders passed as a set of ids. The error frame serves as both the error
 * display and the empty-list label.
 */
package dk.lanvenor.app.features.main.profile

import android.annotation.SuppressLint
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
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.databinding.FragmentPurchaseHistoryBinding
import dk.lanvenor.app.databinding.ViewholderPurchaseHeaderBinding
import dk.lanvenor.app.databinding.ViewholderPurchaseResultBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.combine

/**
 * The customer's orders, newest first under month headings; refundable orders are marked, and
 * the refund button leads to the picker (or, with refunds switched off, to the refund screen that
 * says so). An order opens its receipt.
 */
@AndroidEntryPoint(BaseFragment::class)
class PurchaseHistoryFragment : Hilt_PurchaseHistoryFragment(R.layout.fragment_purchase_history) {

    private val binding by viewBinding(FragmentPurchaseHistoryBinding::bind)
    private val viewModel: PurchaseHistoryViewModel by viewModels()
    /**
     * The adapter belongs to the fragment, not the view, so it outlives each view. A click opens
     * the receipt, passing the Order itself.
     */
    private val adapter = PurchaseHistoryAdapter { order ->
        findNavController().safeNavigate(PurchaseHistoryFragmentDirections.actionShowOrderDetail(order))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.title = Translation.purchasehistory.title
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            refundBtn.text = Translation.purchasehistory.refundBtn
            refundBtn.setOnClickListener { openRefund() }
            resultsRv.layoutManager = LinearLayoutManager(requireContext())
            resultsRv.adapter = adapter
            // The adapter outlives the view, so the RecyclerView is detached from it when the view
            // lifecycle ends. This keeps the destroyed list from staying reachable through the
            // adapter.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) resultsRv.adapter = null
            })
            refreshLayout.setOnRefreshListener { load() }
        }
        collectFlows()
        load()
    }

    private fun load() {
        // Hides any earlier error or empty message before the new load starts.
        binding.errorFl.isVisible = false
        viewModel.getOrders()
        viewModel.getRefundables()
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { binding.refreshLayout.isRefreshing = it }
        // combine emits only after both flows have emitted at least once. After that, an update of
        // either flow rebuilds the whole list.
        viewLifecycleOwner.collectFlow(viewModel.orderFlow.combine(viewModel.refundableOrdersFlow) { a, b -> a to b }) { (items, refundable) ->
            adapter.setItems(items, refundable.map { it.id }.toSet())
            // The list counts as empty when no item carries an order, so a list of only month
            // headings is empty too.
            val empty = items.none { it.order != null }
            binding.errorFl.isVisible = empty
            binding.errorTv.text = Translation.purchasehistory.emptyLabel
        }
        // The refund button shows only while at least one order is refundable.
        viewLifecycleOwner.collectFlow(viewModel.refundableOrdersFlow) { binding.refundBtn.isVisible = it.isNotEmpty() }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) {
            // An error shows its message in the shared frame. A later list emission can hide the
            // frame again, or replace the text with the empty label.
            binding.errorFl.isVisible = true
            binding.errorTv.text = it.message
        }
    }

    private fun openRefund() {
        // The flag only picks the destination. With refunds switched off, the refund screen is
        // still opened, not the picker.
        val directions = if (viewModel.refundEnabled) {
            PurchaseHistoryFragmentDirections.toRefundSelect()
        } else {
            PurchaseHistoryFragmentDirections.openRefund()
        }
        findNavController().safeNavigate(directions)
    }

    /** Month headers and orders, as PurchaseHistoryViewModel lists them. */
    private class PurchaseHistoryAdapter(
        private val onOrder: (Order) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * items and refundable are always replaced together in setItems, and each bind reads both.
         */
        private var items: List<PurchaseHistoryViewModel.PurchaseListItem> = emptyList()
        /**
         * Holds the ids of refundable orders, looked up per row to show the icon.
         */
        private var refundable: Set<String> = emptySet()

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<PurchaseHistoryViewModel.PurchaseListItem>, refundable: Set<String>) {
            this.items = items
            this.refundable = refundable
            // The whole list is rebound on each update, with no item-level diffing.
            notifyDataSetChanged()
        }

        /**
         * An item without an order is a month header, and any item with one is an order row.
         */
        override fun getItemViewType(position: Int): Int = if (items[position].order == null) HEADER else RESULT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == HEADER) {
                HeaderViewHolder(ViewholderPurchaseHeaderBinding.inflate(inflater, parent, false))
            } else {
                ResultViewHolder(ViewholderPurchaseResultBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (holder) {
                is HeaderViewHolder -> holder.binding.headerTv.text = item.monthHeader
                is ResultViewHolder -> item.order?.let { holder.bind(it) }
            }
        }

        override fun getItemCount(): Int = items.size

        private class HeaderViewHolder(val binding: ViewholderPurchaseHeaderBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Declared inner so that bind can read the adapter's refundable set and onOrder callback.
         */
        private inner class ResultViewHolder(val binding: ViewholderPurchaseResultBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(order: Order) {
                binding.dateTv.text = order.purchaseDate.dayMonthYearFormat()
                binding.descTv.text = order.description
                // A refunded order shows the refunded label in place of its price.
                binding.priceTv.text = if (order.isRefunded()) {
                    Translation.purchasehistorydetail.refundedLabel
                } else {
                    order.price.getDOTPriceString()
                }
                // The icon shows only when this order's id is in the refundable set.
                binding.iconIv.isVisible = order.id in refundable
                binding.resultLl.setOnClickListener { onOrder(order) }
            }
        }

        companion object {
            /**
             * These two view types keep header and order rows from being recycled into each other.
             */
            const val HEADER = 0
            const val RESULT = 1
        }
    }
}
