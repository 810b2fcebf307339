/*
 * Shows a product option with its name, price and a quantity stepper, and reports quantity changes
 * to its callbacks. Properties can come from XML attributes in the constructors, but their setters
 * only redraw once onAttachedToWindow has inflated the binding and set hasInitialized; before that
 * they just store values and invoke any callbacks already set. Button taps pass through
 * productOptionPreChangeCallback before increment or decrement change count. The count setter then
 * refreshes the text and styling and calls productOptionAmountCallback.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import dk.lanvenor.app.R
import dk.lanvenor.app.databinding.ViewProductOptionBinding
import dk.lanvenor.app.features.nstack.Translation

import timber.log.Timber

class ProductOptionView : FrameLayout {
    var productOptionChangeCallback: (() -> Unit)? = null
    var productOptionAmountCallback: ((count: Int) -> Unit)? = null
    /**
     * Called with true before an increment and false before a decrement; returning false cancels
     * the step, while a null callback lets every step through.
     */
    var productOptionPreChangeCallback: ((direction: Boolean) -> Boolean)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        getAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getAttributes(attrs)
    }

    var text: String = ""
        set(value) {
            field = value
            updateDisplay()
            productOptionChangeCallback?.invoke()
        }

    var price: Double = 0.0
        set(value) {
            field = value
            updateDisplay()
            productOptionChangeCallback?.invoke()
        }

    /**
     * Each assignment refreshes text and styling and reports the new value to
     * productOptionAmountCallback.
     */
    var count: Int = 0
        set(value) {
            field = value
            updateDisplay()
            updateBackground()
            productOptionAmountCallback?.invoke(field)
        }
    /**
     * Does not call updateBackground, so button styling reflects a new minimum only at the next
     * count change or the first attach.
     */
    var minimumCount: Int = 0
        set(value) {
            field = value
            updateDisplay()
        }

    fun increment() {
        // count++ goes through the count setter, so display, styling and the amount callback
        // update before the haptic tick.
        count++
        performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        updateDisplay()
    }

    fun decrement() {
        // Stops at zero; minimumCount is not checked here.
        if (count > 0)
        {
            count--
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            updateDisplay()
        }
    }


    var useAddonStyle: Boolean = false
        set(value) {
            field = value
            updateDisplay()
        }

    private var hasInitialized: Boolean = false
    private var autoTrans: Transition? = null

    lateinit var binding: ViewProductOptionBinding

    private fun getAttributes(attrs: AttributeSet?) {
        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ProductOptionView, 0, 0)

        // Indices into R.styleable.ProductOptionView
        try {
            // Styleable indices are 0 useAddonStyle, 1 count, 2 minimumCount, 3 price as a string
            // and 4 text; a price that doesn't parse becomes 0.0.
            text = a.getString(4) ?: ""
            price = (a.getString(3)?.toDoubleOrNull()) ?: 0.0
            count = a.getInteger(1, 0)
            minimumCount = a.getInteger(2, 0)
            useAddonStyle = a.getBoolean(0, false)
        } finally {
            // recycle runs even when a read throws.
            a.recycle()
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding, transition and click listeners are set up only on the first attach; later
        // re-attachments keep them.
        if (hasInitialized)
            return
        binding = ViewProductOptionBinding.inflate(LayoutInflater.from(context), this, true)
        autoTrans = TransitionInflater.from(context).inflateTransition(R.transition.fade_transition)
        autoTrans?.duration = 250
        binding.optionAddButtonIb.setOnClickListener {
            if (productOptionPreChangeCallback?.invoke(true) != false)
                increment()
        }
        binding.optionBlueIncIb.setOnClickListener {
            if (productOptionPreChangeCallback?.invoke(true) != false)
                increment()
        }
        binding.optionBlueDecIb.setOnClickListener {
            if (productOptionPreChangeCallback?.invoke(false) != false)
                decrement()
        }
        hasInitialized = true
        updateDisplay()
        updateBackground()
        // Leaves clicks to the inner buttons rather than the frame itself.
        isClickable = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // binding is lateinit, so this must only run after the first attach.
        binding.optionAddButtonIb.isEnabled = enabled
        binding.optionBlueIncIb.isEnabled = enabled
        binding.optionBlueDecIb.isEnabled = enabled
        binding.optionRoot.isEnabled = enabled
    }

    private fun updateBackground() {
        if (!hasInitialized)
            return
        autoTrans?.let {
            // Animates the background and visibility changes below with the 250 ms fade.
            TransitionManager.beginDelayedTransition(this, it)
        }
        if (minimumCount > 0) {
            binding.optionAddButtonIb.background =
                ContextCompat.getDrawable(context, if (useAddonStyle) R.drawable.shape_greygradient_20dp else R.drawable.shape_lightnavyblue_20dp)
            binding.optionAddButtonIb.imageTintList =
                ContextCompat.getColorStateList(context, R.color.onColor1)
        } else {
            binding.optionAddButtonIb.background =
                ContextCompat.getDrawable(context, R.drawable.ripple_lightgrey_round)
            binding.optionAddButtonIb.imageTintList =
                ContextCompat.getColorStateList(context, R.color.tint1)
        }

        if (count > 0) {
            binding.optionCountTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.optionCountTv.background =
                ContextCompat.getDrawable(context, if (useAddonStyle) R.drawable.shape_greygradient_20dp else R.drawable.shape_lightnavyblue_20dp)
            binding.optionAddButtonsLl.background =
                ContextCompat.getDrawable(context, if (useAddonStyle) R.drawable.shape_greygradient_20dp else R.drawable.shape_lightnavyblue_20dp)
            // At the minimum only the single add button shows and the stepper is hidden; for
            // example, with minimumCount 1, count 1 shows the add button and count 2 shows the
            // stepper.
            if (count == minimumCount) {
                binding.optionAddButtonsLl.visibility = View.INVISIBLE
                binding.optionAddButtonIb.visibility = View.VISIBLE
            } else {
                binding.optionAddButtonsLl.visibility = View.VISIBLE
                binding.optionAddButtonIb.visibility = View.INVISIBLE
            }
        } else {
            binding.optionCountTv.setTextColor(ContextCompat.getColor(context, R.color.label3))
            binding.optionCountTv.background =
                ContextCompat.getDrawable(context, R.drawable.ripple_lightgrey_round)
            binding.optionAddButtonsLl.visibility = View.INVISIBLE
            binding.optionAddButtonIb.visibility = View.VISIBLE
        }
    }

    private fun updateDisplay() {
        if (!hasInitialized)
            return
        binding.optionCountTv.text = count.toString()
        binding.optionTextTsTv.textLine1 = text
        // Two decimals formatted in the default locale, followed by the translated currency label,
        // so a price of 12.5 shows as 12.50 with that label.
        binding.optionTextTsTv.textLine2 = "%.2f ${Translation.defaultSection.danishCrowns}".format(price)
        updateContentDescription()
    }

    private fun updateContentDescription() {
        // Joins count and both text lines with spaces, so screen readers announce quantity, name
        // and price together.
        contentDescription = "$count ${binding.optionTextTsTv.textLine1} ${binding.optionTextTsTv.textLine2}"
    }

    fun getTotal(): Double {
        // Quantity times unit price, for example 3 × 12.5 = 37.5, logged at verbose level.
        val total = count * price
        Timber.v("Price $text = $total")
        return total
    }
}
