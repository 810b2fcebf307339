/*
 * Lays out the departure boards section title and an icon button in one full-width row.
 */
package dk.lanvenor.app.features.departureboards.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

/**
 * The departure boards section title with the add button.
 */
@Composable
fun DepartureBoardsHeader(
    modifier: Modifier = Modifier,
    onLaunchAppClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = Translation.myDot.sectionHeaderDepartureboards.uppercase(),
            style = Theme.typography.overline
        )
        // The button calls onLaunchAppClick, which is a no-op by default.
        IconButton(onClick = onLaunchAppClick, content = ComposableSingletonsDepartureBoardsHeader.`lambda-1`)
    }
}
