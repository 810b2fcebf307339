// Stand-in for the NStack Kotlin client's extensions (dk.taltaren.nstack.kotlin.util.extensions),
// written from the app's calls: ScrollingTrainsView.kt uses Int.dp; TicketIconView.kt and
// ToggleGroupView.kt use ViewGroup.getChildren().
package dk.taltaren.nstack.kotlin.util.extensions

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt

/** This many density-independent pixels in pixels, at the display's density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** The group's direct children, in order. */
fun ViewGroup.getChildren(): List<View> = (0 until childCount).map { getChildAt(it) }
