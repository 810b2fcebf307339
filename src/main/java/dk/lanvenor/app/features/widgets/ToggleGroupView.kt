/*
 * Implements a horizontal segmented toggle whose TextView children act as options, with one shared
 * drawable painted behind the selected child. Touches, not clicks, drive selection: the touch
 * listener finds the child under the finger's x position and hands the old and new views to
 * selectView, which slides the drawable's edges and cross-fades text colors. The rectangle in bnds
 * is shared by the animators, setSelectedIndex and dispatchDraw, and the drawable is given its
 * values each time it changes. setSelectedIndex jumps straight to a child without animation or
 * callback, while a touch-driven change reports through toggleGroupViewCallback when its animation
 * ends.
 */
package dk.lanvenor.app.features.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.getChildrenViews
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.util.extensions.getChildren

class ToggleGroupView : LinearLayout {

  var selectedView: TextView? = null

  lateinit var selectedBgDrawable: Drawable
  /**
   * Set on the first dispatchDraw so the drawable is placed from the selected child's laid-out
   * edges only once, after layout.
   */
  var hasSetBounds: Boolean = false

  constructor(context: Context) : super(context) {
    orientation = HORIZONTAL
    ResourcesCompat.getDrawable(resources, R.drawable.tint1_28dp, null)?.let { selectedBgDrawable = it }

    setOnTouchListener { v, event ->
      if (event.action == MotionEvent.ACTION_DOWN) performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
      (v as ViewGroup).getChildrenViews().forEach {
        val outRect = Rect()
        it.getHitRect(outRect)
        // Strict comparisons mean an x exactly on a child's edge matches no child.
        if (event.x > outRect.left && event.x < outRect.right) {
          if (it != selectedView && it is TextView) {
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            // A TextView child exists here, and addView makes the first TextView added the
            // selection, so selectedView is already set.
            val from = selectedView!!
            val to = it
            // Assigned before the animation so the end callback reports the new view.
            selectedView = to
            selectView(from, to)
          }
        }
      }
      // Every event is consumed, so the children themselves never receive touches.
      true
    }

    this.contentDescription = Translation.ticketconfig.zoneCountLabel

    this.isFocusableInTouchMode = true
    this.isFocusable = true
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    orientation = HORIZONTAL
    ResourcesCompat.getDrawable(resources, R.drawable.tint1_28dp, null)?.let { selectedBgDrawable = it }

    setOnTouchListener { v, event ->
      if (event.action == MotionEvent.ACTION_DOWN) performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
      (v as ViewGroup).getChildrenViews().forEach {
        val outRect = Rect()
        it.getHitRect(outRect)
        if (event.x > outRect.left && event.x < outRect.right) {
          if (it != selectedView && it is TextView) {
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            val from = selectedView!!
            val to = it
            selectedView = to
            selectView(from, to)
          }
        }
      }
      true
    }

    this.contentDescription = Translation.ticketconfig.zoneCountLabel

    this.isFocusableInTouchMode = true
    this.isFocusable = true
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context,
      attrs,
      defStyle
  ) {
    orientation = HORIZONTAL
    ResourcesCompat.getDrawable(resources, R.drawable.tint1_28dp, null)?.let { selectedBgDrawable = it }
    setOnTouchListener { v, event ->
      if (event.action == MotionEvent.ACTION_DOWN) performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
      (v as ViewGroup).getChildrenViews().forEach {
        val outRect = Rect()
        it.getHitRect(outRect)
        if (event.x > outRect.left && event.x < outRect.right) {
          if (it != selectedView && it is TextView) {
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            val from = selectedView!!
            val to = it
            selectedView = to
            selectView(from, to)
          }
        }
      }
      true
    }

    this.contentDescription = Translation.ticketconfig.zoneCountLabel

    this.isFocusableInTouchMode = true
    this.isFocusable = true
  }

  /**
   * All addView overloads of ViewGroup lead here, so XML-inflated and programmatic children both
   * get their initial color.
   */
  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    if (child is TextView) {
      if (selectedView == null) selectedView = child
      setTextView(child)
    }
  }

  private fun selectView(oldv: TextView, newv: TextView) {
    // Cancelling a running animator also fires its onAnimationEnd, so the callback is invoked for
    // the interrupted change too, reporting the current selectedView.
    currentAnimator?.cancel()

    val leftAnim = ValueAnimator.ofInt(oldv.left, newv.left).apply {
      addUpdateListener { mator ->
        bnds.left = mator.animatedValue as Int
        selectedBgDrawable.bounds = bnds
        invalidate()
      }
    }

    val rightAnim = ValueAnimator.ofInt(oldv.right, newv.right).apply {
      addUpdateListener { mator ->
        bnds.right = mator.animatedValue as Int
        selectedBgDrawable.bounds = bnds
        invalidate()
      }
    }

    val animToColor = ObjectAnimator.ofObject(
      oldv, "textColor", ArgbEvaluator(),
      ContextCompat.getColor(context, R.color.onColor1),
      ContextCompat.getColor(context, R.color.label2)
    )
    // Runs outside the set, so the old label dims in 100 ms while the background is still sliding.
    animToColor.duration = 100

    val animFromColor = ObjectAnimator.ofObject(
      newv, "textColor", ArgbEvaluator(),
      ContextCompat.getColor(context, R.color.label2),
      ContextCompat.getColor(context, R.color.onColor1)
    )
    // The set's duration below is applied to every animation it plays, so this value is replaced
    // by shortAnimationDuration.
    animFromColor.duration = 250

    // Reset to the old view's rectangle before start; the update listeners read bnds when they
    // fire, so they edit this new Rect, with left and right moving separately, for example from
    // 0..120 to 120..240.
    bnds = Rect(oldv.left, oldv.top, oldv.right, oldv.bottom)
    selectedBgDrawable.bounds = bnds

    currentAnimator = AnimatorSet().apply {
      duration = shortAnimationDuration
      interpolator = FastOutSlowInInterpolator()
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          selectedView?.let { toggleGroupViewCallback?.invoke(indexOfChild(it), it) }
        }
      })
      play(leftAnim)
        .with(rightAnim)
        .with(animFromColor)
      start()
    }

    animToColor.start()
    contentDescription = newv.text
    // Lets accessibility services announce the newly selected label.
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
  }

  fun setTextView(child: TextView) {
    if (selectedView == child) child.setTextColor(resources.getColor(R.color.onColor1))
    else child.setTextColor(resources.getColor(R.color.label2))
  }

  fun getSelectedIndex(): Int {
    // Yields 0 when nothing is selected, and indexOfChild returns -1 if the selected view is no
    // longer a child.
    return if (selectedView == null) 0
    else indexOfChild(selectedView)
  }

  fun setSelectedIndex(i: Int) {
    // Negative indexes are ignored, and an index at or past childCount changes nothing but still
    // redraws.
    if (i < 0) return

    if (i < childCount) {
      // The cast expects a TextView at that index.
      selectedView = getChildAt(i) as TextView
      getChildren().forEach {
        if (it is TextView) it.setTextColor(ContextCompat.getColor(context, R.color.label2))
      }

      selectedView?.setTextColor(ContextCompat.getColor(context, R.color.onColor1))

      selectedView?.let {
        bnds = Rect(it.left, it.top, it.right, it.bottom)
        selectedBgDrawable.bounds = bnds
      }
    }
    invalidate()
  }

  private var currentAnimator: Animator? = null
  private var shortAnimationDuration: Long = 250
  private var bnds = Rect()

  var toggleGroupViewCallback: ((Int, TextView) -> Unit)? = null

  override fun dispatchDraw(canvas: Canvas) {
    // Runs on the first draw only; later layout changes move the background only through
    // selectView or setSelectedIndex.
    if (!hasSetBounds) {
      hasSetBounds = true
      selectedView?.let {
        bnds = Rect(it.left, it.top, it.right, it.bottom)
        selectedBgDrawable.bounds = bnds
      }
    }
    // Drawn before super.dispatchDraw so the background sits behind the children's text.
    selectedBgDrawable.draw(canvas)
    super.dispatchDraw(canvas)
  }

}
