/*
 * Lays out one departure board card row in a ConstraintLayout. A stop-type icon sits at the start,
 * and a trailing arrow sits at the end. Between them, the stop name and a wrapping row of line
 * labels both stretch to fill the space. The name and the label row are both centred vertically on
 * the parent, so they share the same band. The editMode flag drops the arrow and adds an edit
 * caption under the icon, so every constraint that targets arrowRef checks the same flag.
 */
package dk.lanvenor.app.core.designsystem.components.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.components.transportation.LineAndDirectionLabel
import dk.lanvenor.app.core.designsystem.components.transportation.TransportStopIcon
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.tint1
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import dk.lanvenor.app.features.nstack.Translation

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun DepartureboardCardContent(board: DepartureBoard, editMode:Boolean = false) = ConstraintLayout(
    Modifier.fillMaxWidth()) {

    val (
        iconRef,
        nameRef,
        arrowRef,
        lineRef,
        edit
    ) = createRefs()

    // dimens8 sets the name's margins and each label's top padding, and dimens4 sets the
    // horizontal gap between labels.
    val dimens8 = Theme.dimens.medium1
    val dimens4 = Theme.dimens.small

    // Linked to both the parent's top and bottom, so the icon is centred vertically; the name and
    // the labels start from its end.
    TransportStopIcon(board.stopType, Modifier.constrainAs(iconRef) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
    })

    Text(text = board.stopName,
        modifier = Modifier.constrainAs(nameRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom )
            start.linkTo(iconRef.end, dimens8)
            // In edit mode there is no arrow, so the name ends at the parent's end edge instead
            if (editMode) end.linkTo(parent.end, dimens8) else end.linkTo(arrowRef.start, dimens8)
            // fillToConstraints sizes the name to the space between its anchors, less the two
            // margins, so a long name cannot push the arrow aside.
            width = Dimension.fillToConstraints
        },
        style = Theme.typography.title2)

    // The !! throws if the edit translation is null while editMode is true.
    if(editMode) Text(text = Translation.defaultSection.edit!!,
        modifier = Modifier.constrainAs(edit) {
            top.linkTo(iconRef.bottom)
            start.linkTo(iconRef.start)
        },
        style = Theme.typography.body2.copy(color = tint1))

    // Spans from the icon to the arrow, or to the parent's end edge in edit mode; width alone decides wrapping, since maxItemsInEachRow puts
    // no limit on labels per row.
    FlowRow(
        modifier = Modifier.constrainAs(lineRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Unlike the name, the label row starts at the icon's end with no margin.
            start.linkTo(iconRef.end)
            if (editMode) end.linkTo(parent.end) else end.linkTo(arrowRef.start)
            width = Dimension.fillToConstraints
        },
        horizontalArrangement = Arrangement.spacedBy(dimens4, Alignment.Start),
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ){
        // Adds one label per entry, in list order; the top padding also applies to the first row.
        for(lines in board.lines) LineAndDirectionLabel(lines,Modifier
            .padding(top = dimens8))
    }

    // The stop name serves as the arrow's accessibility description.
    if(!editMode) Icon(painterResource(id = R.drawable.ic_arrow_right), contentDescription = board.stopName,
        modifier = Modifier.constrainAs(arrowRef) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    )

}
