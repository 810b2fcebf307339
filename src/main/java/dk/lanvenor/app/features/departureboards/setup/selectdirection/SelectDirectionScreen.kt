/*
 * Renders the direction-selection step of departure board setup from SelectDirectionState and
 * forwards every user interaction to SelectDirectionActions, which defaults to the
 * composition-local instance. The scaffold hosts a header, a select-all group row followed by one
 * selectable row per direction, and a bottom confirmation button. The button's label depends on
 * edit mode, and it shows a minimum-selection error when showError is set.
 */
package dk.lanvenor.app.features.departureboards.setup.selectdirection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import dk.lanvenor.app.core.designsystem.components.appdialog.rememberAppDialogState
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.departureboards.setup.common.SelectableLineItem
import dk.lanvenor.app.features.departureboards.setup.common.SetupDepartureBoardScaffold
import dk.lanvenor.app.features.departureboards.setup.selectline.components.SelectableGroupHeader
import dk.lanvenor.app.features.departureboards.setup.selectline.components.StepConfirmationButton
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun SelectDirectionScreen(
    state: SelectDirectionState = SelectDirectionState(),
    actions: SelectDirectionActions = LocalSelectDirectionActions.current
) {
    // Remembered so the same dialog state survives recompositions; it is handed to the scaffold
    // that owns the dialog.
    val dialogState = rememberAppDialogState()
    SetupDepartureBoardScaffold(
        header = Translation.createDepartureBoards.selectDirectionHeader!!,
        onBackPressed = actions.onBackClick,
        dialogState = dialogState,
        onDeleteBoardConfirmation = {},
        bottomBar = {
            val text = if (state.isEditMode) {
                // Edit mode picks the update label; otherwise the create label is shown.
                Translation.createDepartureBoards.selectDirectionUpdateBoardButton
            } else {
                Translation.createDepartureBoards.selectDirectionCreateBoardButton
            }
            StepConfirmationButton(
                text = text!!,
                isLoading = state.isLoading,
                confirmTextError = if (state.showError) {
                    Translation.createDepartureBoards.minimum1SelectionRequired
                } else {
                    // Passing null leaves the button without error text.
                    null
                },
                onClick = actions.onConfirmButtonClick
            )
        },
        items = {
            item(key = "selectAll") {
                // The vertical bar appears only with two or more directions, so a list of exactly
                // one direction shows the header without it.
                SelectableGroupHeader(
                    title = Translation.createDepartureBoards.selectDirectionSectionHeader!!,
                    isChecked = state.allSelected,
                    isShowVerticalBar = state.directions.size > 1,
                    toggleClick = actions.onToggleAllDirectionsClick
                )
            }
            items(state.directions) { direction ->
                SelectableLineItem(
                    line = direction.line,
                    direction = direction.direction,
                    isSelected = direction in state.selected,
                    onClick = remember(actions, direction) {
                        {
                            // Keyed on actions and direction, so each row keeps the same callback
                            // instance across recompositions until either key changes.
                            actions.onToggleDirectionClick(direction)
                        }
                    }
                )
                // Added after every row, including the last one.
                Spacer(Modifier.size(Theme.dimens.medium3))
            }
        }
    )
}
