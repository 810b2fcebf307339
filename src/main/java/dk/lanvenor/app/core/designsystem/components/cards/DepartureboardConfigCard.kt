package dk.lanvenor.app.core.designsystem.components.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig

/**
 * A saved departure board's stop and lines with an arrow; tapping it calls [onClick]. With
 * [useDefaultStyle] it sits on a card with padding, otherwise it is drawn bare.
 */
@Composable
fun DepartureboardConfigCard(
    data: DepartureBoardConfig,
    useDefaultStyle: Boolean,
    modifier: Modifier = Modifier,
    editMode: Boolean = false,
    onClick: () -> Unit,
) {
    if (useDefaultStyle) {
        Card(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            backgroundColor = Theme.colors.background,
            shape = Theme.shapes.medium,
            elevation = 0.dp,
        ) {
            DepartureboardConfigCardLayout(data, editMode, Modifier.padding(Theme.dimens.medium3))
        }
    } else {
        DepartureboardConfigCardLayout(data, editMode, modifier.clickable(onClick = onClick))
    }
}

@Composable
private fun DepartureboardConfigCardLayout(
    board: DepartureBoardConfig,
    editMode: Boolean,
    modifier: Modifier,
) = ConstraintLayout(modifier.fillMaxWidth()) {
    // ConstraintLayout checks its helpers itself around this content, so nothing more to do here.
    DepartureboardConfigCardConstraintLayoutContent(
        scope = this,
        onHelpersChanged = {},
        board = board,
        editMode = editMode,
        changed = 0,
    ).Content()
}
