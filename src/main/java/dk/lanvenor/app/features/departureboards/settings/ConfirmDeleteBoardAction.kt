/*
 * Confirms a board deletion: it reports the confirmation to the settings actions first, then
 * dismisses the confirm-delete dialog held in state.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.runtime.Stable

@Stable
internal class ConfirmDeleteBoardAction(
    private val actions: DepartureBoardSettingsActions,
    private val state: DepartureBoardSettingsState,
) {
    operator fun invoke() {
        onClick()
    }

    fun onClick() {
        actions.onDeleteBoardConfirmation()
        state.confirmDeleteDialog.dismiss()
    }
}
