/*
 * Renders the feedback screen from a coordinator: its state flow decides which screen shows, and
 * remembered actions forward user events to coordinator methods.
 */
package dk.lanvenor.app.features.main.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
internal fun FeedBackRoute(coordinator: FeedBackCoordinator) {
    val uiState by coordinator.screenStateFlow.collectAsState()

    val actions = rememberFeedBackActions(coordinator)
    AppTheme {
        // While isLoading is true, SuccessScreen replaces the input form.
        if (uiState.isLoading) {
            SuccessScreen(
                state = uiState,
                actions = actions
            )
        } else {
            FeedBackScreen(
                state = uiState,
                actions = actions
            )
        }
    }
}

@Composable
internal fun rememberFeedBackActions(coordinator: FeedBackCoordinator) = remember(coordinator) {
    FeedBackActions(
        coordinator::onBack,
        coordinator::updateText,
        coordinator::sendFeedback
    )
}
