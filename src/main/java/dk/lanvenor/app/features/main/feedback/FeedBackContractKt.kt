/*
 * Supplies FeedBackActions to composables through a static composition local, which
 * ProvideFeedBackActions binds around the content that reads it.
 */
package dk.lanvenor.app.features.main.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalFeedBackActions: ProvidableCompositionLocal<FeedBackActions> =
    staticCompositionLocalOf {
        // Reading the local with no provider above it throws, rather than falling back to a
        // default.
        error(
            "{NAME} Actions Were not provided, make sure ProvideFeedBackActions is called", // NON-NLS
        )
    }

@Composable
fun ProvideFeedBackActions(
    actions: FeedBackActions,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalFeedBackActions provides actions,
        content = content,
    )
}
