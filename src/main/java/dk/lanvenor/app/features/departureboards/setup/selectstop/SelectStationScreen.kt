/*
 * Draws the station picker as a Scaffold with a top bar over a body chosen from state.dataState.
 * The body cross-fades between a prompt, a progress indicator, a no-results message and the
 * station list.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.CenteredProgressIndicator
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.features.departureboards.setup.selectstop.components.StationList
import dk.lanvenor.app.features.departureboards.setup.selectstop.components.StationsEmptyView
import dk.lanvenor.app.features.departureboards.setup.selectstop.components.StationsTopBar
import dk.lanvenor.app.features.nstack.Translation

/**
 * Both parameters have defaults; if actions is omitted it is read from the composition local that
 * SelectStationRoute provides.
 */
@Composable
fun SelectStationScreen(
        state: SelectStationState = SelectStationState(),
        actions: SelectStationActions = localSelectStationActions.current
) {
    Scaffold(
        topBar = { StationsTopBar(state, actions = actions) },
        content = { paddingValues ->
            Crossfade(
                    state.dataState, modifier = Modifier.padding(paddingValues) ) {
                // This switches on the lambda's own state, so an outgoing view keeps its old state
                // while it fades out.
                when (it) {
                    // Default and NoResults share StationsEmptyView and differ only in their
                    // texts.
                    StationsDataState.Default ->
                        StationsEmptyView(
                            Translation.createDepartureBoards.pickStopHeader,
                            Translation.createDepartureBoards.pickStopMessage)
                    StationsDataState.Loading ->
                        CenteredProgressIndicator(Modifier.contentPadding())
                    StationsDataState.NoResults ->
                        StationsEmptyView(
                            Translation.createDepartureBoards.pickStopNoResultsHeader,
                            Translation.createDepartureBoards.pickStopNoResultsMessage)
                    is StationsDataState.Loaded ->
                        StationList(actions = actions, items = it.items)
                }
            }
        }
    )
}
