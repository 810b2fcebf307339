/*
 * Handles the enable choice in the notification dialog: it dismisses the dialog held in
 * state.dialogState, then asks the settings actions to open notification settings.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.runtime.Stable

@Stable
internal class EnableNotificationsAction(
    private val state: DepartureBoardSettingsState,
    private val actions: DepartureBoardSettingsActions,
) {
    operator fun invoke() {
        onClick()
    }

    fun onClick() {
        with(state) {
            with(dialogState) {
                dismiss()
                actions.openNotificationSettings()
            }
        }
    }
}
