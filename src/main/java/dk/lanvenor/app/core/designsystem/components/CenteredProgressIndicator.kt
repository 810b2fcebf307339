/*
 * Shows a small 24 dp spinner with a 1 dp stroke, centred in a box that fills the available width.
 * fillMaxWidth is chained after the caller's modifier.
 */
package dk.lanvenor.app.core.designsystem.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CenteredProgressIndicator(modifier: Modifier = Modifier) {
  Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
    CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        strokeWidth = 1.dp,
    )
  }
}
