package dk.lanvenor.app.features.departureboards.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

val localDepartureBoardsActions = staticCompositionLocalOf<DepartureBoardsActions> {
    error("{NAME} Actions Were not provided, make sure ProvideDepartureBoardsActions is called")
}

@Composable
fun ProvideDepartureBoardsActions(actions: DepartureBoardsActions, content: @Composable () -> Unit) {
    CompositionLocalProvider(localDepartureBoardsActions provides actions, content = content)
}
