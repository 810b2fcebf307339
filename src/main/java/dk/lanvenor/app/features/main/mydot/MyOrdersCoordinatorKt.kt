/*
 * Keeps one MyOrdersCoordinator across recompositions and builds a new one when the view model,
 * nav controller or scope changes; the default scope ends the ticket subscription when the
 * composable leaves.
 */
@file:JvmName("MyOrdersCoordinatorKt")

package dk.lanvenor.app.features.main.mydot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberMyDotCoordinator(
    viewModel: MyDotViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope()
) = remember(viewModel, navController, scope) {
    MyOrdersCoordinator(viewModel, navController, scope)
}
