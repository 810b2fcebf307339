/*
 * Hosts the notification settings screen in a Hilt-injected fragment. Its Compose content builds a
 * coordinator from the fragment's view model and NavController and hands it to
 * NotificationSettingsRoute.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.ui.ComposeFragment

@AndroidEntryPoint(ComposeFragment::class)
class NotificationSettingsFragment : Hilt_NotificationSettingsFragment() {
        /**
         * Scoped to this fragment, so the view model outlives recompositions and configuration
         * changes.
         */
        private val viewModel : NotificationSettingsViewModel by viewModels()

        override val content : @Composable () -> Unit = {
            val navController = findNavController()
            val coordinator = rememberNotificationSettingsCoordinator(
                model = viewModel,
                navController = navController
            )

            NotificationSettingsRoute(
                coordinator = coordinator,
            )
        }
    }
