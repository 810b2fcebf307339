/*
 * Renders a left-aligned header block for line selection, with a headline-styled title above a
 * body-styled message, stacked in a column using the design system's vertical spacing.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

/**
 * Header and message default to the translated create-departure-board texts, so callers pass them
 * only to override those strings.
 */
@Composable
fun SelectLineHeaderItem(
    modifier: Modifier = Modifier,
    header: String = Translation.createDepartureBoards.selectLineHeader,
    message: String = Translation.createDepartureBoards.selectLineMessage,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spaced(),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(header, style = Theme.typography.headline2)
        Text(message, style = Theme.typography.body1)
    }
}
