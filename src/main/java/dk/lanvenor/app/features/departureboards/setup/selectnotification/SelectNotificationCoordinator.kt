/*
 * Connects the notification setup screen to navigation, the shared setup view model and the system
 * app settings. The screen reads its state from screenStateFlow, and its callbacks call these
 * methods, which forward to the view model or the NavController.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel

import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

@Stable
class SelectNotificationCoordinator(
    val navController: NavController,
    val viewModel: SetupDepartureBoardViewModel,
    val context: Context,
) {
    /**
     * The screen's state is the view model's own flow and is not copied or held here.
     */
    val screenStateFlow: StateFlow<SelectNotificationState> = viewModel.notificationsStateFlow

    /**
     * Returns false when popBackStack finds nothing to pop.
     */
    fun onBack(): Boolean {
        return navController.popBackStack()
    }

    fun toggleNotifications() {
        viewModel.toggleNotifications()
    }

    fun toggleSubscription(sub: SubscriptionType) {
        viewModel.selectSubscription(sub)
    }

    fun finish() {
        viewModel.reset()
        navController.safeNavigate(SelectNotificationFragmentDirections.actionShowSuccess())
    }

    fun openDeviceSettings() {
        Timber.w("Need permissions!")
        ContextCompat.startActivity(
            context,
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null),
            ).apply {
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context needs this flag.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
            null,
        )
    }
}

@Composable
fun rememberSelectNotificationCoordinator(
    navController: NavController,
    model: SetupDepartureBoardViewModel = hiltViewModel(),
    context: Context
) = remember(model) {
    SelectNotificationCoordinator(navController, model, context)
}
