/*
 * Shows two strings on a button as two lines, each styled by its own text appearance. Every
 * property setter rebuilds the whole spanned text through makeText, so the button always displays
 * the latest values. The constructors read the initial strings and styles from XML attributes,
 * falling back to the Title_Title1 and Caption_Caption1 styles, and a call to setTextColor makes
 * later rebuilds also apply that color over both lines.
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
import androidx.appcompat.widget.AppCompatButton

import dk.lanvenor.app.R

class TwoStyleButton : AppCompatButton {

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

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.appcompat.R.attr.buttonStyle) {
    // By the time this body runs, the three-argument constructor has already called getAttributes
    // once.
    getAttributes(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    getAttributes(attrs)
  }

  private fun getAttributes(attrs: AttributeSet?) {

    val a = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.TwoStyleButton,
        0, 0
    )

    try {
      ellipsize = TextUtils.TruncateAt.END
      textLine1 = a.getString(R.styleable.TwoStyleButton_text_line1) ?: ""
      textLine2 = a.getString(R.styleable.TwoStyleButton_text_line2) ?: ""
      // getResourceId returns the fallback style when the attribute is absent.
      styleLine1 = a.getResourceId(R.styleable.TwoStyleButton_line1_style, R.style.Title_Title1)
      styleLine2 = a.getResourceId(R.styleable.TwoStyleButton_line2_style, R.style.Caption_Caption1)
    } finally {
      a.recycle()
    }
    makeText()
  }

  fun setLine1(text: String, @StyleRes style: Int) {
    // Each assignment triggers its own rebuild, so this call builds the text twice.
    this.textLine1 = text
    this.styleLine1 = style
  }

  fun setLine2(text: String, @StyleRes style: Int) {
    textLine2 = text
    styleLine2 = style
  }

  override fun setTextColor(textColor: Int) {
    super.setTextColor(textColor)
    overridTextColor = true
    makeText()
  }


  /**
   * A null argument keeps that line unchanged; calling it with no arguments only rebuilds.
   */
  fun setText(text1: String? = null, text2: String? = null) {
    if (text1 != null) this.textLine1 = text1
    if (text2 != null) this.textLine2 = text2
    makeText()
  }

  private fun makeText() {
    // A blank second line drops the line break, leaving a single line.
    val fullText = if (textLine2.isNotBlank()) "$textLine1\n$textLine2" else textLine1
    val text = SpannableString(fullText)
    text.setSpan(TextAppearanceSpan(context, styleLine1), 0, textLine1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.setSpan(TextAppearanceSpan(context, styleLine2), textLine1.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Carries the color last given to setTextColor over the full text.
    if (overridTextColor) text.setSpan(ForegroundColorSpan(textColors.defaultColor), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    super.setText(text)
    requestLayout()
    invalidate()
  }

  override fun setOnClickListener(l: OnClickListener?) {
    // A wrapper is always installed, even for null, so the view stays clickable and always gives
    // haptic feedback.
    super.setOnClickListener {
      performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
      if (l != null) l.onClick(this)
    }
  }

}
