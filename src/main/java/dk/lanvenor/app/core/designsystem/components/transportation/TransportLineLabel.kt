package dk.lanvenor.app.core.designsystem.components.transportation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.extentions.bold
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.transportation.Line

/**
 * This component displays a transport line label with a colored background.
 * @param line The transport line to display containing the label text and color configuration.
 * @param modifier Modifier for customizing the component's layout or appearance.
 * @param contentPadding The padding applied to the label content.
 * @param text Optional text to override the default line label text.
 */
@Composable
fun TransportLineLabel(
    line: Line,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 3.dp, vertical = 1.dp),
    text: String = line.label
) {
    // Destructuring order matters: the first component of colors is the background, the second the
    // text color.
    val (backgroundColor, contentColor) = line.colors
    // Delegates to the text overload, which supplies the bold caption style; text defaults to
    // line.label but callers can override it.
    TransportLineLabel(
        text = text,
        modifier = modifier,
        contentPadding = contentPadding,
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
}

/**
 * This component displays a transport line label with a colored background.
 * @param text The text to display within the label.
 * @param modifier Modifier for customizing the component's layout or appearance.
 * @param textStyle The text style to apply to the label text.
 * @param contentPadding The padding applied to the label content.
 * @param backgroundColor The background color of the label.
 * @param contentColor The color of the text.
 */
@Composable
fun TransportLineLabel(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = Theme.typography.caption2.bold,
    contentPadding: PaddingValues = PaddingValues(horizontal = 3.dp, vertical = 1.dp),
    backgroundColor: Color = Theme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor)
) {
    // The 24dp minimum width keeps very short labels from shrinking below a uniform badge size;
    // longer labels widen the badge.
    Surface(
        modifier = modifier.widthIn(min = 24.dp),
        shape = RoundedCornerShape(2.dp),
        color = backgroundColor,
        contentColor = contentColor,
    ) {
        // Surface passes its minimum width down, so Center alignment centers a short label inside
        // the 24dp. The explicit color overrides any color in textStyle.
        Text(
            text = text,
            modifier = Modifier.padding(contentPadding),
            color = contentColor,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}
