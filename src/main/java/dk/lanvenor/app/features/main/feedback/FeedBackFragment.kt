/*
 * Hosts the feedback screen in a Hilt-injected fragment: its content builds a coordinator from the
 * fragment's view model and nav controller and hands it to FeedBackRoute.
 */
package dk.lanvenor.app.features.main.feedback

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.ui.ComposeFragment

@AndroidEntryPoint(ComposeFragment::class)
class FeedBackFragment : Hilt_FeedBackFragment() {
    /**
     * The same instance across recompositions lets remember(model) keep one coordinator.
     */
    private val viewModel by viewModels<FeedBackViewModel>()

    override val content: @Composable () -> Unit = {
        val controller = findNavController()
        FeedBackRoute(
            rememberFeedBackCoordinator(viewModel, controller)
        )
    }
}
