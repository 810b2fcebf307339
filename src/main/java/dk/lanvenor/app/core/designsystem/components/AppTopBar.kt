/*
 * Wraps the Material TopAppBar with theme defaults, showing a one-line title in a row that can be
 * preceded by a tappable back icon. Callers switch the icon on by passing onBackClick, and can
 * change its look with iconRes and iconTint. The icon's content description comes from the
 * translation section. The two previews render the bar without and with the back action.
 */
package dk.lanvenor.app.core.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.modifiers.RippleType
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

/**
 * The colour defaults are read from Theme at each call, so they follow the surrounding theme.
 * Elevation defaults to a thin 0.5 dp shadow.
 */
@Suppress("LongParameterList")
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: Color = Theme.colors.surface,
    iconTint: Color = Theme.colors.onSurface,
    onBackClick: (() -> Unit)? = null,
    elevation: Dp = 0.5.dp,
    @DrawableRes iconRes: Int = R.drawable.ic_nav_back
) {
  androidx.compose.material.TopAppBar(
      modifier = modifier,
      backgroundColor = backgroundColor,
      elevation = elevation,
      title = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spaced()) {
              // The back icon is only shown when a click handler is supplied
              onBackClick?.let {
                // The icon itself is the click target, passing RippleType.Unbounded to the design
                // system's clickable modifier.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = Translation.defaultSection.back,
                    modifier =
                        Modifier.clickable(
                            rippleType = RippleType.Unbounded,
                            onClick = onBackClick),
                    tint = iconTint)
              }
              // With maxLines set to 1 and ellipsis overflow, a long title is cut short instead of
              // wrapping and growing the bar.
              Text(
                  textAlign = TextAlign.Center,
                  text = title,
                  style = Theme.typography.title1,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1)
            }
      })
}

@Preview
@Composable
private fun PreviewAppToolbar() {
  // With no back handler, only the title is drawn.
  AppTheme { AppTopBar(title = "Title") }
}

@Preview
@Composable
private fun PreviewAppToolbarBack() {
  // An empty lambda is enough to make the back icon appear.
  AppTheme { AppTopBar(title = "Title", onBackClick = {}) }
}
