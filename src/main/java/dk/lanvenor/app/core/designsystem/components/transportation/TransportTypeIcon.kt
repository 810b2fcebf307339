/*
 * Shows a transport-type icon that picks up the surrounding content colour by default. It chooses
 * a drawable from ordered checks on TransportType, and its label defaults to type.str.
 */
package dk.lanvenor.app.core.designsystem.components.transportation

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.transportation.TransportType
import dk.lanvenor.app.core.domain.model.transportation.isBus
import dk.lanvenor.app.core.domain.model.transportation.isMetro

@Composable
fun TransportTypeIcon(
    type: TransportType,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    contentDescription: String = type.str,
) {
    // The first matching branch wins, so the isMetro and isBus checks come before the exact
    // matches. Any type not matched above falls back to the generic train drawable.
    val id = when {
        type.isMetro -> R.drawable.ic_transport_type_metro
        type.isBus -> R.drawable.ic_transport_type_bus
        type == TransportType.STrain -> R.drawable.ic_transport_type_train_s
        type == TransportType.TrainRegional -> R.drawable.ic_transport_type_train_regional
        else -> R.drawable.ic_transport_type_train
    }
    // Unlike TransportStopIcon, this tints the drawable, so it takes the caller's or
    // LocalContentColor's colour.
    Icon(
        painter = painterResource(id),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}
