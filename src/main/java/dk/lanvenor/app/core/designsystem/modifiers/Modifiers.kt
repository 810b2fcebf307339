package dk.lanvenor.app.core.designsystem.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 * How the press feedback of [clickable] is drawn: clipped to the bounds, spreading past them, or
 * none.
 */
enum class RippleType {
    Bounded,
    Unbounded,
    None,
}

/**
 * Click handling with the app's ripple of the given type.
 */
fun Modifier.clickable(
    rippleType: RippleType = RippleType.Bounded,
    onClick: () -> Unit,
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    val indication = when (rippleType) {
        RippleType.Bounded -> ripple(bounded = true)
        RippleType.Unbounded -> ripple(bounded = false)
        RippleType.None -> null
    }
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = onClick,
    )
}

/** Padding around screen content: horizontal [Theme.dimens].medium3, vertical medium2. */
val contentPadding: PaddingValues
    @Composable get() = PaddingValues(
        horizontal = Theme.dimens.medium3,
        vertical = Theme.dimens.medium2,
    )

/** The [contentPadding] on all sides. */
fun Modifier.contentPadding(): Modifier = composed { padding(contentPadding) }

/** The horizontal part of [contentPadding]. */
fun Modifier.horizontalContentPadding(): Modifier =
    composed { padding(horizontal = Theme.dimens.medium3) }

/** The vertical part of [contentPadding]. */
fun Modifier.verticalContentPadding(): Modifier =
    composed { padding(vertical = Theme.dimens.medium2) }

/**
 * The app's standard gap between the items of a row or column.
 */
@Composable
fun Arrangement.spaced(): Arrangement.HorizontalOrVertical = spacedBy(Theme.dimens.medium1)
