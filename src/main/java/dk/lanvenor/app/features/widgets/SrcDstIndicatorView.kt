/*
 * Draws a vertical route marker: a gradient line down the view's centre, with a start icon scaled
 * into a width-sized square at the top and an end icon into a width-sized square at the bottom.
 * Stroke width and both gradient colours are read in onAttachedToWindow, so onDraw depends on
 * attach having run; before that the stroke width and colours are still 0.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import dk.lanvenor.app.R

class SrcDstIndicatorView : View {
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val sourceIcon = BitmapFactory.decodeResource(resources, R.drawable.route_start)
    val destIcon = BitmapFactory.decodeResource(resources, R.drawable.route_end)
    val srcRect = Rect()
    val dstRect = Rect()
    var strokeWidth = 0F
    var startColor = 0
    var endColor = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.strokeWidth = 1F * resources.displayMetrics.density
        startColor = resources.getColor(R.color.tint1)
        endColor = resources.getColor(R.color.tint2)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        shaderPaint.color = Color.BLACK
        shaderPaint.strokeWidth = strokeWidth
        // Half the width serves as the line's x and as its inset from top and bottom, so the line
        // runs between the centres of the two square icons.
        val xCenter = width / 2F
        // The gradient's length equals the line's, height minus width, and MIRROR tiling reflects
        // colours past it; e.g. width 20, height 100 draws the line from y 10 to 90 with an
        // 80-pixel gradient.
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            height - xCenter * 2,
            startColor,
            endColor,
            Shader.TileMode.MIRROR
        )
        shaderPaint.shader = shader
        canvas.drawLine(xCenter, xCenter, xCenter, height - xCenter, shaderPaint)
        // srcRect covers the whole bitmap, so drawBitmap scales it to fill dstRect.
        srcRect.left = 0
        srcRect.top = 0
        srcRect.right = sourceIcon.width
        srcRect.bottom = sourceIcon.height

        dstRect.left = 0
        dstRect.top = 0
        dstRect.right = width
        dstRect.bottom = width
        canvas.drawBitmap(sourceIcon, srcRect, dstRect, paint)

        srcRect.left = 0
        srcRect.top = 0
        srcRect.right = destIcon.width
        srcRect.bottom = destIcon.height

        dstRect.left = 0
        // Bottom square, e.g. y 80 to 100 for height 100 and width 20.
        dstRect.top = height - width
        dstRect.right = width
        dstRect.bottom = height
        canvas.drawBitmap(destIcon, srcRect, dstRect, paint)
    }
}
