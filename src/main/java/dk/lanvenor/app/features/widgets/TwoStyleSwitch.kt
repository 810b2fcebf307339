/*
 * Extends the Material switch so its label shows a styled first line and an optional styled second
 * line. The first line can use separate texts for the checked and unchecked states. Each property
 * setter and setText rebuild the label through makeText, which picks the first-line text from
 * isChecked and falls back to textLine1 when the matching On or Off text is null. XML attributes
 * seed the fields during construction. The checked-change and click overrides wrap callers'
 * listeners to add haptic feedback, and the checked-change wrapper also refreshes the
 * state-dependent first line.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.CompoundButton

import androidx.annotation.StyleRes

import com.google.android.material.switchmaterial.SwitchMaterial

import dk.lanvenor.app.R

/**
 * Customized Material Switch. Can either contain static text
 * or can change the [textLine1] based on state.
 * */
open class TwoStyleSwitch : SwitchMaterial {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.switchStyle) {
        getAttributes(attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.switchStyle) : super(context, attrs, defStyleAttr) {
        getAttributes(attrs)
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

    // To be used when state is changed.
    // Default line 1 text will be used if they are left unset
    var textLine1Off: String? = null
        set(_text) {
            field = _text
            makeText()
        }

    var textLine1On: String? = null
        set(_text) {
            field = _text
            makeText()
        }

    var textLine1: String = ""
        set(_text) {
            field = _text
            makeText()
        }

    var textLine2: String = ""
        set(value) {
            field = value
            makeText()
        }

    var overrideTextColor = false

    /**
     * Positions 0 to 5 index R.styleable.TwoStyleSwitch and must match its attribute order. The On
     * and Off texts stay null when absent, so makeText falls back to textLine1.
     */
    private fun getAttributes(attrs: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TwoStyleSwitch, 0, 0)
        try {
            textLine1 = array.getString(2) ?: ""
            textLine1On = array.getString(4)
            textLine1Off = array.getString(3)
            textLine2 = array.getString(5) ?: ""
            styleLine1 = array.getResourceId(0, R.style.Title_Title1)
            styleLine2 = array.getResourceId(1, R.style.Caption_Caption1)

            super.setAllCaps(false)
            super.setEllipsize(TextUtils.TruncateAt.END)
        } finally {
            array.recycle()
        }

        // performHapticFeedback in both listener wrappers only takes effect while this flag is
        // true.
        isHapticFeedbackEnabled = true
        isClickable = true

        makeText()
    }

    // Sets both lines at once; a null argument leaves that line unchanged.
    fun setText(_text1: String?, _text2: String?) {
        if(_text1 != null) {
            this.textLine1 = _text1
        }
        if(_text2 != null) {
            this.textLine2 = _text2
        }
        makeText()
    }

    // Builds the styled text for the current checked state and sets it
    private fun makeText() {
        // Example: checked, with textLine1On "On" and textLine2 "Wi-Fi", gives "On\nWi-Fi". The
        // first style covers 0–2 and the second covers 2–8, newline included. With a blank second
        // line, the second span is zero length.
        val text1 = if (this.isChecked) {
            textLine1On ?: textLine1
        } else {
            textLine1Off ?: textLine1
        }
        val text = if (!textLine2.isBlank()) {
            "$text1\n${textLine2}"
        } else {
            text1
        }
        val spannableString = SpannableString(text)
        spannableString.setSpan(TextAppearanceSpan(context, styleLine1), 0, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(TextAppearanceSpan(context, styleLine2), text1.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (overrideTextColor) {
            spannableString.setSpan(ForegroundColorSpan(textColors.defaultColor), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        super.setText(spannableString)
        requestLayout()
        invalidate()
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener { buttonView, isChecked ->
            this.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            // A change of state only recomputes the label here. The On/Off texts therefore follow
            // the checked state only after a checked-change listener has been set, even a null
            // one.
            if(textLine1On != null || textLine1Off != null) {
                makeText()
            }
            listener?.onCheckedChanged(this, isChecked)
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener {
            this.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            l?.onClick(this)
        }
    }
}
