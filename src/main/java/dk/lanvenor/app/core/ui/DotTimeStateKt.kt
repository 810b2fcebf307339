/*
 * Builds a DotTimeState seeded with the current time in milliseconds and keeps it updated: a
 * ticker flow calls onUpdate on each tick while the caller stays in composition.
 */
package dk.lanvenor.app.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.tickerFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun rememberDotTimeState(
    refreshRate: Duration = 1.toDuration(DurationUnit.SECONDS)
): DotTimeState {
    // remember keeps one state object across recompositions, so the current time is read only when
    // the state is first created.
    val state = remember {
        DotTimeState(
            DotTime
                .nowDateTime()
                .millis
        )
    }

    // Keyed on refreshRate, so a new rate cancels the running ticker and starts another, and the
    // ticker stops when the composable leaves composition.
    LaunchedEffect(refreshRate) {
        tickerFlow(refreshRate, refreshRate)
            .onEach {
                state.onUpdate()
            }
            .launchIn(this)
    }

    return state
}
