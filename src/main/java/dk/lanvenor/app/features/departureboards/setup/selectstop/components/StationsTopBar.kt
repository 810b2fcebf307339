/*
 * Draws the top of the stop-selection screen: a bar with a title and a back button above a search
 * field, both inside one raised surface. The field shows state.query and sends each edit to
 * actions.updateQuery, so typed text appears only once the caller updates state. On entry the
 * field takes focus, and the keyboard is hidden when the bar leaves composition.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.core.designsystem.components.apptextfield.AppTextField
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.features.departureboards.setup.selectstop.SelectStationActions
import dk.lanvenor.app.features.departureboards.setup.selectstop.SelectStationState
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun StationsTopBar(
    state: SelectStationState,
    modifier: Modifier = Modifier,
    actions: SelectStationActions = SelectStationActions()
) {
    // remember keeps one FocusRequester across recompositions, so the effect and the field's
    // modifier share the same instance.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Focus the search field on entry and hide the keyboard when leaving
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        // When no keyboard controller is available, the hide call is skipped.
        onDispose { keyboardController?.hide() }
    }
    Surface(elevation = 1.dp, modifier = modifier) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AppTopBar(
                title = Translation.createDepartureBoards.title,
                onBackClick = actions.backAction,
                elevation = 0.dp
            )
            AppTextField(
                text = state.query,
                onValueChange = actions.updateQuery,
                modifier = Modifier
                    .contentPadding()
                    .focusRequester(focusRequester),
                label = Translation.createDepartureBoards.pickStopHeader,
                placeholder = Translation.createDepartureBoards.pickStopPlaceholder,
            )
        }
    }
}
