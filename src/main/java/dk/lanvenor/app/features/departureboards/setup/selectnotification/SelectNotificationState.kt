/*
 * Immutable UI state for the select-notification screen. The route renders these defaults before
 * the coordinator emits: notifications enabled, no board, and only WeekdaysDay subscribed.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification

import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialogState
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType

data class SelectNotificationState(
    val systemDialogState: AppDialogState = AppDialogState(false),
    val isNotificationEnabled: Boolean = true,
    val departureBoard: DepartureBoardConfig? = null,
    val subscribed: List<SubscriptionType> = listOf(SubscriptionType.WeekdaysDay),
)
