/*
 * Hosts the ticket pager and keeps it in step with TicketViewModel. onCreate sets the adapter and
 * page listener and starts collecting the view model's flows. Only on a fresh start does it choose
 * a load from the intent extras. The flows then fill the adapter through showTickets, and
 * currentVisibleFragmentIndex is synced both ways: a swipe writes it, and a new value moves the
 * pager. The network monitor feeds the no-connection banner only between onResume and onPause. A
 * purchase that times out leads into a retry-or-leave dialog pair.
 */
package dk.lanvenor.app.features.ticketviewer

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.loadingFlow
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.NetworkMonitor
import dk.lanvenor.app.databinding.ActivityTicketBinding
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import timber.log.Timber

/**
 * The ticket viewer: pages through the tickets to show an inspector. Its extras are the arguments
 * of the actions that open it: "order" (an order id), "ticket" (a ticket id) and
 * "showPurchaseAnim". A new purchase (order and showPurchaseAnim) is fetched as the payment's
 * result and greeted with the check mark; an order alone shows that order's tickets; otherwise
 * the active tickets are shown. Either list opens at "ticket" when it holds it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TicketActivity : Hilt_TicketActivity() {

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    private lateinit var binding: ActivityTicketBinding
    private val viewModel: TicketViewModel by viewModels()
    /**
     * Lazy, so it is built on first use in onCreate, after supportFragmentManager is ready.
     */
    private val adapter by lazy { TicketPagerAdapter(supportFragmentManager) }

    /**
     * Held in a field so the same instance is handed to register in onResume and to unregister in
     * onPause.
     */
    private val netMon: (Boolean) -> Unit = { hasInternet ->
        viewModel.setInternetAvailable(hasInternet)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ticketVP.adapter = adapter
        binding.ticketVP.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A swipe writes the index back; the collector on currentVisibleFragmentIndex then
                // sees the pager already there and does nothing.
                viewModel.currentVisibleFragmentIndex.value = position
                // getOrNull skips a position outside the current list instead of throwing.
                adapter.tickets.getOrNull(position)?.let { viewModel.markAsRead(it.id) }
            }
        })
        binding.loadingMsgTv.text = Translation.defaultSection.loading
        collectFlows()
        // After a recreation the load is not started again; the view model obtained by
        // viewModels() survives configuration changes.
        if (savedInstanceState == null) load()
    }

    override fun onResume() {
        super.onResume()
        networkMonitor.register(netMon)
    }

    override fun onPause() {
        super.onPause()
        networkMonitor.unregister(netMon)
    }

    /**
     * Read from the intent on each access; a missing extra gives null, or false for
     * showPurchaseAnim.
     */
    private val orderId: String? get() = intent.getStringExtra("order")
    private val ticketId: String? get() = intent.getStringExtra("ticket")
    private val showPurchaseAnim: Boolean get() = intent.getBooleanExtra("showPurchaseAnim", false)

    private fun load() {
        val order = orderId
        // Example: order "A" with showPurchaseAnim true takes the first branch, order "A" alone
        // the second, and no order the third, where ticketId may be null.
        when {
            order != null && showPurchaseAnim -> {
                // The overlay is shown before the order arrives. loadingFlow toggles its progress
                // bar and message, and showPurchaseSuccess adds the check mark later.
                binding.successFl.isVisible = true
                viewModel.loadNewOrder(order)
            }
            order != null -> viewModel.loadSingleOrder(order)
            else -> viewModel.loadActiveOrders(ticketId)
        }
    }

    private fun collectFlows() {
        collectFlow(viewModel.loadingFlow) {
            binding.successPb.isVisible = it
            binding.loadingMsgTv.isVisible = it
        }
        collectFlow(viewModel.activeTickets) {
            // Active tickets are ignored whenever an order id was given, so they never replace an
            // order's tickets.
            if (orderId == null) showTickets(it)
        }
        collectFlow(viewModel.singleOrder) { order ->
            if (order != null && viewModel.purchasedOrder.value == null) {
                showTickets(ticketsOf(order))
                // Opened at "ticket", once the view model has turned to the order's first page.
                val i = ticketsOf(order).indexOfFirst { it.id == ticketId }
                if (i >= 0) binding.ticketVP.post { viewModel.currentVisibleFragmentIndex.value = i }
            }
        }
        collectFlow(viewModel.purchasedOrder) { order ->
            if (order != null) {
                trackingManager.trackPurchase(order)
                showTickets(ticketsOf(order))
                showPurchaseSuccess()
            }
        }
        collectFlow(viewModel.purchaseTimeOut) { showPurchaseTimeout(it) }
        collectFlow(viewModel.currentVisibleFragmentIndex) {
            // Indices past the current list are dropped (3 tickets, index 5 is ignored). Equal
            // indices are skipped, so the write-back from onPageSelected stops here.
            if (it < adapter.count && binding.ticketVP.currentItem != it) binding.ticketVP.currentItem = it
        }
        collectFlow(viewModel.internetAvailability) { binding.ticketNoConnection.isVisible = !it }
    }

    /**
     * Sorted by the declaration order of ValidityType. sortedBy is stable, so tickets with the
     * same validity keep the order's own order.
     */
    private fun ticketsOf(order: Order): List<Ticket> = order.tickets.sortedBy { it.validityType }

    private fun showTickets(tickets: List<Ticket>) {
        Timber.d("Showing ${tickets.size} tickets")
        adapter.tickets = tickets
        adapter.notifyDataSetChanged()
        // The stored index is clamped into the new list: index 4 with 2 tickets gives 1, and an
        // empty list gives -1, raised to 0.
        binding.ticketVP.currentItem = viewModel.currentVisibleFragmentIndex.value.coerceAtMost(tickets.size - 1).coerceAtLeast(0)
    }

    /** The check mark over the new tickets; it plays once and then leaves the tickets in view. */
    private fun showPurchaseSuccess() {
        binding.successFl.isVisible = true
        binding.successCheckLl.isVisible = true
        binding.successAv.setAnimation(R.raw.checkmark_animation)
        // A listener is added on each call. At the end it hides the whole overlay, check mark
        // included.
        binding.successAv.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                binding.successFl.isVisible = false
            }
        })
        binding.successAv.playAnimation()
    }

    private fun showPurchaseTimeout(orderId: String) {
        // Retry waits and reloads the order. Cancel asks again through confirmLeaving before the
        // activity is allowed to close.
        DotDialog(this)
            .setTitle(Translation.error.orderTimeoutTitle)
            .setMessage(Translation.error.orderTimeoutInfo)
            .setPositiveButton(Translation.defaultSection.retry) {
                it.dismiss()
                viewModel.waitAndReloadNewOrder(orderId)
            }
            .setNegativeButton(Translation.defaultSection.cancel) {
                it.dismiss()
                confirmLeaving(orderId)
            }
            .safeShow(this)
    }

    /**
     * Yes closes the viewer without the order; No goes back to waiting and reloading.
     */
    private fun confirmLeaving(orderId: String) {
        DotDialog(this)
            .setTitle(Translation.error.timeoutIgnoreTitle)
            .setMessage(Translation.error.timeoutIgnoreInfo)
            .setPositiveButton(Translation.defaultSection.yes) {
                it.dismiss()
                finish()
            }
            .setNegativeButton(Translation.defaultSection.no) {
                it.dismiss()
                viewModel.waitAndReloadNewOrder(orderId)
            }
            .safeShow(this)
    }

    /** One page a ticket; pages are matched to tickets by id, so a reload keeps the shown page. */
    private class TicketPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Replaced as a whole by showTickets, which then calls notifyDataSetChanged.
         */
        var tickets: List<Ticket> = emptyList()

        override fun getCount(): Int = tickets.size

        override fun getItem(position: Int): Fragment = TicketFragment.newInstance(tickets[position])

        /**
         * Called by notifyDataSetChanged for each live page. A page whose ticket id is still
         * listed gets the new ticket and its new index; otherwise POSITION_NONE removes it.
         * Example: pages [A, B] and new list [B, C]: B moves to 0 and is updated, A is removed,
         * and C is built by getItem.
         */
        override fun getItemPosition(item: Any): Int {
            // Safe cast only because getItem creates nothing but TicketFragment pages.
            val page = item as TicketFragment
            val i = tickets.indexOfFirst { it.id == page.ticketId }
            return if (i < 0) PagerAdapter.POSITION_NONE else {
                page.update(tickets[i])
                i
            }
        }
    }
}
