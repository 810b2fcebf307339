/*
 * Renders a debug settings screen: a scaffold whose top bar sends back clicks to the supplied
 * actions, over a lazy list that shows the state's departure when one is set. With the default
 * state both fields are null, so only the top bar and an empty header item appear.
 */
package dk.lanvenor.app.features.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.AnimatedNullability
import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun DebugSettingsScreen(
    state: DebugSettingsState = DebugSettingsState(),
    actions: DebugSettingsActions = LocalDebugSettingsActions.current
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            AppTopBar(
                title = Translation.departureDetails.title,
                onBackClick = actions.onBackButtonPressed,
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item(key = "header") {

            }
            // Stable keys let the list tell the header and journey rows apart across
            // recompositions.
            item(key = "journey") {
                AnimatedNullability(value = state.departure) {
                    // This reads state.departure directly, so the Text is only built for a
                    // non-null departure, whatever the wrapper does with null.
                    if (state.departure != null) {
                        Text("Hej ${state.departure}")
                    }
                }
            }
        }
    }
}
