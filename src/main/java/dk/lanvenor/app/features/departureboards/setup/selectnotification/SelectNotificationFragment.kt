/*
 * Shows the notification step of departure board setup as a Compose screen. Its route gets a
 * coordinator built from this fragment's navigation controller, its context and the view model it
 * shares with the hosting activity.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel
import dk.lanvenor.app.core.ui.ComposeFragment

/**
 * Hilt generates the Hilt_ superclass, which extends ComposeFragment, so that the view model can
 * be injected.
 */
@AndroidEntryPoint(ComposeFragment::class)
class SelectNotificationFragment : Hilt_SelectNotificationFragment() {

    // Scoped to the hosting activity
    private val viewModel: SetupDepartureBoardViewModel by viewModels(ownerProducer = { requireActivity() })

    override val content: @Composable () -> Unit = {
        SelectNotificationRoute(
            coordinator = rememberSelectNotificationCoordinator(
                navController = findNavController(),
                model = viewModel,
                context = requireContext()
            )
        )
    }
}
