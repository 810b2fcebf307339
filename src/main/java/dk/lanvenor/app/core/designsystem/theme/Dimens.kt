package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing scale of the app.
 */
@Immutable
data class Dimens(
    val small: Dp = 4.dp,
    val medium1: Dp = 8.dp,
    val medium2: Dp = 12.dp,
    val medium3: Dp = 16.dp,
    val big2: Dp = 24.dp,
    val large1: Dp = 32.dp,
    val huge: Dp = 48.dp,
)
