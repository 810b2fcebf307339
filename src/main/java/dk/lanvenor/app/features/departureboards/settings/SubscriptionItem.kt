/*
 * Renders one subscription type as a checkable two-line row in a lazy list, taking its title,
 * subtitle and icon from the subscription itself.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import dk.lanvenor.app.core.designsystem.components.twoline.TwoLineCheckableItem
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType

@Composable
internal fun LazyItemScope.SubscriptionItem(
    subscription: SubscriptionType,
    state: DepartureBoardSettingsState,
    actions: DepartureBoardSettingsActions
) {
    // The checked value passed in changes only when state.subscribed does, and a tap only hands
    // this subscription to onSubscriptionClick.
    TwoLineCheckableItem(
        title = subscription.title,
        subTitle = subscription.subTitle,
        icon = subscription.iconRes,
        checked = state.subscribed.contains(subscription),
        onClick = { actions.onSubscriptionClick(subscription) }
    )
}
