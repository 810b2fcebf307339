/*
 * Chooses what the departure widget shows from its config string and board: an error screen, an
 * empty screen, or a header above a scrolling list of departures. All drawing goes to composables
 * on the widget object. This class only holds the inputs and picks the branch in invoke.
 */
package dk.lanvenor.app.features.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize

import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard

internal class DepartureWidgetContentLambda(
    private val config: String,
    private val widget: DepartureWidget,
    private val boardConfig: DepartureBoard,
    private val clock: String,
) {
    @Composable
    operator fun invoke() {
        // The branches are checked in order, so a blank config shows the error screen even when
        // the board has departures.
        when {
            config.isBlank() -> {
                widget.ErrorScreen()
            }

            // A null departure list and an empty one both end up here, and the clock and board are
            // passed on for display.
            boardConfig.departures.isNullOrEmpty() -> {
                widget.EmptyScreen(clock, boardConfig)
            }

            else -> {
                Column(GlanceModifier.fillMaxSize()) {
                    widget.WidgetHeader(clock, boardConfig)
                    LazyColumn(GlanceModifier.fillMaxSize()) {
                        items(
                            boardConfig.departures.size,
                            // The position on the board serves as the item id, since departure times can repeat
                            itemId = { index -> index.toLong() },
                            itemContent = { pos ->
                                Column {
                                    // Every row, including the first one, draws a separator above
                                    // its departure.
                                    widget.Separator()
                                    widget.DepartureItem(departure = boardConfig.departures[pos])
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
