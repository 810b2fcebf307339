/*
 * Collects the departure-board and order screen states from their coordinators as Compose state
 * and passes them, with remembered action callbacks, to MyDotScreen, which recomposes on each new
 * emission.
 */
package dk.lanvenor.app.features.main.mydot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsCoordinator
import dk.lanvenor.app.features.departureboards.list.rememberDepartureBoardsActions

@Composable
fun MyDotRoute(
    departureBoardsCoordinator: DepartureBoardsCoordinator,
    myOrdersCoordinator: MyOrdersCoordinator,
) {
    val departureBoardsState by departureBoardsCoordinator.screenStateFlow.collectAsState()
    // The empty MyOrdersState() is shown until the flow first emits.
    val myOrdersState by myOrdersCoordinator.screenStateFlow.collectAsState(MyOrdersState())
    val departureBoardsActions = rememberDepartureBoardsActions(departureBoardsCoordinator)

    MyDotScreen(
        state = myOrdersState,
        actions = rememberMyDotActions(myOrdersCoordinator),
        boardsState = departureBoardsState,
        boardsActions = departureBoardsActions,
    )
}

@Composable
fun rememberMyDotActions(coordinator: MyOrdersCoordinator): MyOrdersActions {
    // Keyed on the coordinator, so the same actions object is kept across recompositions and
    // rebuilt only when a different coordinator instance arrives.
    return remember(coordinator) {
        MyOrdersActions(
            onShowOrderHistoryClick = coordinator::openOrderDetails,
            onActivateClick = coordinator::openActivation,
            onTicketClick = coordinator::openTicket,
            onDismissTicketClick = coordinator::dismissTicket,
        )
    }
}
