/*
 * Draws a static skeleton of a departure board card while data refreshes: a header row with two
 * shaded blocks and a small spinner, then three identical body rows, each followed by a divider.
 * Every shaded block comes from the Placeholder overloads below, which turn a side length or a
 * width and height into a DpSize and draw a Box with the placeholder effect always visible.
 */
package dk.lanvenor.app.features.departureboards.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.material.placeholder

import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.modifiers.verticalContentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 * Placeholder board item shown while the list is refreshing.
 */
@Composable
fun RefreshingBoardItem(modifier: Modifier = Modifier) {
    Card(elevation = 0.dp, backgroundColor = Theme.colors.background) {
        Column(Modifier.fillMaxWidth()) {
            // The caller's modifier is applied only to this header row, not to the Card or Column;
            // SpaceBetween pushes the spinner to the far end.
            Row(
                modifier = modifier.fillMaxWidth().contentPadding(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A single argument selects the square overload, giving a 24 by 24 block; the
                    // next call gives a 32 wide, 10 high bar.
                    Placeholder(24.dp)
                    Spacer(Modifier.size(2.dp))
                    Placeholder(32.dp, 10.dp)
                }
                // Loading indicator
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 1.dp)
            }
            Divider()
            // The count of three is fixed, and because each pass ends with its own Divider, a
            // divider also sits under the last row.
            repeat(3) {
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalContentPadding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Vertical padding sits on this inner row while horizontal padding sits on the
                    // outer row, so the inner content's padding sets the row height.
                    Row(Modifier.verticalContentPadding(), verticalAlignment = Alignment.CenterVertically) {
                        // A 24 by 16 block tinted with the theme's error color, while the other
                        // blocks pass Color.Unspecified.
                        Placeholder(24.dp, 16.dp, Theme.colors.error)
                        Spacer(Modifier.width(4.dp))
                        Placeholder(56.dp, 10.dp)
                    }
                    // SpaceBetween places this 32 by 10 bar at the end of the row.
                    Placeholder(32.dp, 10.dp)
                }
                Divider()
            }
        }
    }
}

/**
 * Placeholder of the given size with an optional color
 */
@Composable
private fun Placeholder(size: DpSize, color: Color = Color.Unspecified) =
    Box(Modifier.size(size).placeholder(visible = true, color = color, shape = Theme.shapes.small))

/**
 * Square placeholder with an optional color
 */
@Composable
private fun Placeholder(size: Dp, color: Color = Color.Unspecified) =
    Placeholder(DpSize(size, size), color)

/**
 * Rectangular placeholder with an optional color
 */
@Composable
fun Placeholder(width: Dp, height: Dp, color: Color = Color.Unspecified) =
    Placeholder(DpSize(width, height), color)
