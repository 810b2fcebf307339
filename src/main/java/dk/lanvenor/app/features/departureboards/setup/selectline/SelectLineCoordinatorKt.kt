/*
 * Builds a SelectLineCoordinator inside composition. It defaults to a Hilt-provided view model and
 * a coroutine scope bound to the composition, so the coordinator's event collection stops when
 * this composable leaves.
 */
@file:JvmName("SelectLineCoordinatorKt")

package dk.lanvenor.app.features.departureboards.setup.selectline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberSelectLineCoordinator(
    navController: NavController,
    parentNavController: NavController,
    model: SetupDepartureBoardViewModel = hiltViewModel(),
    scope: CoroutineScope = rememberCoroutineScope()
) = remember(model) {
    // Kept across recompositions and rebuilt only when the model changes; new controllers or a new
    // scope alone keep the first instance.
    SelectLineCoordinator(
        viewModel = model,
        navController = navController,
        parentNavController = parentNavController,
        scope = scope
    )
}
