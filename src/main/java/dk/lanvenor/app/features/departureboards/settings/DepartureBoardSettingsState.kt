/*
 * An immutable snapshot of the settings screen that the route collects from the coordinator. Every
 * field has a default, so the no-argument constructor serves as the initial state.
 */
package dk.lanvenor.app.features.departureboards.settings

import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialogState
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType

data class DepartureBoardSettingsState(
    val confirmDeleteDialog: AppDialogState=AppDialogState(show = false),
    val isLoading: Boolean = false,
    val dialogState: AppDialogState=AppDialogState(show = false),
    val isNotificationEnabled:Boolean=false,
    val departureConfig: DepartureBoardConfig?=null,
    val subscribed: List<SubscriptionType> = emptyList(),
    val hasUnsavedChanges:Boolean=false
)
