/*
 * Shows the station-selection step of departure board setup as a Compose screen. It shares one
 * setup view model with the hosting activity, so later setup screens read the same state. On a
 * first creation that was not reached from the line-selection screen, it clears that shared state
 * before the screen is built.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel
import dk.lanvenor.app.core.ui.ComposeFragment

@AndroidEntryPoint(ComposeFragment::class)
class SelectStationFragment : Hilt_SelectStationFragment() {

    private val args by navArgs<SelectStationFragmentArgs>()

    // Scoped to the hosting activity
    private val viewModel: SetupDepartureBoardViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * A setup that starts here (not a station change from the lines screen) starts empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null-state check stops a recreation, such as rotation or process restore, from
        // wiping a setup in progress. A missing previous back stack entry also counts as a
        // different destination, so the state is reset in that case too.
        if (savedInstanceState == null && findNavController().previousBackStackEntry?.destination?.id != R.id.selectLineFragment) {
            viewModel.reset()
        }
    }

    /**
     * The coordinator gets the same nav controller and activity-scoped view model, so choices made
     * on this screen land in the shared setup state.
     */
    override val content: @Composable () -> Unit = {
        SelectStationRoute(
            coordinator = rememberSelectStationCoordinator(
                navController = findNavController(),
                viewModel = viewModel
            )
        )
    }
}
