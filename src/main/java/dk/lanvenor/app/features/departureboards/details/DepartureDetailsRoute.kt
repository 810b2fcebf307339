/*
 * Collects the coordinator's state as Compose state and builds the actions once per coordinator
 * from navigateBack and openLink. Inside AppTheme it both provides them as a composition local and
 * passes them to DepartureDetailsScreen directly.
 */
package dk.lanvenor.app.features.departureboards.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun DepartureDetailsRoute(coordinator: DepartureDetailsCoordinator) {
    val state by coordinator.screenStateFlow.collectAsState()
    val actions = remember(coordinator) {
        DepartureDetailsActions(
            onBackButtonPressed = coordinator::navigateBack,
            onLinkClick = coordinator::openLink,
        )
    }
    AppTheme {
        ProvideDepartureDetailsActions(actions) {
            DepartureDetailsScreen(state, actions)
        }
    }
}
