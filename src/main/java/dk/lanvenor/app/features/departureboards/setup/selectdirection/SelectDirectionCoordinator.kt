/*
 * Connects the direction-selection step to the shared setup view model and to navigation. The
 * screen reads its state straight from the view model's directionsStateFlow. In its constructor,
 * the coordinator subscribes in the given scope to the view model's created and updated events and
 * turns each one into navigation. rememberSelectDirectionCoordinator keys the coordinator on the
 * view model, so these subscriptions are made once per view model and not on every recomposition.
 */
package dk.lanvenor.app.features.departureboards.setup.selectdirection

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel
import dk.lanvenor.app.features.widget.TimeTickReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectDirectionCoordinator(
    val viewModel: SetupDepartureBoardViewModel,
    val navController: NavController,
    scope: CoroutineScope,
) {
    val screenStateFlow: StateFlow<SelectDirectionState> = viewModel.directionsStateFlow

    /**
     * A new board goes on to its notifications; an edited one refreshes the widgets and returns to
     * its settings.
     */
    init {
        viewModel.boardIsCreatedEvent
            .onEach { navController.safeNavigate(SelectDirectionFragmentDirections.actionSelectNotification()) }
            .launchIn(scope)
        viewModel.boardIsUpdatedEvent
            .onEach {
                val context = navController.context
                // setClass makes the intent explicit, so only TimeTickReceiver in this app
                // receives the action.
                context.sendBroadcast(Intent().setClass(context, TimeTickReceiver::class.java).setAction("widget_action"))
                viewModel.reset()
                // Because inclusive is false, every screen above departureBoardSettingsFragment is
                // popped and that fragment stays on screen.
                navController.popBackStack(R.id.departureBoardSettingsFragment, false)
            }
            .launchIn(scope)
    }

    fun navigateBack() {
        navController.popBackStack()
    }
}

@Composable
fun rememberSelectDirectionCoordinator(
    navController: NavController,
    viewModel: SetupDepartureBoardViewModel,
    scope: CoroutineScope = rememberCoroutineScope(),
) = remember(viewModel) {
    SelectDirectionCoordinator(viewModel, navController, scope)
}
