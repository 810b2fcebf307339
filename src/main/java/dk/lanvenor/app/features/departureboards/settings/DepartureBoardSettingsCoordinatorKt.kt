/*
 * Builds the settings coordinator for Compose. By default it gets the view model from Hilt and a
 * coroutine scope tied to the composition.
 */
@file:JvmName("DepartureBoardSettingsCoordinatorKt")

package dk.lanvenor.app.features.departureboards.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

@Composable
public fun rememberDepartureBoardSettingsCoordinator(
	model: DepartureBoardSettingsViewModel = hiltViewModel(),
	navController: NavController,
	scope: CoroutineScope = rememberCoroutineScope(),
	context: Context,
): DepartureBoardSettingsCoordinator {
	// The remember key is only the model. Passing a new navController, context or scope reuses the
	// old coordinator unless the model also changes.
	return remember(model) { DepartureBoardSettingsCoordinator(model, navController, context, scope) }
}
