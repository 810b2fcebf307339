/*
 * Renders the details state as one lazy list under a top bar with a back button. The list shows
 * the departure's info and journey when a departure is set, a spinner while loading, an error text
 * after a failure, then a messages section. DepartureMessageItem also draws each stop's messages
 * in the journey extras.
 */
package dk.lanvenor.app.features.departureboards.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.core.designsystem.components.CenteredProgressIndicator
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.DepartureMessage
import dk.lanvenor.app.features.departureboards.details.components.DepartureBoardJourneyInfo
import dk.lanvenor.app.features.departureboards.details.components.DepartureBoardJourneyItem
import dk.lanvenor.app.features.nstack.Translation

/**
 * The departure with its line and times, its journey (stops, shown on tap) and the messages about
 * it.
 */
@Composable
fun DepartureDetailsScreen(
    state: DepartureDetailsState = DepartureDetailsState(),
    actions: DepartureDetailsActions = LocalDepartureDetailsActions.current,
) {
    // The Scaffold's inner padding goes on the list so the first items do not sit under the top
    // bar.
    Scaffold(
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
            // Without a departure, neither info nor journey is shown. Details are null until
            // loading ends, so the stop list falls back to empty meanwhile.
            state.departure?.let { departure ->
                item(key = "info") {
                    DepartureBoardJourneyInfo(departure, state.details?.stopsInBetween.orEmpty())
                }
                item(key = "journey") {
                    DepartureBoardJourneyItem(departure, state.details, actions = actions)
                }
            }
            // Loading and error are separate flags. On failure the view model clears isLoading and
            // sets showError in one update, so the spinner gives way to the error text.
            if (state.isLoading) {
                item(key = "loading") { CenteredProgressIndicator() }
            }
            if (state.showError) {
                item(key = "error") { Text(Translation.error.errorTitle, style = Theme.typography.body1) }
            }
            // Messages come only from loaded details, and the header appears only when at least
            // one message exists.
            val messages = state.details?.messages.orEmpty()
            if (messages.isNotEmpty()) {
                item(key = "messagesHeader") {
                    Text(Translation.departureDetails.sectionHeader.uppercase(), style = Theme.typography.overline)
                }
                // No keys are given, so message items are identified by their position in the
                // list.
                items(messages) { message -> DepartureMessageItem(message, actions) }
            }
        }
    }
}

/**
 * Draws one message: its header, its content, and a text button for each link that passes that
 * link to onLinkClick.
 */
@Composable
internal fun DepartureMessageItem(message: DepartureMessage, actions: DepartureDetailsActions) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(message.header, style = Theme.typography.title2)
        Text(message.content, style = Theme.typography.body2)
        message.links.forEach { link ->
            AppButton(text = link.text, type = AppButtonType.Text, onClick = { actions.onLinkClick(link) })
        }
    }
}
