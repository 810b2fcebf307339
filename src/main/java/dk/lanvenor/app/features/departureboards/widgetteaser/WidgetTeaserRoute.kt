/*
 * Renders the widget teaser screen inside the app theme. The screen is fed by the coordinator's
 * state flow and by an actions object that is both passed directly and provided to descendants.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun WidgetTeaserRoute(coordinator: WidgetTeaserCoordinator) {
    val uiState by coordinator.screenStateFlow.collectAsState(WidgetTeaserState())
    val actions = rememberWidgetTeaserActions(coordinator)
    AppTheme {
        ProvideWidgetTeaserActions(actions = actions) {
            WidgetTeaserScreen(uiState, actions)
        }
    }
}

@Composable
fun rememberWidgetTeaserActions(coordinator: WidgetTeaserCoordinator): WidgetTeaserActions {
    // Keyed on the coordinator, so recompositions reuse one actions instance until the coordinator
    // changes.
    return remember(coordinator) { WidgetTeaserActions(coordinator::navigateBack, coordinator::next) }
}
