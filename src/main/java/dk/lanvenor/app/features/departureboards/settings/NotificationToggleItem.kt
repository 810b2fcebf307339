/*
 * Renders the allow-notifications switch for departure boards as a lazy list item. Its title and
 * body text come from the translations, and it has top padding of Theme.dimens.medium3. The item
 * only reads state and forwards input to the settings actions, so any change to the switch has to
 * come through state.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dk.lanvenor.app.core.designsystem.components.twoline.TwoLineSwitch
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

@Composable
internal fun LazyItemScope.NotificationToggleItem(
    state: DepartureBoardSettingsState,
    actions: DepartureBoardSettingsActions,
) {
    // Checked is read from state.isNotificationEnabled and not held here. Switch changes are
    // only reported through onToggleNotificationClick.
    TwoLineSwitch(
        modifier = Modifier.padding(top = Theme.dimens.medium3),
        title = Translation.notificationSettings.allowNotifications,
        text = Translation.notificationSettings.departureBoardsText,
        checked = state.isNotificationEnabled,
        onCheckedChanged = actions.onToggleNotificationClick,
    )
}
