/*
 * Renders one departure board as a card: a coloured outer card whose padding and status banner
 * show whether the board was changed or deleted, wrapped around an inner card with a header, a
 * capped list of departures, an empty-state prompt and an expand toggle. DepartureBoardCard builds
 * everything from the DepartureBoard passed in plus the animatedPadding value the caller supplies.
 * Its only local state is the expanded flag. ShowMoreButton is a stateless toggle that reports
 * clicks back, so the card flips that flag.
 */
package dk.lanvenor.app.features.departureboards.list.components.board

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.core.domain.model.transportation.StopType
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import dk.lanvenor.app.core.domain.model.transportation.stopType
import dk.lanvenor.app.features.nstack.Translation

/**
 * Callers drive the status highlight by animating animatedPadding. For an Unchanged board that
 * value has no visible effect, because both padding and banner ignore it.
 */
@Composable
fun DepartureBoardCard(
    modifier: Modifier = Modifier,
    departureBoard: DepartureBoard,
    animatedPadding: Float = 0F,
    onDepartureClick: (Departure) -> Unit = {},
    onEditBoardClick: () -> Unit = {},
) {
    // Collapsing only applies above three departures. With three or fewer, the whole list shows
    // and no toggle is drawn.
    val shouldShowExpandButton = departureBoard.departures.size > 3

    // Keyed on shouldShowExpandButton, so the flag resets whenever a board crosses the
    // three-departure threshold. A short board starts expanded and a long one starts collapsed.
    val isExpanded = remember(shouldShowExpandButton) {
        mutableStateOf(!shouldShowExpandButton)
    }

    // take() accepts a count larger than the list. The collapsed value 3 only ever meets lists
    // longer than three, so it always cuts the list to three rows.
    val visibleDepartures = when (isExpanded.value) {
        true -> departureBoard.departures.size
        false -> 3
    }

    // Works out to 4 * animatedPadding dp. For example, animatedPadding 1 gives a 4dp frame and
    // 0.5 gives 2dp.
    val padding = when (departureBoard.status) {
        DepartureBoard.Status.Unchanged -> 0F
        else -> 8 * (animatedPadding / 2)
    }

    // This colour only shows through the padding around the inner card, so it reads as a frame.
    // With no padding it is hidden.
    val color = when (departureBoard.status) {
        DepartureBoard.Status.Deleted -> Theme.colors.error
        DepartureBoard.Status.Changed -> Theme.colors.primary
        else -> Color.Transparent
    }

    Card(
        modifier = modifier,
        backgroundColor = color,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(padding.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shown only for Changed or Deleted boards, and only once animatedPadding exceeds 0.5,
            // which means the frame is wider than 2dp.
            AnimatedVisibility(
                visible = (
                        departureBoard.status == DepartureBoard.Status.Changed ||
                                departureBoard.status == DepartureBoard.Status.Deleted
                        ) && animatedPadding > 0.5F
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Changed pairs its notice with a tick icon and Deleted pairs its notice with
                    // a trash icon.
                    val statusCopy = when (departureBoard.status) {
                        DepartureBoard.Status.Changed -> Translation.departureboard.changedNotification
                        DepartureBoard.Status.Deleted -> Translation.departureboard.deletedNotification
                        else -> ""
                    }
                    // The !! throws a NullPointerException if the translation value is null.
                    Text(
                        modifier = Modifier.padding(Theme.dimens.medium3),
                        text = statusCopy!!,
                        color = Theme.colors.onPrimary,
                        textAlign = TextAlign.Center,
                        style = Theme.typography.caption3,
                    )
                    val ico = when (departureBoard.status) {
                        DepartureBoard.Status.Changed -> R.drawable.smalltick
                        DepartureBoard.Status.Deleted -> R.drawable.smalltrash
                        else -> R.drawable.nothing
                    }
                    Icon(
                        painter = painterResource(id = ico),
                        contentDescription = null,
                        tint = Theme.colors.onPrimary
                    )
                }
            }

            Card(
                backgroundColor = Theme.colors.background,
                elevation = 0.dp
            ) {
                // animateContentSize smooths the height change when the list expands, collapses or
                // its contents change.
                Column(
                    modifier = Modifier.animateContentSize(),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Checks run in order. Any departure whose name contains "lokalbane"
                    // (case-insensitive) wins. Next, every departure being STrain gives STrain.
                    // Otherwise the first line's transportType is mapped, falling back to Unknown
                    // when there are no lines or no mapping. The isNotEmpty guard matters because
                    // all() returns true on an empty list.
                    val stopType = when {
                        departureBoard.departures.any { it.name.contains("lokalbane", ignoreCase = true) } -> StopType.Localtrain
                        departureBoard.departures.isNotEmpty() && departureBoard.departures.all { it.transportType == TransportType.STrain } -> StopType.STrain
                        else -> departureBoard.lines.firstOrNull()?.transportType?.stopType ?: StopType.Unknown
                    }

                    DepartureBoardHeader(
                        type = stopType,
                        stopName = departureBoard.stopName,
                        modifier = Modifier.padding(
                            horizontal = Theme.dimens.medium2,
                        ),
                        onEditBoardClick = onEditBoardClick
                    )

                    // Each row gets a divider above it, so the first divider separates the header
                    // from the list.
                    departureBoard.departures.take(visibleDepartures).forEach { departure ->
                        Divider()

                        DepartureItem(
                            departure = departure,
                            onClick = { onDepartureClick(departure) }
                        )
                    }

                    // The empty state offers the same edit callback as the header, letting the
                    // user adjust the board from here too.
                    if (departureBoard.departures.isEmpty()) {
                        Divider()
                        Text(
                            text = Translation.departureboard.emptyText!!,
                            modifier = Modifier.padding(
                                start = Theme.dimens.huge,
                                end = Theme.dimens.huge,
                                top = Theme.dimens.huge,
                                bottom = Theme.dimens.medium3
                            ),
                            textAlign = TextAlign.Center,
                            style = Theme.typography.caption2,
                        )

                        AppButton(
                            text = Translation.departureboard.adjustButton!!,
                            modifier = Modifier
                                .heightIn(min = 32.dp)
                                .align(Alignment.CenterHorizontally),
                            type = AppButtonType.Primary,
                            onClick = onEditBoardClick
                        )

                        Spacer(
                            modifier = Modifier.size(size = Theme.dimens.medium3)
                        )
                    }

                    // Clicking flips isExpanded, which recomputes visibleDepartures on the next
                    // recomposition and switches the button label and chevron.
                    if (shouldShowExpandButton) {
                        Divider()

                        ShowMoreButton(
                            expanded = isExpanded.value,
                            onClick = { isExpanded.value = !isExpanded.value }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Holds no state; the caller owns expanded and decides what onClick does.
 */
@Composable
internal fun ShowMoreButton(
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The trailing !! applies to whichever translation the when picked, so either one being
        // null throws.
        AppButton(
            text = when (expanded) {
                true -> Translation.departureboard.showFewerDepartures
                false -> Translation.departureboard.showMoreDepartures
            }!!,
            type = AppButtonType.Text,
            onClick = onClick
        )

        // The chevron drawable points right. A rotation of 90 turns it down while collapsed and
        // -90 turns it up while expanded, and the change is animated between the two.
        val rotation: Float by animateFloatAsState(if (expanded) -90f else 90f)

        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.rotate(rotation),
            tint = Theme.colors.primary
        )
    }
}
