/*
 * Connects the widget teaser view model's state to navigation; the coordinator exposes its state
 * flow and maps both next and back to a back-stack pop, and the factory keeps one instance per
 * view model.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow

class WidgetTeaserCoordinator(
    val navController: NavController,
    val viewModel: WidgetTeaserViewModel,
) {
    val screenStateFlow: StateFlow<WidgetTeaserState> = viewModel.stateFlow

    fun next() {
        navController.popBackStack()
    }

    fun navigateBack() {
        navController.popBackStack()
    }
}

@Composable
fun rememberWidgetTeaserCoordinator(
    model: WidgetTeaserViewModel = hiltViewModel(),
    navController: NavController
): WidgetTeaserCoordinator {
    // Keyed on model only, so a changed navController alone keeps the earlier coordinator.
    return remember(model) {
        WidgetTeaserCoordinator(
            navController = navController,
            viewModel = model
        )
    }
}
