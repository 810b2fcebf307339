/*
 * Lays out a setup step's confirm area as a centered column: an optional error line, an optional
 * icon and a full-width AppButton, spaced by the theme's medium1 gap. A null confirmTextError or
 * icon drops that child entirely, so the column reserves no space for it. isLoading is passed
 * straight to the button.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 * The button that ends a setup step, with the step's error above it when there is one.
 */
@Composable
fun StepConfirmationButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    isLoading: Boolean = false,
    confirmTextError: String? = null,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().contentPadding(),
        verticalArrangement = Arrangement.spacedBy(Theme.dimens.medium1),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        confirmTextError?.let { Text(it, color = Theme.colors.error, style = Theme.typography.caption2) }
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        icon?.let { Icon(painterResource(it), contentDescription = null) }
        AppButton(text = text, modifier = Modifier.fillMaxWidth(), isLoading = isLoading, onClick = onClick)
    }
}
