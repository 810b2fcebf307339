/*
 * Works as a radio button that shows two separately styled lines. Assigning either string or
 * either style rebuilds the spanned label through makeText, so the displayed text follows each
 * change immediately. The constructors read the initial lines and styles from XML, defaulting to
 * Title_Title1 and Caption_Caption1 styles, turn off all-caps and enable haptics and clicking.
 * After setTextColor has been called once, every rebuild adds that color across both lines.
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

import androidx.annotation.StyleRes

import com.google.android.material.radiobutton.MaterialRadioButton

import dk.lanvenor.app.R

open class TwoStyleRadioButton : MaterialRadioButton {

    var overridTextColor: Boolean = false

    var textLine1: String = ""
        set(value) {
            field = value
            makeText()
        }

    var textLine2: String = ""
        set(value) {
            field = value
            makeText()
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


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        com.google.android.material.R.attr.radioButtonStyle
    ) {
        // getAttributes already ran inside the three-argument constructor this delegates to.
        getAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        getAttributes(attrs)
    }

    private fun getAttributes(attrs: AttributeSet?) {

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TwoStyleRadioButton,
            0, 0
        )

        try {
            textLine1 = a.getString(R.styleable.TwoStyleRadioButton_text_line1) ?: ""
            textLine2 = a.getString(R.styleable.TwoStyleRadioButton_text_line2) ?: ""
            styleLine1 = a.getResourceId(R.styleable.TwoStyleRadioButton_line1_style, R.style.Title_Title1)
            styleLine2 = a.getResourceId(R.styleable.TwoStyleRadioButton_line2_style, R.style.Caption_Caption1)
            // Turned off so the label is shown with the case of the supplied strings.
            isAllCaps = false
            ellipsize = TextUtils.TruncateAt.END
        } finally {
            a.recycle()
        }
        isHapticFeedbackEnabled = true
        // Clickable is set explicitly so taps reach the wrapped listener.
        isClickable = true
        makeText()
    }

    override fun setTextColor(textColor: Int) {
        super.setTextColor(textColor)
        // The flag stays set, so every later rebuild reapplies the current default text color.
        overridTextColor = true
        makeText()
    }

    /**
     * Null leaves the matching line as it was; each non-null value triggers its own rebuild before
     * the final one.
     */
    fun setText(text1: String? = null, text2: String? = null) {
        text1?.let { this.textLine1 = text1 }
        text2?.let { this.textLine2 = text2 }
        makeText()
    }

    private fun makeText() {
        val fullText = if (textLine2.isNotBlank()) "$textLine1\n$textLine2" else textLine1
        val text = SpannableString(fullText)
        text.setSpan(
            TextAppearanceSpan(context, styleLine1),
            0,
            textLine1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            TextAppearanceSpan(context, styleLine2),
            textLine1.length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (overridTextColor) text.setSpan(
            ForegroundColorSpan(textColors.defaultColor),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        super.setText(text)
        requestLayout()
        invalidate()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Haptic feedback runs before the caller's listener, and a null listener still leaves this
        // wrapper installed.
        super.setOnClickListener {
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            if (l != null) l.onClick(this)
        }
    }
}
