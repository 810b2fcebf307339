/*
 * Bundles the callbacks the notification settings screen raises. Each defaults to a no-op, so
 * callers pass only the ones they handle.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard

data class NotificationSettingsActions(
    val onBackClick: () -> Unit = {},
    val onEditBoardClick: (board: DepartureBoard) -> Unit = {},
)
