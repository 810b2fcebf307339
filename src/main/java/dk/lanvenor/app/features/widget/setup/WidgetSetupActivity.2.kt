package dk.lanvenor.app.features.widget.setup

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.transportation.TransportStopIcon
import dk.lanvenor.app.core.designsystem.modifiers.clickable
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.domain.model.transportation.StopType
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import dk.lanvenor.app.core.domain.model.transportation.getStopType
import dk.lanvenor.app.features.departureboards.list.components.DepartureBoardsHeader
import dk.lanvenor.app.features.departureboards.list.components.DepartureBoardsTeaser

import timber.log.Timber

/**
 * Actions default to the composition-local value, so callers only pass them to override, e.g. in
 * previews.
 */
@Composable
fun WidgetSetupScreen(
    boardsState: WidgetSetupState,
    boardActions: WidgetSetupActions = LocalWidgetSetupActions.current,
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {},
        backgroundColor = background1,
    ) { paddingValues ->
        Box(
            Modifier.fillMaxSize().padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // With no saved configs, the teaser replaces the whole list, header included.
            if (boardsState.configs.isEmpty()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    DepartureBoardsTeaser(onClick = { boardActions.onLaunchAppClick() })
                }
            } else {
                LazyColumn(
                    contentPadding = contentPadding
                ) {
                    item(key = "departureBoardHeader") {
                        DepartureBoardsHeader(onLaunchAppClick = boardActions.onLaunchAppClick)
                    }
                    // Keys are config ids, so ids must be unique within the list and must never
                    // equal "departureBoardHeader"; LazyColumn rejects duplicate keys.
                    items(
                        count = boardsState.configs.size,
                        key = { boardsState.configs[it].id },
                        contentType = { null },
                        itemContent = { idx ->
                            val config = boardsState.configs[idx]

                            Card(
                                modifier = Modifier.clickable(
                                    onClick = { Timber.v("Selected config: $config") },
                                ),
                                backgroundColor = Theme.colors.background,
                                elevation = 0.dp,
                            ) {
                                // Animates height changes of the card content instead of jumping.
                                Column(
                                    modifier = Modifier.animateContentSize(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // Order matters: any line whose reference contains "lokalbane"
                                    // (case-insensitive) makes the stop a local train even if the
                                    // other lines are S-trains. The isNotEmpty check is needed
                                    // because all() is true on an empty list. Otherwise the first
                                    // line's transport type decides, and a config with no lines
                                    // shows Unknown.
                                    val type = when {
                                        // Handle local train
                                        config.lines.any { it.line.reference.contains("lokalbane", ignoreCase = true) } -> StopType.Localtrain
                                        // Only S-train lines
                                        config.lines.isNotEmpty() && config.lines.all { it.transportType == TransportType.STrain } -> StopType.STrain
                                        else -> config.lines.firstOrNull()?.transportType?.let { transType ->
                                            getStopType(transType)
                                        } ?: StopType.Unknown
                                    }
                                    // The departure board action is attached to this button, not
                                    // the card. Tapping the card elsewhere only logs the selected
                                    // config.
                                    DepartureBoardButton(
                                        type = type,
                                        stopName = config.stopName,
                                        modifier = Modifier
                                            .padding(horizontal = Theme.dimens.medium2)
                                            .clickable { boardActions.onDepartureBoardClick(config) },
                                    )
                                    Divider()
                                }
                            }
                            Spacer(Modifier.size(Theme.dimens.medium2))
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun DepartureBoardButton(
    type: StopType,
    stopName: String,
    modifier: Modifier = Modifier,
    onEditClick: () -> Unit = {},
) {
    // Padding is applied after the caller's modifier, so the caller's horizontal padding and click
    // area wrap this vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Theme.dimens.medium2),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(0.8f),
            horizontalArrangement = Arrangement.spacedBy(Theme.dimens.medium2),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TransportStopIcon(type = type)
            Text(text = stopName, style = Theme.typography.title2)
        }
    }
}
