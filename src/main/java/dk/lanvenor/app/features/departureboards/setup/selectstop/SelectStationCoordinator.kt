/*
 * Links the station-search step to the shared setup view model and to navigation. The screen reads
 * stations from the view model's state flow. Choosing a station first records it in the view
 * model, then navigates to line selection with the station's name, provider ordinal and id.
 * rememberSelectStationCoordinator builds a new coordinator only when the view model or the nav
 * controller changes.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardStation
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel
import kotlinx.coroutines.flow.StateFlow

class SelectStationCoordinator(
    val viewModel: SetupDepartureBoardViewModel,
    val navController: NavController,
) {
    val screenStateFlow: StateFlow<SelectStationState> = viewModel.stationsStateFlow

    fun navigateBack() {
        navController.popBackStack()
    }

    /**
     * Goes on to the station's lines; a board being edited keeps its id.
     */
    fun selectStation(station: DepartureBoardStation) {
        viewModel.onSelectStation(station)
        // stationProvider is the station type's ordinal, so reordering that enum's constants
        // changes the number that is passed.
        navController.safeNavigate(
            SelectStationFragmentDirections.actionSelectLine(
                id = viewModel.editedBoardId,
                stationName = station.station.name,
                stationProvider = station.station.type.ordinal,
                stationId = station.station.id,
            )
        )
    }
}

@Composable
fun rememberSelectStationCoordinator(
    navController: NavController,
    viewModel: SetupDepartureBoardViewModel,
) = remember(viewModel, navController) {
    SelectStationCoordinator(viewModel, navController)
}
