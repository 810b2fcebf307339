/*
 * Extends the Material radio button so its label is built from three parts, each with its own text
 * appearance: a first line, a price on the same line after it, and a second line. Every text and
 * style setter, setTextColor and setText funnel into makeText. makeText rebuilds the whole
 * spannable label from the current fields and passes it to the base setText. XML attributes seed
 * the fields during construction. Once a text color is set, overrideTextColor stays true, so later
 * rebuilds keep painting one color across the label.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.annotation.StyleRes

import com.google.android.material.radiobutton.MaterialRadioButton

import dk.lanvenor.app.R

/**
 * Radio button with two styled text lines and a price label after the first line.
 * */
class TwoStyleRadioButtonWithPrice : MaterialRadioButton {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.appcompat.R.attr.radioButtonStyle) {
        getPriceAttributes(attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getPriceAttributes(attrs)
    }

    @StyleRes
    var styleLine1: Int = 0
        set(value) {
            field = value
            makeText()
        }

    @StyleRes
    var styleLine2: Int = 0
        set(value) {
            field = value
            makeText()
        }

    @StyleRes
    var stylePrice: Int = 0
        set(value) {
            field = value
            makeText()
        }

    var textLine1: String = ""
        set(_text) {
            field = _text
            makeText()
        }

    var textPrice: String = ""
        set(price) {
            field = price
            makeText()
        }

    var textLine2: String = ""
        set(value) {
            field = value
            makeText()
        }

    var overrideTextColor = false

    /**
     * Reads the TypedArray by position in R.styleable.TwoStyleRadioButtonWithPrice, so indexes 0
     * to 5 must stay in step with that styleable's attribute order. Missing strings become empty,
     * and missing styles fall back to the Title, Caption and Overline styles.
     */
    private fun getPriceAttributes(attrs: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TwoStyleRadioButtonWithPrice, 0, 0)
        try {
            textLine1 = array.getString(3) ?: ""
            textLine2 = array.getString(4) ?: ""
            textPrice = array.getString(5) ?: ""
            styleLine1 = array.getResourceId(0, R.style.Title_Title1)
            styleLine2 = array.getResourceId(1, R.style.Caption_Caption1)
            // The price defaults to the "Utility Overline" style.
            stylePrice = array.getResourceId(2, R.style.Utility_Overline)

            super.setAllCaps(false)
            super.setEllipsize(TextUtils.TruncateAt.END)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle()
        }

        isClickable = true
        makeText()
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        overrideTextColor = true
        makeText()
    }

    // Builds the styled text from the lines and the price and sets it
    private fun makeText() {
        val spannableString = SpannableStringBuilder()
        // A blank part is left out together with its separator. For example, "Adult", "50" and
        // "Zone 1" give "Adult  50\nZone 1", with style spans over 0–5, 7–9 and 10–16.
        if (!textLine1.isBlank()) {
            var startLength = spannableString.length
            spannableString.append(textLine1)
            spannableString.setSpan(TextAppearanceSpan(context, styleLine1), startLength, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!textPrice.isBlank()) {
            spannableString.append("  ")
            var startLength = spannableString.length
            spannableString.append(textPrice)
            spannableString.setSpan(TextAppearanceSpan(context, stylePrice), startLength, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!textLine2.isBlank()) {
            spannableString.append("\n")
            var startLength = spannableString.length
            spannableString.append(textLine2)
            spannableString.setSpan(TextAppearanceSpan(context, styleLine2), startLength, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // This is set only after setTextColor(Int) has been called. The span covers the whole
        // label with the default color of the current text color list.
        if (overrideTextColor) {
            spannableString.setSpan(ForegroundColorSpan(textColors.defaultColor), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        super.setText(spannableString)
        requestLayout()
        invalidate()
    }

    /**
     * A null argument leaves that part unchanged. Each non-null one already rebuilds through its
     * setter, and the final makeText still rebuilds when all three are null.
     */
    fun setText(_text1: String?, _text2: String?, _price: String?) {
        if(_text1 != null) {
            textLine1 = _text1
        }
        if(_text2 != null) {
            textLine2 = _text2
        }
        if(_price != null) {
            textPrice = _price
        }
        makeText()
    }

    /**
     * Even a null listener is replaced by a wrapper, so every click still performs the
     * context-click haptic feedback before delegating.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener {
            this.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            l?.onClick(this)
        }
    }
}
