/*
 * Holds the list the screen renders; an empty list shows the placeholder.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard

data class NotificationSettingsState(
    val boards: List<DepartureBoard> = emptyList(),
)
