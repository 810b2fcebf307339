/*
 * Holds one reusable composable lambda that draws the add icon, labelled with the
 * create-departure-board translation and tinted with the theme's primary colour.
 */
package dk.lanvenor.app.features.departureboards.list.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation

/**
 * The lambda is created once as a property of this object and shared by every caller instead of
 * being rebuilt each time.
 */
@Suppress("ClassName", "TopLevelComposableFunctions")
internal object ComposableSingletonsDepartureBoardsHeader {

    /* Cache of the lambda expressions */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = Translation.myDot.createDepartureBoardButton,
            tint = Theme.colors.primary
        )
    }
}
