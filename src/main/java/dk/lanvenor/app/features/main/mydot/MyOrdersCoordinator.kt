/*
 * Connects the view model to navigation for the orders screen. When constructed, it collects the
 * view model's ticket-open stream in the given scope and navigates to each ticket that stream
 * emits. It merges four view-model streams into one screen state. Its callbacks open order
 * details, activation or a single ticket, or pass a dismissal on to the view model. The ticket
 * subscription lasts as long as the scope that is passed in.
 */
package dk.lanvenor.app.features.main.mydot

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class MyOrdersCoordinator(
    val viewModel: MyDotViewModel,
    val navController: NavController,
    val scope: CoroutineScope
) {

    init {
        viewModel.openTicketFlow.onEach {
            try {
                openTicket(it)
            } catch (e: IllegalStateException) {
                Timber.e("Couldn't open ticket: \n$it")
            }
        }.launchIn(scope)
    }

    /**
     * Emits nothing until all four flows have emitted, then re-emits with the latest values
     * whenever any one changes; the show-my-tickets stream feeds showActiveTickets.
     */
    val screenStateFlow: Flow<MyOrdersState> = combine(
        viewModel.activeOrdersFlow,
        viewModel.inactiveOrdersFlow,
        viewModel.showExTicketsFlow,
        viewModel.showMyTicketsFlow
    ) { active, inactive, showEx, showMy ->
        Timber.d("Active: ${active.size} Inactive: ${inactive.size}")
        MyOrdersState(
            showExpiredTickets = showEx,
            showActiveTickets = showMy,
            activeOrders = active,
            inactiveOrders = inactive
        )
    }

    fun openOrderDetails(order: Order?) {
        // A null order does nothing; otherwise the detail screen opens through a pending-intent
        // deep link into the mydot graph, with the order under the key "order".
        order?.let {
            navController
                .createDeepLink()
                .setGraph(R.navigation.nav_graph_mydot)
                .setDestination(R.id.purchaseDetailFragment)
                .setArguments(bundleOf("order" to it))
                .createPendingIntent()
                .send()
        }
    }

    fun openActivation(order: Order?) {
        order?.let {
            navController.safeNavigate(MyDotFragmentDirections.showActivateCommute20(order))
        }
    }

    fun openTicket(ticket: Ticket) {
        // Category is always "active" and isNew always false, whatever ticket is passed.
        navController.safeNavigate(
            MyDotFragmentDirections.showSingleTicket(
                category = "active",
                identifier = ticket.id,
                isNew = false
            )
        )
    }

    fun dismissTicket(t: Ticket) {
        viewModel.dismissTicket(t)
    }
}
