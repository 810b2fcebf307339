/*
 * Draws one selectable row holding an icon, two lines of text and a checkmark. The row itself
 * carries the selection semantics with Role.Checkbox, so the whole row is a single touch target.
 * checked only sets that state and CircledCheckmark's look; the caller flips it in onClick.
 */
package dk.lanvenor.app.core.designsystem.components.twoline

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import dk.lanvenor.app.core.designsystem.components.CircledCheckmark
import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 * A row with an optional icon, a title over a subtitle and a checkmark at the end; tapping the row
 * calls [onClick].
 */
@Composable
fun TwoLineCheckableItem(
    title: String,
    subTitle: String,
    @DrawableRes icon: Int?,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // selectable comes before padding, so the touch area and the ripple include the vertical
    // padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(selected = checked, role = Role.Checkbox, onClick = onClick)
            .padding(vertical = Theme.dimens.medium2),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.medium3),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription keeps screen readers from announcing the icon. When icon is
        // null nothing is drawn, and spacedBy adds no gap for it.
        icon?.let { Image(painter = painterResource(it), contentDescription = null) }
        // weight(1f) gives the text all the width the icon and checkmark leave, which keeps the
        // checkmark at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Theme.dimens.small),
        ) {
            Text(text = title, style = Theme.typography.title1)
            Text(text = subTitle, style = Theme.typography.body2)
        }
        CircledCheckmark(isActive = checked)
    }
}
