/*
 * Connects the departure board settings screen to its view model, to navigation and to Android
 * system screens. The UI reads the view model's state through screenStateFlow and sends user
 * actions here, where they are passed to the view model or turned into NavController calls. At
 * construction it starts collecting the view model's board-deleted and board-updated events in the
 * given scope. Each event broadcasts to TimeTickReceiver, and a deletion also leaves the screen.
 * These collectors stop only when that scope is cancelled.
 */
package dk.lanvenor.app.features.departureboards.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType
import dk.lanvenor.app.features.widget.TimeTickReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class DepartureBoardSettingsCoordinator(
	val viewModel: DepartureBoardSettingsViewModel,
	val navController: NavController,
	val context: Context,
	val scope: CoroutineScope,
) {
	
	val screenStateFlow: StateFlow<DepartureBoardSettingsState> = viewModel.stateFlow
	
	init {
		// Refresh the widgets and leave the screen once the board is deleted
		viewModel.boardDeletedEvent.onEach {
			val context = navController.context
			// The intent names its target class, so only TimeTickReceiver in this app receives the
			// broadcast, with the action "widget_action".
			val intent = Intent().setClass(context, TimeTickReceiver::class.java).setAction("widget_action")
			context.sendBroadcast(intent)
			// The back stack is popped only after the broadcast has been sent.
			navController.popBackStack()
		}.launchIn(scope)
		// An update only sends the broadcast and keeps the user on this screen.
		viewModel.boardUpdatedEvent.onEach {
			val context = navController.context
			val intent = Intent().setClass(context, TimeTickReceiver::class.java).setAction("widget_action")
			context.sendBroadcast(intent)
		}.launchIn(scope)
	}
	
	/**
	 * Returns false when NavController has no entry to pop, so the caller can fall back to its own
	 * back handling.
	 */
	fun onBack(): Boolean {
		return navController.popBackStack()
	}
	
	/**
	 * stationProvider is sent as the enum's ordinal, so reordering the stop type constants changes
	 * the number the destination receives.
	 */
	fun openEditDepartureBoardFlow(board: DepartureBoardConfig) {
		navController.safeNavigate(
			DepartureBoardSettingsFragmentDirections.actionBoardSettingsToSelectLineFragment(
				id = board.id,
				stationName = board.stopName,
				stationProvider = board.stopType.ordinal,
				stationId = board.stopId
			)
		)
	}
	
	fun toggleNotifications() {
		viewModel.toggleNotifications()
	}
	
	fun disableNotifications() {
		viewModel.disableNotifications()
	}
	
	/**
	 * This differs from confirmDeleteBoard only in that it leaves deleteBoard's argument at its
	 * default instead of passing true.
	 */
	fun showDeleteDialog() {
		viewModel.deleteBoard()
	}
	
	fun confirmDeleteBoard() {
		viewModel.deleteBoard(true)
	}
	
	fun toggleSubscription(sub: SubscriptionType) {
		viewModel.selectSubscription(sub)
	}
	
	fun openDeviceSettings() {
		Timber.w("Need permissions!")
		val intent = Intent(
			Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
			Uri.fromParts("package", context.packageName, null)
		)
		// The context may not be an Activity, and starting an activity from a non-Activity context
		// needs NEW_TASK, otherwise the call throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		ContextCompat.startActivity(context, intent, null)
	}
	
}
