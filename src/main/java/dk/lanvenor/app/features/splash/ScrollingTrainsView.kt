/*
 * A horizontal strip inflates the transport carousel layout into itself and then scrolls on its
 * own in an endless loop. Attaching to a window starts the scroll animation and detaching cancels
 * it. Touches are swallowed, so the user cannot scroll it by hand.
 */
package dk.lanvenor.app.features.splash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import dk.lanvenor.app.R
import dk.taltaren.nstack.kotlin.util.extensions.dp

class ScrollingTrainsView : HorizontalScrollView {

	/**
	 * Lazy, so the animator is first built on attach, when resources and the inflated content are
	 * in place, and the same instance is then reused across attach and detach.
	 */
	private val animator by lazy { createAnimator() }

	constructor(context: Context) : this(context, null, 0)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	init {
		val inflater = LayoutInflater.from(context)
		inflater.inflate(R.layout.view_transport_carousel, this, true)
	}

	private fun createAnimator(): Animator {
		val duration: Long = 17500
		val separatorWidth = resources.getDimensionPixelSize(R.dimen.transport_scroller_separator_width)
		// One step is 72 dp plus one separator; if 72.dp came to 144 px and the separator to 4 px,
		// a step is 148 px and the target scrollX is 740 px.
		val scroll = ((48 + 24).dp + separatorWidth)
		// With a single value, ofInt animates "scrollX" from its current value to five steps, and
		// RESTART jumps back to that start value on every repeat.
		val animator: ObjectAnimator = ObjectAnimator.ofInt(this, "scrollX", scroll * 5)
		animator.duration = duration
		animator.interpolator = LinearInterpolator()
		animator.repeatCount = ValueAnimator.INFINITE
		animator.repeatMode = ValueAnimator.RESTART
		animator.startDelay = 0
		return animator
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		animator.start()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		animator.cancel()
	}

	/**
	 * Returns true without calling super, so touches are consumed here and never scroll the view.
	 */
	override fun onTouchEvent(ev: MotionEvent?): Boolean {
		//disable touches
		return true
	}
}
