/*
 * Renders a header row for a selectable group: the title in upper case, a weighted spacer that
 * pushes the rest to the end, an optional thin divider, then a text button. The button's label
 * flips between unselect-all and select-all with isChecked, but it always calls the same
 * toggleClick, so the caller decides what a press does.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

/**
 * A section title with a select-all / unselect-all toggle, set apart by a vertical bar when asked.
 */
@Composable
fun SelectableGroupHeader(
    title: String,
    isChecked: Boolean,
    isShowVerticalBar: Boolean,
    modifier: Modifier = Modifier,
    toggleClick: () -> Unit,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Kotlin's uppercase() is locale-invariant, so the title is upper-cased the same way in
        // every device language.
        Text(title.uppercase(), style = Theme.typography.overline)
        Spacer(Modifier.weight(1f))
        if (isShowVerticalBar) Divider(Modifier.height(16.dp).width(1.dp))
        AppButton(
            text = if (isChecked) Translation.createDepartureBoards.unselectAll else Translation.createDepartureBoards.selectAllButton,
            type = AppButtonType.Text,
            onClick = toggleClick,
        )
    }
}
