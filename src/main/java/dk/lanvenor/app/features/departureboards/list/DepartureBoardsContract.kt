/*
 * Makes DepartureBoardsActions reachable anywhere below ProvideDepartureBoardsActions through a
 * static composition local. Readers outside any provider get a fresh DepartureBoardsActions().
 */
package dk.lanvenor.app.features.departureboards.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val localDepartureBoardsActions = staticCompositionLocalOf { DepartureBoardsActions() }

@Composable
fun ProvideDepartureBoardsActions(actions: DepartureBoardsActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(localDepartureBoardsActions provides actions) { content() }
}
