/*
 * Renders a home-screen departure widget with Glance from three string preferences: a clock text,
 * a departure config and a JSON-encoded departure board. Content reads these from the widget state
 * and decodes the board through rememberConfig. It then shows the error screen if the config is
 * blank, a header with a "No departures found" message if the board has no departures, and
 * otherwise a header above a lazy list of departure rows. By default a tap on a row or on the
 * header starts SplashActivity with a "departure" parameter, and the same Json instance decodes
 * the board and encodes each tapped departure.
 */
package dk.lanvenor.app.features.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.domain.model.departureboard.DepartureTime
import dk.lanvenor.app.core.domain.model.departureboard.DepartureTrack
import dk.lanvenor.app.core.domain.model.transportation.isDSBTrain
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.features.widget.extra.Constants
import dk.lanvenor.app.features.widget.theme.WidgetTheme
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import timber.log.Timber

/**
 * Glance widget whose composables all run inside the single composition started by provideGlance.
 */
class DepartureWidget : GlanceAppWidget() {

    /**
     * With Responsive mode Glance composes Content once for each listed size, and the launcher
     * shows the variant that best fits the widget's actual bounds.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(
        setOf(SMALL_RECTANGLE, BIG_SQUARE),
    )

    /**
     * Serializers are held as fields so that rememberConfig (decoding) and DepartureItem
     * (encoding) reuse the same instances on every recomposition.
     */
    private val boardSerializer = DepartureBoard.serializer()
    private val departureSerializer = Departure.serializer()
    /**
     * ignoreUnknownKeys lets stored board JSON carry fields the models do not declare, and
     * isLenient accepts relaxed JSON syntax instead of throwing inside rememberConfig.
     */
    private val jsonParser = Json {
        ignoreUnknownKeys = true
        isLenient = true
        // Contextual registrations let model properties declared as contextual Date or Departure
        // resolve to these serializers during decode and encode.
        serializersModule = SerializersModule {
            contextual(Date::class, DateSerializer)
            contextual(Departure::class, departureSerializer)
        }
    }

    /**
     * Content calls currentState<Preferences>(), so the state this definition supplies must be
     * Preferences, and it must be the store that writes the Constants keys.
     */
    override val stateDefinition: GlanceStateDefinition<*>
        get() = CustomGlanceStateDefinition

    /**
     * provideContent keeps the composition alive, so Content recomposes whenever the widget state
     * in the preference store changes.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent { Content() }

    @Composable
    fun Content() {
        // Each key falls back to an empty string when missing, so a widget without any stored
        // config shows ErrorScreen.
        val preferences = currentState<Preferences>()
        val clock = preferences[Constants.PreferencesKeys.clockPreferenceKey] ?: ""
        val config =
            preferences[Constants.PreferencesKeys.departureConfigKey]
                ?: ""
        val board =
            preferences[Constants.PreferencesKeys.departureBoardKey] ?: ""
        // Remembered on both raw strings, so the board JSON is decoded again only when the config
        // or board text changes.
        val boardConfig = rememberConfig(config, board)

        Box(
            modifier = GlanceModifier
                .background(ImageProvider(R.drawable.background_widget_16dp))
                .fillMaxSize(),
        ) {
            // The blank-config check runs first, so a stored board is ignored without a config. A
            // board that fails to parse becomes the empty placeholder and lands in the EmptyScreen
            // branch with a "Loading" header.
            if (config.isBlank()) {
                ErrorScreen()
            } else if (boardConfig.departures.isEmpty()) {
                EmptyScreen(clock, boardConfig)
            } else {
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(WidgetTheme.Colors.background).padding(0.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    WidgetHeader(clock, boardConfig)
                    Separator()
                    LazyColumn(
                        modifier = GlanceModifier.padding(vertical = 8.dp),
                    ) {

                        // A separator follows every row, including the last one.
                        items(boardConfig.departures) { departure ->
                            DepartureItem(departure)
                            Separator()
                        }
                    }
                }
            }
        }
    }

    /**
     * The default modifier opens SplashActivity with an empty "departure" value. It is applied to
     * both the Row and its inner Column, so the padding and click are set on each.
     */
    @Composable
    fun WidgetHeader(clock: String, boardConfig: DepartureBoard, modifier: GlanceModifier = GlanceModifier.clickable(
        actionStartActivity(SplashActivity::class.java, actionParametersOf(
            ActionParameters.Key<String>("departure") to ""
        ))
    )) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    vertical = 8.dp,
                    horizontal = 16.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A blank stop name falls back to "Boarding card", and the placeholder board from
                // rememberConfig shows "Loading".
                Text(
                    text = boardConfig.stopName.ifBlank { "Boarding card" },
                    maxLines = 2,
                    style = WidgetTheme.TextStyles.header1,
                )
                Text(
                    text = clock,
                    style = WidgetTheme.TextStyles.caption,
                )
            }
        }
    }

    /**
     * Each call builds its own default click action, encoding the whole departure to JSON so the
     * started activity receives that departure as the "departure" string parameter.
     */
    @Composable
    fun DepartureItem(departure: Departure, modifier: GlanceModifier = GlanceModifier.clickable(
        actionStartActivity(SplashActivity::class.java, actionParametersOf(
            ActionParameters.Key<String>("departure") to jsonParser.encodeToString(departureSerializer, departure)
        ))
    )) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    vertical = 8.dp,
                    horizontal = 16.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The line colour is an ARGB int.
            TransportLineLabel(
                departure,
                Color(departure.color),
                departure.cancelled,
            )

            Column(
                modifier = GlanceModifier
                    .wrapContentWidth()
                    .padding(start = 16.dp),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = departure.direction,
                    style = WidgetTheme.TextStyles.header1,
                    maxLines = 2,
                    modifier = GlanceModifier
                        .wrapContentWidth()
                        .padding(end = 8.dp),
                )
                // The info line is added only when currentInfoText has non-whitespace text, so
                // rows without one stay a single block.
                if (departure.currentInfoText.isBlank().not()) {
                    Text(
                        text = departure.currentInfoText,
                        style = WidgetTheme.TextStyles.caption.copy(color = WidgetTheme.Colors.label3),
                        maxLines = 2,
                        modifier = GlanceModifier
                            .wrapContentWidth()
                            .padding(end = 8.dp),
                    )
                }
            }

            // The weighted spacer takes the remaining width and pushes the track and time to the
            // row's right edge.
            Spacer(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight(),
            )

            // Departures whose track is null show only the time.
            departure.track?.let { DepartureTrackItem(it, departure.cancelled) }
            DepartureTimeItem(departure.time, departure.cancelled)
        }
    }

    @Composable
    fun TransportLineLabel(
        departure: Departure,
        color: Color,
        cancelled: Boolean,
        modifier: GlanceModifier = GlanceModifier,
        textStyle: TextStyle =
            WidgetTheme.TextStyles.captionMedium,
    ) {
        // A cancelled departure keeps the line's RGB but drops alpha to 0.2. For example, opaque
        // red (1, 0, 0, 1) becomes (1, 0, 0, 0.2).
        val bgColor: Color = if (cancelled) Color(color.red, color.green, color.blue, 0.2f) else color
        // The reference replaces the name only for transport that is not a DSB train and has a
        // blank name. DSB trains always show the name, even when it is blank.
        val label: String =
            if (departure.transportType.isDSBTrain.not() && departure.name.isBlank()) {
                departure.reference
            } else {
                departure.name
            }

        Text(
            text = label,
            style = textStyle.copy(
                color = WidgetTheme.Colors.label1,
            ),
            modifier = modifier
                .padding(horizontal = 4.dp, vertical = 1.dp)
                .cornerRadius(2.dp)
                .background(bgColor),
        )
    }

    /**
     * Shows the "Spor" caption, then track.real. The caption keeps the default caption colour
     * whatever the cancellation state.
     */
    @Composable
    fun DepartureTrackItem(track: DepartureTrack, cancelled: Boolean, modifier: GlanceModifier = GlanceModifier) {

        Row(
            modifier = modifier,
            horizontalAlignment = Alignment.Horizontal.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Spor",
                style = WidgetTheme.TextStyles.caption.copy(
                    fontWeight = FontWeight.Medium,
                ),
                modifier = modifier.padding(horizontal = 4.dp),
            )
            // The track is greyed when the departure is cancelled, otherwise it uses the
            // live-status colour.
            Text(
                text = track.real,
                style = WidgetTheme.TextStyles.caption.copy(
                    color = if (cancelled) WidgetTheme.Colors.label3 else WidgetTheme.Colors.statusLive,
                    fontWeight = FontWeight.Medium,
                ),
                modifier = modifier.padding(horizontal = 4.dp),
            )
        }
    }

    /**
     * The relative time is coloured like the track (grey when cancelled, live-status otherwise),
     * and the time of day that follows keeps the default caption colour.
     */
    @Composable
    fun DepartureTimeItem(time: DepartureTime, cancelled: Boolean, modifier: GlanceModifier = GlanceModifier) {

        Row(
            modifier = modifier,
            horizontalAlignment = Alignment.Horizontal.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = time.formatRelativeTime(),
                style = WidgetTheme.TextStyles.caption.copy(
                    color = if (cancelled) WidgetTheme.Colors.label3 else WidgetTheme.Colors.statusLive,
                    fontWeight = FontWeight.Medium,
                ),
                modifier = modifier.padding(horizontal = 4.dp),
            )
            Text(
                text = time.formatTimeOfDay(),
                style = WidgetTheme.TextStyles.caption.copy(
                    fontWeight = FontWeight.Medium,
                ),
                modifier = modifier.padding(horizontal = 4.dp),
            )
        }
    }

    @Composable
    fun Separator() {
        // A half-dp full-width line in the separator colour, used under the header and after each
        // departure.
        Spacer(
            modifier = GlanceModifier
                .height(0.5f.dp)
                .fillMaxWidth()
                .background(WidgetTheme.Colors.separator),
        )
    }

    /**
     * The header is kept above the message, so the stop name, clock and header tap action stay
     * available when the board has no departures.
     */
    @Composable
    fun EmptyScreen(
        clock: String,
        boardConfig: DepartureBoard,
        modifier: GlanceModifier = GlanceModifier.fillMaxSize(),
    ) {
        Column(
            modifier = modifier,
        ) {
            WidgetHeader(clock, boardConfig)
            // This inner column fills the remaining space and centres the message both ways.
            Column(
                modifier =
                GlanceModifier
                    .padding(
                        vertical = 16.dp,
                        horizontal = 32.dp,
                    )
                    .fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "No departures found",
                    style = WidgetTheme.TextStyles.caption.copy(
                        fontWeight = FontWeight.Medium,
                    ),
                    maxLines = 2,
                    modifier = GlanceModifier
                        .wrapContentWidth()
                        .padding(end = 8.dp),
                )
            }
        }
    }

    /**
     * Shown only when no departure config is stored: the way to pick a board for the widget.
     */
    @Composable
    fun ErrorScreen(
        modifier: GlanceModifier = GlanceModifier.fillMaxSize(),
    ) {
        // Only the outer column gets the fillMaxSize default and the padding. ErrorScreenContent
        // receives a plain GlanceModifier.
        Column(
            modifier =
            modifier
                .padding(
                    vertical = 16.dp,
                    horizontal = 32.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ErrorScreenContent(GlanceModifier)
        }
    }

    /**
     * Decodes only when both the config and the board text are non-blank. Any Throwable from
     * decoding is logged, together with the raw JSON, and the function falls through to the
     * placeholder, so a bad board never stops the widget from rendering.
     */
    @Composable
    private fun rememberConfig(config: String, board: String = ""): DepartureBoard = remember(config, board) {
        if (!config.isBlank() && !board.isBlank()) {
            try {
                return@remember jsonParser.decodeFromString(boardSerializer, board)
            } catch (e: Throwable) {
                Timber.e("Parsing error: $e")
                Timber.e("JSON: \n$board")
            }
        }
        // The placeholder board has a fixed id, the stop name "Loading" and two empty lists.
        // Content treats it as a board with no departures.
        DepartureBoard(
            stopId = "configId",
            stopName = "Loading",
            listOf(),
            listOf(),
        )
    }

    companion object {
        /**
         * Both sizes are 250dp wide: a short 100dp rectangle and a 250dp square, which are the two
         * layouts Responsive mode builds.
         */
        private val SMALL_RECTANGLE = DpSize(250f.dp, 100f.dp)
        private val BIG_SQUARE = DpSize(250f.dp, 250f.dp)
    }
}
