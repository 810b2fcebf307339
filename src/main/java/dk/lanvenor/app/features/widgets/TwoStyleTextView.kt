/*
 * Text view that shows two lines, each with its own text appearance, built as one spannable label.
 * The text and style setters, setLine1, setLine2 and setText all rebuild the label through
 * makeText, and onMeasure rebuilds it again before every measure pass. XML attributes seed the
 * texts and styles. Construction also sets gravity to start and vertical centre, turns off all
 * caps and ellipsizes at the end.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity

import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView

import dk.lanvenor.app.R

class TwoStyleTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        getAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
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

    /**
     * Indexes 0 to 3 follow the R.styleable.TwoStyleTextView order. Absent texts become empty, and
     * absent styles fall back to the Title and Caption styles.
     */
    private fun getAttributes(attrs: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TwoStyleTextView, 0, 0)
        try {
            textLine1 = array.getString(2) ?: ""
            textLine2 = array.getString(3) ?: ""
            styleLine1 = array.getResourceId(0, R.style.Title_Title1)
            styleLine2 = array.getResourceId(1, R.style.Caption_Caption1)

            super.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            super.setAllCaps(false)
            super.setEllipsize(TextUtils.TruncateAt.END)
        } finally {
            array.recycle()
        }
        makeText()
    }

    /**
     * Text is assigned before style and each setter rebuilds, so the label is built twice, the
     * first time with the old style.
     */
    fun setLine1(text: String, @StyleRes style: Int) {
        textLine1 = text
        styleLine1 = style
    }

    fun setLine2(text: String, @StyleRes style: Int) {
        textLine2 = text
        styleLine2 = style
    }

    fun setText(_text1: String?, _text2: String?) {
        if (_text1 != null) {
            textLine1 = _text1
        }
        if (_text2 != null) {
            textLine2 = _text2
        }
        makeText()
    }

    // Builds the two styled lines and sets them as the text
    private fun makeText() {
        // The newline is always added, so an empty second line still leaves two lines. For
        // example, "Hi" and "" give "Hi\n", with the first span over 0–2 and the second over 2–3.
        val text = "$textLine1\n$textLine2"
        val spannableString = SpannableString(text)
        spannableString.setSpan(TextAppearanceSpan(context, styleLine1), 0, textLine1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            TextAppearanceSpan(context, styleLine2),
            textLine1.length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        super.setText(spannableString)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        makeText()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
