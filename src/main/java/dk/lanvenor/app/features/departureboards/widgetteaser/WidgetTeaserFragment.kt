/*
 * Hosts the widget teaser Compose route inside a Hilt-injected fragment, wiring it to this
 * fragment's navigation controller.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.ui.ComposeFragment

@AndroidEntryPoint(ComposeFragment::class)
class WidgetTeaserFragment : Hilt_WidgetTeaserFragment() {
    /**
     * The view model comes from the coordinator factory's hiltViewModel default.
     */
    override val content: @Composable () -> Unit = {
        WidgetTeaserRoute(
            coordinator = rememberWidgetTeaserCoordinator(navController = findNavController())
        )
    }

}
