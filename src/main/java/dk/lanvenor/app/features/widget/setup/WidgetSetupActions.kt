/*
 * Groups the setup screen's click callbacks, each defaulting to a no-op so callers can set only
 * some.
 */
package dk.lanvenor.app.features.widget.setup

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig

data class WidgetSetupActions(
    val onDepartureBoardClick: (DepartureBoardConfig) -> Unit = {},
    val onCreateBoardClick: () -> Unit = {},
    val onLaunchAppClick: () -> Unit = {},
)
