/*
 * Hosts the direction-selection step as a Compose fragment. Its content builds a coordinator from
 * this fragment's nav controller and the setup view model, then hands it to SelectDirectionRoute.
 * The view model is owned by the activity, so this step sees what the earlier setup screens chose.
 */
package dk.lanvenor.app.features.departureboards.setup.selectdirection

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.ui.ComposeFragment
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel

@AndroidEntryPoint(ComposeFragment::class)
class SelectDirectionFragment : Hilt_SelectDirectionFragment() {

    // Scoped to the hosting activity, shared with the other setup screens
    private val viewModel: SetupDepartureBoardViewModel by viewModels(ownerProducer = { requireActivity() })

    override val content: @Composable () -> Unit = {
        SelectDirectionRoute(
            coordinator = rememberSelectDirectionCoordinator(
                navController = findNavController(),
                viewModel = viewModel,
            )
        )
    }
}
