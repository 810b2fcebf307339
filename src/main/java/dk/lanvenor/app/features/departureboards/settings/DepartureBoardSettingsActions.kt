/*
 * Groups the departure board settings screen's user-event callbacks into one value, so they can be
 * passed around as a single object.
 */
package dk.lanvenor.app.features.departureboards.settings

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType

/**
 * Every callback defaults to an empty lambda, so a caller can supply only the handlers it needs.
 */
data class DepartureBoardSettingsActions(
    val onBackClick: () -> Unit = {},
    val exit: () -> Unit = {},
    val onToggleNotificationClick: () -> Unit = {},
    val disableNotifications: () -> Unit = {},
    val onEditBoardClick: (DepartureBoardConfig) -> Unit = {},
    val onSubscriptionClick: (type: SubscriptionType) -> Unit = {},
    val onDeleteBoardClick: () -> Unit = {},
    val onDeleteBoardConfirmation: () -> Unit = {},
    val openNotificationSettings: () -> Unit = {},
)
