/*
 * Draws a full-width row with an optional title and body text on the left and a Material switch on
 * the right, and the whole row acts as the toggle. The row merges its children into one
 * accessibility node and reports checked as its selected state. A tap anywhere on the row calls
 * onCheckedChanged. The caller must flip checked itself, because the composable keeps no toggle
 * state.
 */
package dk.lanvenor.app.core.designsystem.components.twoline

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label3

/**
 * Each of title and text is drawn only when it is non-null, so with both null the row shows just
 * the switch.
 */
@Composable
fun TwoLineSwitch(
    title: String? = null,
    text: String? = null,
    checked: Boolean = false,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChanged: () -> Unit = {}
) {
    // A bounded ripple keeps the press feedback inside the row's bounds, not spreading past them.
    val indication = ripple(bounded = true)
    // The interaction source is remembered so it stays the same across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // Title and text are joined with no separator, so "Sound" and "On" give "SoundOn".
                // A null part adds nothing.
                contentDescription = "${title.orEmpty()}${text.orEmpty()}"
            }
            .selectable(
                selected = checked,
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClick = onCheckedChanged
            )
    ) {
        val (column, switch) = createRefs()

        val centerMargin = Theme.dimens.medium3
        val spacedBy = Theme.dimens.small

        Column(
            modifier = Modifier.constrainAs(column) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start)
                // The column ends centerMargin before the switch, and fillToConstraints gives it
                // exactly the width that is left, so long text wraps instead of running under the
                // switch.
                end.linkTo(switch.start, margin = centerMargin)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.spacedBy(spacedBy),
            horizontalAlignment = Alignment.Start
        ) {
            title?.let {
                Text(
                    text = it,
                    style = Theme.typography.title1
                )
            }
            text?.let {
                Text(
                    text = it,
                    style = Theme.typography.body2
                )
            }
        }

        // Toggling is handled by the selectable row, so the switch itself takes no clicks.
        Switch(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier.constrainAs(switch) {
                centerVerticallyTo(parent)
                // The switch sits at the parent's end and is centred vertically, and its width
                // decides where the text column stops.
                end.linkTo(parent.end)
            },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Theme.colors.primary,
                checkedTrackColor = label3,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = Theme.colors.secondary,
                uncheckedTrackColor = label3,
                uncheckedTrackAlpha = 1f,
            ),
        )
    }
}
