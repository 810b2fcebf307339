/*
 * Fills the view with a vertical three-stop gradient whose middle stop follows the device's pitch.
 * Each accelerometer or magnetometer event updates its cached reading. The latest pair is turned
 * into a rotation matrix and orientation angles, and the pitch sets the middle stop of a new
 * LinearGradient on backgroundPaint. onDraw then fills the clip bounds with that paint. The view
 * only gets sensor events once it is registered as a listener with a SensorManager.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

class GradientView : View, SensorEventListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each array holds the last three axis values of its sensor, so an event from one sensor is
     * combined with the most recent values of the other.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val bounds: Rect = Rect()

    override fun onSensorChanged(event: SensorEvent?) {
        // Events whose values are not exactly three long are dropped, which keeps the
        // three-element arraycopy below in range.
        if (event == null || event.values == null || event.values.size != 3) return
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                System.arraycopy(
                        event.values,
                        0,
                        accelerometerReading,
                        0,
                        accelerometerReading.size
                )
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                System.arraycopy(
                        event.values,
                        0,
                        magnetometerReading,
                        0,
                        magnetometerReading.size
                )
            }
        }

        // Events from other sensor types fall through the when and still recompute from the cached
        // readings.
        SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                accelerometerReading,
                magnetometerReading
        );

        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // Index 1 is pitch, in radians from -π/2 to π/2, and abs times 4 spreads it over 0 to 2π.
        // For example, 0.5 becomes 2.0, and 2.0 / 2π ≈ 0.32 is the middle stop. A full π/2 reaches
        // 2π, which wraps back to 0.
        val angle = abs(orientationAngles[1] * 4)
        val normalized = angle.normalizeRadians()

        // The first and last colours match, so the second colour peaks at the normalized stop. The
        // gradient runs from y 0 to the view's height at the time of the event.
        val gradient = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                intArrayOf(
                        Color.parseColor("#BFEFF2"),
                        Color.parseColor("#D4E0EE"),
                        Color.parseColor("#BFEFF2")
                ),
                floatArrayOf(
                        0f,
                        normalized,
                        1f
                ),
                Shader.TileMode.MIRROR
        )
        backgroundPaint.shader = gradient
        // postInvalidate is used so the redraw request works from whatever thread delivers sensor
        // events.
        postInvalidate()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    fun Float.roundTo(decimals: Int): Float {
        val multiplier = 10f.pow(decimals.toFloat())
        return (this * multiplier).roundToInt() / multiplier
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Until the first sensor event the paint has no shader, so the rect is filled with the paint's
     * default colour.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.apply {
            getClipBounds(bounds)
            canvas.drawRect(bounds, backgroundPaint)
        }
    }

    /**
     * Brings the angle into [0, 2π) by adding or subtracting 2π recursively, then divides by 2π to
     * give a fraction from 0 up to, but not including, 1.
     */
    private fun Float.normalizeRadians(): Float {
        return when {
            this < 0f -> (this + 2 * Math.PI.toFloat()).normalizeRadians()
            this >= 2 * Math.PI.toFloat() -> (this - 2 * Math.PI.toFloat()).normalizeRadians()
            else -> this / (2 * Math.PI.toFloat())
        }
    }
}
