package dk.lanvenor.app.arch.extensions

import android.content.res.Resources
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Density-independent pixels to pixels. */
val Int.dp: Int
  get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp: Float
  get() = this * Resources.getSystem().displayMetrics.density

/** The call form that Java-minded callers use; the JVM names keep clear of the dp getters. */
@JvmName("intToDp")
fun Int.getDp(): Int = dp

@JvmName("floatToDp")
fun Float.getDp(): Float = dp

fun ViewGroup.getChildrenViews(): List<View> = (0 until childCount).map { getChildAt(it) }

fun View.performHapticFeedback() {
  performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

/**
 * Navigates only when the current destination has the action, so a second tap during a transition
 * does nothing instead of throwing.
 */
fun NavController.safeNavigate(directions: NavDirections) {
  val action = currentDestination?.getAction(directions.actionId) ?: graph.getAction(directions.actionId)
  if (action != null) {
    try {
      navigate(directions)
    } catch (e: IllegalArgumentException) {
      timber.log.Timber.w(e, "Navigation ignored")
    }
  }
}
