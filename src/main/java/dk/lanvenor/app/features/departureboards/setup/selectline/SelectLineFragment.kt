/*
 * Hosts the select-line screen as a Compose fragment. It shares the setup view model with its
 * activity, hands the navigation arguments to it, and builds the route with a coordinator that
 * navigates through this fragment's controller.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel
import dk.lanvenor.app.core.ui.ComposeFragment

@AndroidEntryPoint(ComposeFragment::class)
class SelectLineFragment : Hilt_SelectLineFragment() {

    /**
     * Owned by the activity, so other fragments of that activity get the same view model instance
     * and it outlives this fragment.
     */
    private val viewModel: SetupDepartureBoardViewModel by viewModels(ownerProducer = {
        requireActivity()
    })

    private val args: SelectLineFragmentArgs by navArgs()

    /**
     * init gets the arguments each time this lambda runs, before the coordinator is built. The
     * fragment's controller serves as the parent, and a fresh Compose controller fills the inner
     * slot.
     */
    override val content: @Composable () -> Unit = {
        viewModel.init(args)
        SelectLineRoute(
            coordinator = rememberSelectLineCoordinator(
                parentNavController = findNavController(),
                navController = rememberNavController(),
                model = viewModel
            )
        )
    }
}
