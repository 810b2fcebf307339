// helpersHashCode is @PublishedApi internal in ConstraintLayout: read here as its own inline ConstraintLayout does
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dk.lanvenor.app.core.designsystem.components.cards

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.components.transportation.LineAndDirectionLabel
import dk.lanvenor.app.core.designsystem.components.transportation.TransportStopIcon
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.tint1
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import dk.lanvenor.app.features.nstack.Translation

@SuppressLint("KotlinConstantConditions", "ComplexMethod")
class DepartureboardConfigCardConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val board: DepartureBoardConfig,
    private val editMode: Boolean,
    private val changed: Int,
) {
    @Suppress("LongMethod")
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content() = with(scope) {
        /*
         * WARNING!!! See the safeguard section at the bottom of this function
         * */
        val lastHelperHashCode = helpersHashCode
        // Clears refs and helpers left by the previous composition. The hash was read just before
        // this, so the check at the end compares the old helpers against the rebuilt ones.
        reset()
        // All five refs are created even when the edit button or arrow is not shown, because the
        // title and line constraints reference them either way.
        val (stopIconRef, titleRef, iconRef, lineRef, editRef) = createRefs()
        val padding10 = Theme.dimens.medium1

        // Stop Icon
        TransportStopIcon(
            type = board.stopType,
            modifier = Modifier.constrainAs(stopIconRef, stopIconConstraints())
        )

        // Stop name
        Text(
            text = board.stopName,
            modifier = Modifier.constrainAs(
                ref = titleRef,
                constrainBlock = remember(stopIconRef, padding10, editMode, editRef, iconRef) {
                    // editMode is a remember key, so the title's constraint block is rebuilt
                    // whenever the mode toggles.
                    titleConstraints(stopIconRef, padding10, editMode, editRef, iconRef)
                },
            ),
            style = Theme.typography.title2
        )

        // Edit-Button
        if (editMode) {
            // The `!!` throws if the edit translation is missing.
            Text(
                text = Translation.defaultSection.edit!!,
                modifier = Modifier.constrainAs(
                    ref = editRef,
                    constrainBlock = remember(stopIconRef) { editConstraints(stopIconRef) },
                ),
                style = Theme.typography.body2.copy(color = tint1)
            )
        }

        // Line and directions - FlowRow to support word-wrap logic to directions
        FlowRow(
            verticalArrangement = Arrangement.Top,
            horizontalArrangement = Arrangement.spacedBy(Theme.dimens.small, Alignment.Start),
            modifier = Modifier.constrainAs(
                ref = lineRef,
                constrainBlock = remember(stopIconRef, iconRef) { lineConstraints(stopIconRef, iconRef) },
            ),
            maxItemsInEachRow = Int.MAX_VALUE,
        ) {
            // One label per line, each padded on top so wrapped rows stay spaced. Empty lines
            // leave the row empty.
            board.lines.forEach { directions ->
                LineAndDirectionLabel(
                    lineAndDirection = directions,
                    modifier = Modifier.padding(top = padding10),
                )
            }
        }

        // Result Arrow
        if (!editMode) {
            // Shown only outside edit mode, so the arrow and the edit button are never placed
            // together.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = board.stopName,
                modifier = Modifier.constrainAs(iconRef, iconConstraints())
            )
        }

        /*
        * START - WARNING!!!
        * When the helpers of the ConstraintLayout changed during this composition,
        * the layout has to be told so through onHelpersChanged.
        * */
        if (helpersHashCode != lastHelperHashCode) onHelpersChanged()
        /* WARNING!!! - END */
    }

    // The stop icon sits in the top start corner.
    private fun stopIconConstraints(): ConstrainScope.() -> Unit = {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
    }

    // The stop name is centred on the icon's row, between the icon and the edit button (edit mode)
    // or the arrow, and wraps within that width.
    private fun titleConstraints(
        stopIconRef: ConstrainedLayoutReference,
        padding: Dp,
        editMode: Boolean,
        editRef: ConstrainedLayoutReference,
        iconRef: ConstrainedLayoutReference,
    ): ConstrainScope.() -> Unit = {
        top.linkTo(stopIconRef.top)
        bottom.linkTo(stopIconRef.bottom)
        start.linkTo(stopIconRef.end, padding)
        if (editMode) end.linkTo(editRef.start, padding) else end.linkTo(iconRef.start, padding)
        width = Dimension.fillToConstraints
    }

    // The edit button ends the icon's row.
    private fun editConstraints(stopIconRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
        top.linkTo(stopIconRef.top)
        bottom.linkTo(stopIconRef.bottom)
        end.linkTo(parent.end)
    }

    // The lines start under the icon and wrap before the arrow.
    private fun lineConstraints(
        stopIconRef: ConstrainedLayoutReference,
        iconRef: ConstrainedLayoutReference,
    ): ConstrainScope.() -> Unit = {
        top.linkTo(stopIconRef.bottom)
        start.linkTo(stopIconRef.start)
        end.linkTo(iconRef.start)
        width = Dimension.fillToConstraints
    }

    // The arrow is centred vertically at the end.
    private fun iconConstraints(): ConstrainScope.() -> Unit = {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
