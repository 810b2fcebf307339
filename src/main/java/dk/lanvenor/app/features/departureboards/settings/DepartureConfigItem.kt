/*
 * Shows one departure board config as a card in a lazy list item, using the default card style; a
 * tap passes that same config to onEditBoardClick.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import dk.lanvenor.app.core.designsystem.components.cards.DepartureboardConfigCard
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig

@Composable
internal fun LazyItemScope.DepartureConfigItem(
    config: DepartureBoardConfig,
    actions: DepartureBoardSettingsActions
) {
    DepartureboardConfigCard(
        data = config,
        useDefaultStyle = true,
        onClick = { actions.onEditBoardClick(config) }
    )
}
