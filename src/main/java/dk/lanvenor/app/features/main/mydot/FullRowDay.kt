/*
 * Composable full-width heading row: the name in headline2 with medium2 vertical padding, drawn in
 * label1 when selected and in label3 otherwise.
 */
package dk.lanvenor.app.features.main.mydot

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label1
import dk.lanvenor.app.core.designsystem.theme.label3

/**
 * A full-width heading row; the selected one is drawn in the strong label colour.
 */
@Composable
fun FullRowDay(name: String, selected: Boolean, modifier: Modifier = Modifier) {
    Text(
        text = name,
        style = Theme.typography.headline2,
        color = if (selected) label1 else label3,
        modifier = modifier.fillMaxWidth().padding(vertical = Theme.dimens.medium2),
    )
}
