/*
 * Picks the first screen of the refund navigation graph from the intent extras and the payment
 * setting, then sets the graph with that start. A full order in the extras is used directly. An
 * order id is loaded through RefundViewModel, whose orderFlow and viewErrorFlow the activity
 * watches until the order arrives. destinationOf maps the first refundable ticket's type to a
 * fragment, both at start and when the picker calls showRefund. The chosen order becomes the
 * graph's start arguments under "order", which each refund fragment reads in onViewCreated.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.canRefund
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.usecases.settings.PaymentSettingsUseCase
import dk.lanvenor.app.databinding.ActivityRefundBinding
import javax.inject.Inject

/**
 * Hosts the refund screens (nav_graph_refund). Its extras are those of ticket_to_refund and
 * open_refund: the order to refund, or only its id. Without either it starts at the picker. The
 * screen follows the order's refundable ticket; refunds switched off, or an order the app can't
 * refund itself, show RefundDisabledFragment.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RefundActivity : Hilt_RefundActivity() {

    /**
     * Checked first in onCreate, so a disabled refund setting wins over any order or id in the
     * extras.
     */
    @Inject
    lateinit var paymentSettingsUseCase: PaymentSettingsUseCase

    private lateinit var binding: ActivityRefundBinding
    private val viewModel: RefundViewModel by viewModels()

    /**
     * Looked up on every access and needs binding, so it is only usable after setContentView in
     * onCreate.
     */
    private val navController: NavController
        get() = binding.refundNavHostFragment.getFragment<NavHostFragment>().navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras, an empty bundle makes both lookups below return null, which leads to the
        // picker.
        val extras = intent.extras ?: Bundle()
        val order = BundleCompat.getSerializable(extras, "order", Order::class.java)
        val orderId = extras.getString("orderId")
        // Branch order matters: when both an order and an id are present, the order is used and
        // the id is never loaded.
        when {
            !paymentSettingsUseCase.isRefundEnabled() -> start(R.id.refundDisabledFragment, null)
            order != null -> start(destinationOf(order), order)
            // The graph is not set until the load finishes, so only the progress bar shows
            // meanwhile.
            orderId != null -> loadOrder(orderId)
            else -> start(R.id.refundSelectFragment, null)
        }
    }

    /** Opens the refund screen of [order] over the picker. */
    fun showRefund(order: Order) {
        // This needs a graph that is already set, as it is when the picker is the start. The
        // refund screen is pushed on top of the picker, so back returns to it.
        navController.navigate(destinationOf(order), bundleOf("order" to order))
    }

    private fun loadOrder(orderId: String) {
        binding.refundPb.isVisible = true
        // Null emissions are skipped, so only a loaded order hides the spinner and sets the graph.
        collectFlow(viewModel.orderFlow) { order ->
            if (order != null) {
                binding.refundPb.isVisible = false
                start(destinationOf(order), order)
            }
        }
        collectFlow(viewModel.viewErrorFlow) { error ->
            binding.refundPb.isVisible = false
            // The callback given to the error dialog finishes the activity, because without an
            // order there is no screen to show.
            showErrorDialog(error) { finish() }
        }
        // The collectors are attached before the load is requested, so an early result still finds
        // a collector.
        viewModel.loadOrder(orderId)
    }

    private fun start(destination: Int, order: Order?) {
        // A fresh graph is inflated so that its start destination can be changed before it is
        // handed to setGraph.
        val graph = navController.navInflater.inflate(R.navigation.nav_graph_refund)
        graph.setStartDestination(destination)
        // A null order gives null start arguments, which is the case for the picker and the
        // disabled screen.
        navController.setGraph(graph, order?.let { bundleOf("order" to it) })
    }

    private fun destinationOf(order: Order): Int {
        // Only the first refundable ticket counts. For example, an order holding a non-refundable
        // Event ticket followed by a refundable Commuter ticket opens the commuter card screen. If
        // no ticket is refundable, the disabled screen opens.
        val ticket = order.tickets.firstOrNull { it.canRefund() } ?: return R.id.refundDisabledFragment
        return when (ticket.ticketType) {
            TicketType.Commuter -> R.id.refundCommuterCardFragment
            TicketType.Commuter20 -> R.id.refundCommute20Fragment
            // All five City Pass variants share one screen.
            TicketType.CityPass, TicketType.CityPassPlus, TicketType.CityPassExtra,
            TicketType.CityPassSouth, TicketType.CityPassWest -> R.id.refundCitypassFragment
            TicketType.Event -> R.id.refundEventTicketFragment
            // Any ticket type not listed here falls to the disabled screen.
            TicketType.WeekendEast, TicketType.WeekendWest, TicketType.WeekendSouth -> R.id.refund12HourTicketFragment
            else -> R.id.refundDisabledFragment
        }
    }
}
