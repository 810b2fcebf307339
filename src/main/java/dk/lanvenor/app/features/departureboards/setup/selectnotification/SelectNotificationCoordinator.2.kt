package dk.lanvenor.app.features.departureboards.setup.selectnotification

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel

@Stable
internal class SelectNotificationCoordinator(
    val navController: NavController,
    private val model: SetupDepartureBoardViewModel,
    private val context: Context
) {
    /**
     * Exposes the model's state as is; the coordinator holds no state of its own.
     */
    val state = model.state

    fun selectNotification(notification: SetupBoardNotification) {
        requestNotificationPermission(context, model, notification)
    }
}

/**
 * Keyed on model only, so a later navController or context is ignored and the first ones are kept
 * until a different model instance arrives.
 */
@Composable
internal fun rememberSelectNotificationCoordinator(
    navController: NavController,
    model: SetupDepartureBoardViewModel = hiltViewModel(),
    context: Context
) = remember(model) {
    SelectNotificationCoordinator(navController, model, context)
}
