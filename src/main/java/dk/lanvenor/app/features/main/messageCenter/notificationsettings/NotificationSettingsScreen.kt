/*
 * Draws the notification settings screen: a top bar with a back button, a description, a
 * placeholder for when there are no boards, and one card per departure board in the state. The
 * composable keeps no state of its own. Taps leave only through the callbacks in the actions, and
 * callers pass a new state to change what is shown. With the default arguments, the list is empty
 * and only the placeholder shows.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.AppTopBar
import dk.lanvenor.app.core.designsystem.components.cards.DepartureboardCard
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun NotificationSettingsScreen(
    state: NotificationSettingsState = NotificationSettingsState(),
    actions: NotificationSettingsActions = NotificationSettingsActions(),
) {
    Scaffold(
        topBar = {
            AppTopBar(
                title = Translation.notificationSettings.title,
                onBackClick = actions.onBackClick,
            )
        },
        backgroundColor = background1,
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier.padding(innerPadding),
                contentPadding = contentPadding,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item { Text(Translation.notificationSettings.description) }
                item {
                    // This item stays in the list even when boards exist. Only its visibility
                    // changes, so when the first board arrives the placeholder shrinks toward its
                    // center and fades out.
                    AnimatedVisibility(
                        visible = state.boards.isEmpty(),
                        exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
                    ) {
                        NoFavoriteFound()
                    }
                }
                // Adds one lazy item per board, in list order. Each edit lambda captures its own
                // board, so the edit action gets the board that was tapped.
                for (board in state.boards) {
                    item {
                        DepartureboardCard(board = board, onEditClick = { actions.onEditBoardClick(board) })
                    }
                }
            }
        }
    )
}
