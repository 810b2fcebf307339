/*
 * Composes a board's settings screen from DepartureBoardSettingsState and
 * DepartureBoardSettingsActions: two dialogs, a top bar, and a keyed lazy list of station, config,
 * notification, time-slot and delete items. Each dialog and back callback is a bound invoke on an
 * action object built from the current actions and state. That object is rebuilt on every
 * composition, so it sees the latest state.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType
import dk.lanvenor.app.features.nstack.Translation

/**
 * A board's settings: its station and lines (tap to edit), its notifications with their time
 * slots, and the delete button with its confirmation.
 */
@Composable
fun DepartureBoardSettingsScreen(
    screenState: DepartureBoardSettingsState = DepartureBoardSettingsState(),
    actions: DepartureBoardSettingsActions = LocalDepartureBoardSettingsActions.current,
) {
    // Shown through confirmDeleteDialog. The title's [x] placeholder is replaced with the stop
    // name, or removed while no config is loaded.
    AppDialog(
        state = screenState.confirmDeleteDialog,
        title = Translation.createDepartureBoards.deleteBoardAlertTitleInterpolatable
            .replace("[x]", screenState.departureConfig?.stopName ?: ""),
        message = Translation.createDepartureBoards.deleteBoardAlertMessage,
        positiveBtn = Translation.createDepartureBoards.deleteBoardAlertConfirm,
        positiveAction = ConfirmDeleteBoardAction(actions, screenState)::invoke,
        negativeBtn = Translation.createDepartureBoards.deleteBoardAlertCancel,
    )
    // Both buttons of the notification dialog are wired: confirming goes to
    // EnableNotificationsAction and cancelling goes to DisableNotificationsAction.
    AppDialog(
        state = screenState.dialogState,
        title = Translation.notificationSettings.title,
        message = Translation.notificationSettings.notificationSystemSettingsAlertText,
        positiveBtn = Translation.notificationSettings.notificationSystemSettingsAlertButton,
        positiveAction = EnableNotificationsAction(screenState, actions)::invoke,
        negativeBtn = Translation.defaultSection.cancel,
        negativeAction = DisableNotificationsAction(screenState, actions)::invoke,
    )
    Scaffold(
        topBar = {
            AppTopBar(
                title = Translation.createDepartureBoards.updateBoardTitle,
                onBackClick = BackClickAction(actions)::invoke,
            )
        },
        backgroundColor = background1,
    ) { padding ->
        AnimatedVisibility(screenState.isLoading && screenState.departureConfig == null, content = DepartureBoardProgressIndicator)
        LazyColumn(
            modifier = Modifier.padding(padding),
            contentPadding = contentPadding,
        ) {
            item(key = "stationLabel", content = DepartureBoardStationAndStopLabel)
            item(key = "config") {
                // The config item is drawn only when a config is loaded.
                // EmptyDepartureConfigContent is called in either case and receives the whole
                // state.
                screenState.departureConfig?.let { DepartureConfigItem(it, actions) }
                EmptyDepartureConfigContent(screenState)
            }
            item(key = "notifications") { NotificationToggleItem(screenState, actions) }
            item(key = "whenLabel", content = DepartureBoardWhenDoYouTravelLabel)
            // There is one row per SubscriptionType entry, keyed by its name, which is unique
            // within an enum.
            items(SubscriptionType.entries, key = { it.name }) { SubscriptionItem(it, screenState, actions) }
            item(key = "delete") { DepartureConfigContent(screenState, actions) }
        }
    }
}
