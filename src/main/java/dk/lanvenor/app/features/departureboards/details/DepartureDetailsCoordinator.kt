/*
 * Connects the details screen to its view model and navigation. It exposes the view model's state,
 * pops the back stack for back, and opens message links in an external app.
 * rememberDepartureDetailsCoordinator keeps one instance per view model and nav controller pair
 * across recompositions.
 */
package dk.lanvenor.app.features.departureboards.details

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import dk.lanvenor.app.core.domain.model.departureboard.Link
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class DepartureDetailsCoordinator(
    val viewModel: DepartureDetailsViewModel,
    val navController: NavController,
) {
    val screenStateFlow: StateFlow<DepartureDetailsState> = viewModel.stateFlow

    fun navigateBack() {
        navController.popBackStack()
    }

    fun openLink(link: Link) {
        try {
            // NEW_TASK lets startActivity run from the nav controller's context even when that
            // context is not an activity. If no app can handle the URL, the exception is only
            // logged.
            navController.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(link.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            Timber.w(e, "Can't open ${link.url}")
        }
    }
}

@Composable
fun rememberDepartureDetailsCoordinator(
    viewModel: DepartureDetailsViewModel,
    navController: NavController,
) = remember(viewModel, navController) {
    DepartureDetailsCoordinator(viewModel, navController)
}
