/*
 * Screen state: the offered board configs, and the one selected, if any.
 */
package dk.lanvenor.app.features.widget.setup

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig

data class WidgetSetupState(
    val configs: List<DepartureBoardConfig> = emptyList(),
    val selectedConfig: DepartureBoardConfig? = null,
)
