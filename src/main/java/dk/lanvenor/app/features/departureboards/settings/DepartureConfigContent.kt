/*
 * Renders the settings screen's delete button for an existing departure board config. Visibility
 * is driven by state.departureConfig and the loading spinner by state.isLoading, so the composable
 * keeps no state of its own. A tap is handed straight to actions.onDeleteBoardClick.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

/**
 * The delete button fades in only once a board config exists, and it shows its loading state while
 * state.isLoading is true.
 */
@Composable
internal fun DepartureConfigContent(
    state: DepartureBoardSettingsState,
    actions: DepartureBoardSettingsActions
) {
    // Delete board config button
    AnimatedVisibility(state.departureConfig != null, enter = fadeIn()) {
        // No exit transition is given, so the default exit animation of AnimatedVisibility runs
        // when the config becomes null. Padding is applied before fillMaxWidth, so the button
        // fills the width left after the medium2 side padding.
        AppButton(
            text = Translation.createDepartureBoards.deleteBoardButton,
            modifier = Modifier
                .padding(
                    start = Theme.dimens.medium2,
                    top = Theme.dimens.medium1,
                    end = Theme.dimens.medium2,
                    bottom = Theme.dimens.medium2
                )
                .fillMaxWidth(),
            type = AppButtonType.Delete,
            isLoading = state.isLoading,
            onClick = actions.onDeleteBoardClick,
        )
    }
}
