package dk.lanvenor.app.presentation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that writes its text along the upper arc of a circle filling the view, as on the
 * ticket's round validity badge. The text itself stays the TextView's own.
 */
class CurvyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val arc = Path()
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        val label = text?.toString().orEmpty()
        if (label.isEmpty() || width == 0 || height == 0) return
        paint.color = currentTextColor
        paint.textSize = textSize
        // The baseline runs one text height inside the edge, so the letters stay in the circle.
        val inset = textSize + paddingTop
        val size = minOf(width, height).toFloat()
        oval.set(inset, inset, size - inset, size - inset)
        oval.offset((width - size) / 2f, (height - size) / 2f)
        arc.reset()
        arc.addArc(oval, 180f, 180f)
        canvas.drawTextOnPath(label, arc, centredOffset(label), 0f, paint)
    }

    /** The offset along the half circle that centres [label] on its top. */
    private fun centredOffset(label: String): Float {
        val arcLength = Math.PI.toFloat() * oval.width() / 2f
        return ((arcLength - paint.measureText(label)) / 2f).coerceAtLeast(0f)
    }
}
