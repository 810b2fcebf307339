/*
 * Renders a selectable row for the line and direction screens: a line label, the transport name
 * with an optional direction below it, and a checkmark that is active while isSelected.
 */
package dk.lanvenor.app.features.departureboards.setup.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.CircledCheckmark
import dk.lanvenor.app.core.designsystem.components.transportation.TransportLineLabel
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.transportation.Line

/**
 * A line (and a direction, when given) with a checkmark; tapping the row calls [onClick].
 */
@Composable
fun SelectableLineItem(
    line: Line,
    direction: String?,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = Theme.dimens.medium1),
        horizontalArrangement = Arrangement.spaced(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TransportLineLabel(line)
        // Weight 1 takes the width left over, which keeps the checkmark at the end of the row.
        Column(Modifier.weight(1f)) {
            Text(line.transportName, style = Theme.typography.body1)
            // A null direction drops the second text line entirely.
            direction?.let { Text(it, style = Theme.typography.caption2) }
        }
        // The checkmark only shows state; a tap anywhere on the row goes to onClick.
        CircledCheckmark(isActive = isSelected)
    }
}
