/*
 * Shows a stop-type icon in the drawable's own colours. Each StopType is mapped to a drawable,
 * which is passed to Icon with Color.Unspecified so no tint is applied.
 */
package dk.lanvenor.app.core.designsystem.components.transportation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.transportation.StopType

@Composable
fun TransportStopIcon(type: StopType, modifier: Modifier = Modifier) {
    // The when has no else branch, so adding a StopType value stops this from compiling until it
    // is given a drawable here.
    val id =
        when (type) {
            StopType.Metro -> R.drawable.ic_stop_metro
            StopType.Bus -> R.drawable.ic_stop_bus
            StopType.Train -> R.drawable.ic_stop_train
            StopType.STrain -> R.drawable.ic_stop_strain
            StopType.Unknown -> R.drawable.ic_stop
            StopType.Localtrain -> R.drawable.ic_stop_localtrain
        }
    // The accessibility label is the type's name, for example "Metro".
    Icon(
        painter = painterResource(id),
        contentDescription = "${type.name}",
        modifier = modifier,
        tint = Color.Unspecified,
    )
}
