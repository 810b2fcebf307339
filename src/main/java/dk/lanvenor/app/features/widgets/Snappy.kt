/*
 * Snaps a NestedScrollView between offset 0 and snapTo, either from fling gestures it receives as
 * a gesture listener or from direct calls to toggle, snapUp and snapDown. Every path sets
 * isSnappedUp, shows the caret-down image when up and the lines image when down, starts a smooth
 * scroll, and reports the new state to the optional callback; snapUp and snapDown can skip that
 * report.
 */
package dk.lanvenor.app.features.widgets

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dp

class Snappy(
    private val scrollView: NestedScrollView,
    private val snapTo: Int,
    private val indicator: ImageView,
    private val snapCallback: ((Boolean) -> Unit)?
) : GestureDetector.SimpleOnGestureListener() {
    private var isSnappedUp = false

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (e1 == null) return false

        val velocityThreshold = 800.dp
        val currentPosition = scrollView.scrollY
        var snapDestination = snapTo
        // Fraction of the way to snapTo; beyond snapTo (ratio above 1) the fling is left unhandled
        // so ordinary scrolling continues.
        val ratio = currentPosition / snapTo.toFloat()
        if (ratio > 1) return false
        // Speed beats position: a fast negative velocityY snaps up, a fast positive one snaps
        // down, slower flings go to the nearer end, e.g. scrollY 40 with snapTo 100 gives ratio
        // 0.4 and snaps to 0.
        when {
            velocityY < -velocityThreshold -> snapDestination = snapTo
            velocityY > velocityThreshold -> snapDestination = 0
            ratio < 0.5f -> snapDestination = 0
            else -> {
                snapDestination = snapTo
            }
        }
        isSnappedUp = snapDestination != 0
        indicator.setImageResource(if (snapDestination == 0) R.drawable.ic_whitelines else R.drawable.ic_caret_down)
        scrollView.smoothScrollTo(0, snapDestination)
        snapCallback?.invoke(isSnappedUp)
        return true
    }

    fun toggle() {
        // Any offset above zero counts as up, so a partly scrolled view toggles down.
        val snapDestination = if (scrollView.scrollY > 0) 0 else snapTo
        isSnappedUp = snapDestination != 0
        indicator.setImageResource(if (snapDestination == 0) R.drawable.ic_whitelines else R.drawable.ic_caret_down)
        scrollView.smoothScrollTo(0, snapDestination)
        snapCallback?.invoke(isSnappedUp)
    }

    fun snapUp(suppressEvent: Boolean = false) {
        indicator.setImageResource(R.drawable.ic_caret_down)
        scrollView.smoothScrollTo(0, snapTo)
        isSnappedUp = true
        if (!suppressEvent) snapCallback?.invoke(true)
    }

    fun snapDown(suppressEvent: Boolean = false) {
        indicator.setImageResource(R.drawable.ic_whitelines)
        scrollView.smoothScrollTo(0, 0)
        isSnappedUp = false
        if (!suppressEvent) snapCallback?.invoke(false)
    }
}
