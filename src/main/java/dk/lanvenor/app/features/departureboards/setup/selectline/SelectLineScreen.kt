/*
 * Draws the line-selection step of board setup from a SelectLineState and sends every user choice
 * through SelectLineActions, which by default come from the nearest ProvideSelectLineActions. The
 * shared setup scaffold supplies the title, header, back handling and delete dialog. This screen
 * fills the scaffold's list with a station row, then a spinner, an empty message or the selectable
 * lines, and a delete button in edit mode. actions.deleteBoard goes to the scaffold as
 * onDeleteBoardConfirmation, not to the delete button.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.CenteredProgressIndicator
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.components.appdialog.rememberAppDialogState
import dk.lanvenor.app.core.designsystem.components.transportation.TransportStopIcon
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.departureboards.setup.common.SelectableLineItem
import dk.lanvenor.app.features.departureboards.setup.common.SetupDepartureBoardScaffold
import dk.lanvenor.app.features.departureboards.setup.selectline.components.SelectableGroupHeader
import dk.lanvenor.app.features.departureboards.setup.selectline.components.StepConfirmationButton
import dk.lanvenor.app.features.nstack.Translation

/**
 * The station (with a change button), its lines to choose from and, when editing, the delete
 * button.
 */
@Composable
fun SelectLineScreen(
    state: SelectLineState = SelectLineState(),
    actions: SelectLineActions = LocalSelectLineActions.current,
) {
    // One dialog state is handed to the scaffold and also opened by the delete button further
    // down.
    val dialogState = rememberAppDialogState()
    // The title switches on isEditMode. The Next button carries the minimum-one-selection error
    // only while showError is set, and passing null removes the error line.
    SetupDepartureBoardScaffold(
        title = if (state.isEditMode) Translation.createDepartureBoards.updateBoardTitle else Translation.createDepartureBoards.title,
        header = Translation.createDepartureBoards.selectLineHeader,
        station = state.selectedStation?.station,
        dialogState = dialogState,
        onBackPressed = actions.navBack,
        onDeleteBoardConfirmation = actions.deleteBoard,
        bottomBar = {
            StepConfirmationButton(
                text = Translation.createDepartureBoards.nextButton,
                confirmTextError = if (state.showError) Translation.createDepartureBoards.minimum1SelectionRequired else null,
                onClick = actions.selectDirection,
            )
        },
    ) {
        // Fixed keys let the lazy list keep each item's state apart when the items around it
        // change.
        item(key = "station") {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spaced(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no selected station, the icon is left out and the name is an empty string,
                // but the change-station button still shows.
                state.selectedStation?.let { TransportStopIcon(it.station.type) }
                Text(state.selectedStation?.station?.name.orEmpty(), Modifier.weight(1f), style = Theme.typography.title1)
                AppButton(
                    text = Translation.createDepartureBoards.editStationButton,
                    type = AppButtonType.Text,
                    onClick = actions.changeStation,
                )
            }
        }
        // Exactly one of three branches fills the middle, and loading is checked first, so an
        // empty list while loading shows the spinner rather than the empty message.
        if (state.showLoading) {
            item(key = "loading") { CenteredProgressIndicator() }
        } else if (state.lines.isEmpty()) {
            item(key = "empty") {
                Text(Translation.createDepartureBoards.selectLineEmptyTitle, style = Theme.typography.title1)
                Text(Translation.createDepartureBoards.selectLineEmptyText, style = Theme.typography.body2)
            }
        } else {
            // The header's button reads unselect-all when allLinesSelected is true, and its
            // divider bar appears only with two or more lines.
            item(key = "selectAll") {
                SelectableGroupHeader(
                    title = Translation.createDepartureBoards.selectLineSectionHeader,
                    isChecked = state.allLinesSelected,
                    isShowVerticalBar = state.lines.size > 1,
                    toggleClick = actions.selectLineAll,
                )
            }
            // Rows are keyed by distinctKey, which must be unique in the list because duplicate
            // keys make a LazyColumn throw. Each click lambda is remembered per actions and line,
            // so a row keeps the same callback across recompositions.
            items(state.lines, key = { it.line.distinctKey }) { line ->
                SelectableLineItem(
                    line = line.line,
                    direction = null,
                    isSelected = line in state.selected,
                    onClick = remember(actions, line) { { actions.selectLine(line) } },
                )
            }
        }
        // Deleting is offered only when an existing board is being edited.
        if (state.isEditMode) {
            item(key = "delete") {
                Spacer(Modifier.size(Theme.dimens.big2))
                AppButton(
                    text = Translation.createDepartureBoards.deleteBoardButton,
                    modifier = Modifier.fillMaxWidth(),
                    type = AppButtonType.Delete,
                    onClick = dialogState::show,
                )
            }
        }
    }
}
