/*
 * Draws a horizontal bar whose length follows a smoothed motion-sensor reading. As a
 * SensorEventListener, the view turns each event into a rate and low-pass filters it into
 * filteredSpeed. It then recomputes lineBounds and the gradient shader from bounds and posts a
 * redraw, and onDraw paints a small ring at each end of the track with the bar between them.
 * bounds holds the padded content area only after onLayout has run; before that it is the unit
 * rectangle.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.getDp

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MovementIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), SensorEventListener {
    private var lastTime: Long = System.nanoTime()
    /**
     * Share of the previous filtered value kept on each event: with 0.95, a jump from 0 to 10
     * moves filteredSpeed only to 0.5 after one event.
     */
    private val dampening = 0.95f
    private val preScaling = 1f

    /**
     * Smoothed, signed reading; its magnitude is used as a fraction of the track width.
     */
    private var filteredSpeed = 0f

    private val bounds = RectF(0f, 0f, 1f, 1f)
    private val lineBounds = RectF(0f, 0f, 1f, 1f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintCircle = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = 10f.getDp()

        paintCircle.style = Paint.Style.STROKE
        paintCircle.strokeWidth = 1f.getDp()
        paintCircle.color = ContextCompat.getColor(context, R.color.tint2)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            val now = event.timestamp
            val duration = (now - lastTime)
            lastTime = now

            val speed = event.values?.let {
                // Events with fewer than three values yield null and leave the filter and the bar
                // unchanged.
                if (it.size >= 3) {
                    // Accelerometer events use values[0] and other sensors use values[2]; dividing
                    // by elapsed nanoseconds and multiplying by 1,000,000 gives a rate per
                    // millisecond, which Math.toDegrees then treats as radians.
                    val speedCalc: Double = if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        it[0] / duration * 1_000_000.0
                    } else {
                        it[2] / duration * 1_000_000.0
                    }
                    Math.toDegrees(speedCalc).toFloat()
                } else null
            }
            speed?.let {
                val scaledSpeed = it * preScaling
                // Low-pass filter to smooth the indicator movement
                filteredSpeed = scaledSpeed * (1 - dampening) + filteredSpeed * dampening

                // The bar shrinks from one side by lineSpeed: on a 200 px track, filteredSpeed 0.3
                // cuts 60 px off the right and -0.3 cuts 60 px off the left, while magnitudes of 1
                // or more clamp the bar to 1 px.
                val lineSpeed = abs(filteredSpeed) * bounds.width()
                if (filteredSpeed < 0f) lineBounds.set(
                    min(bounds.left + lineSpeed, bounds.right - 1f), bounds.centerY(), bounds.right, bounds.centerY()
                )
                else lineBounds.set(
                    bounds.left,
                    bounds.centerY(),
                    max(bounds.left + 1f, bounds.right - lineSpeed),
                    bounds.centerY()
                )
                // The gradient extends half a stroke beyond each end so the round caps are tinted
                // too; colours past the ends are clamped.
                paint.shader = LinearGradient(
                    lineBounds.left - paint.strokeWidth / 2f,
                    lineBounds.top,
                    lineBounds.right + paint.strokeWidth / 2f,
                    lineBounds.bottom,
                    ContextCompat.getColor(context, R.color.tint1),
                    ContextCompat.getColor(context, R.color.tint2),
                    Shader.TileMode.CLAMP
                )

                // postInvalidate schedules onDraw from whatever thread delivers the event.
                postInvalidate()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (right - left).toFloat() - paddingRight,
            (bottom - top).toFloat() - paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Ring radius is (10 dp - 1 dp) / 2 = 4.5 dp, so with its 1 dp stroke the ring's outer
            // edge meets the bar's 5 dp round cap at the track end.
            canvas.drawCircle(
                bounds.left,
                bounds.centerY(),
                (paint.strokeWidth - paintCircle.strokeWidth) * 0.5f,
                paintCircle
            )

            canvas.drawCircle(
                bounds.right,
                bounds.centerY(),
                (paint.strokeWidth - paintCircle.strokeWidth) * 0.5f,
                paintCircle
            )
            canvas.drawLine(lineBounds.left, lineBounds.centerY(), lineBounds.right, lineBounds.centerY(), paint)
        } catch (e: Throwable) {
        }
    }
}
