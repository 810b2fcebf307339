/*
 * Connects the select-line screen to the shared setup view model. User actions go straight to the
 * view model, and navigation runs through the parent nav controller. Each board-updated event from
 * the view model sends a widget broadcast and then closes the screen. That event collection runs
 * for as long as the supplied scope is active.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline

import android.content.Intent
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardLine
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel
import dk.lanvenor.app.features.widget.TimeTickReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectLineCoordinator(
    val viewModel: SetupDepartureBoardViewModel,
    val navController: NavController,
    val scope: CoroutineScope,
    val parentNavController: NavController
) {

    /**
     * Passes the view model's line state through unchanged, so the screen reads the same state the
     * view model holds.
     */
    val screenStateFlow: Flow<SelectLineState> = viewModel.linesStateFlow

    init {
        // Collection starts at construction in the given scope, and every emission repeats the
        // broadcast and the pop below.
        viewModel.boardIsUpdatedEvent
            .onEach {
                val context = parentNavController.context

                // Names the receiver class on the intent, so the broadcast targets that receiver
                // in the context's package.
                val intent = Intent().apply {
                    setClass(context, TimeTickReceiver::class.java)
                    action = "widget_action"
                }
                context.sendBroadcast(intent)

                // Uses the same parent controller as navigateBack to leave the line-selection
                // screen.
                parentNavController.popBackStack()
            }
            .launchIn(scope)
    }

    fun selectLine(line: DepartureBoardLine) = viewModel.onSelectLine(line)

    fun selectAllLines() = viewModel.onSelectAllLines()

    fun deleteDepartureBoard() = viewModel.deleteDepartureBoard()

    fun navigateBack() {
        parentNavController.popBackStack()
    }

    fun navigateToDirectionSelector() {
        // Navigation happens only when the view model returns true; on false the screen stays
        // where it is.
        if (viewModel.onContinueToDirectionSelection()) {
            parentNavController.safeNavigate(SelectLineFragmentDirections.actionSelectDirection())
        }
    }

    fun navigateToStationSelector() =
        parentNavController.safeNavigate(SelectLineFragmentDirections.actionChangeStation())
}
