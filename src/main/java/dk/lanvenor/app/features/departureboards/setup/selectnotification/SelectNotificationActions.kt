/*
 * Bundles the screen's user callbacks into one value, and each defaults to a no-op lambda so
 * callers pass only the ones they handle.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification

import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType

data class SelectNotificationActions(
    val onBackClick: () -> Unit = {},
    val onToggleNotificationClick: () -> Unit = {},
    val onSubscriptionClick: (SubscriptionType) -> Unit = {},
    val onFinish: () -> Unit = {},
    val openNotificationSettings: () -> Unit = {},
)
