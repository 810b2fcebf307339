/*
 * Draws a wave drawable centred in the view and shifts it by smoothed linear-acceleration
 * readings, so the picture drifts as the device moves. onSensorChanged scales and filters the
 * readings into filteredAcceleration and posts a redraw. onDraw turns the x and y values into a
 * pixel offset. The drawable is only loaded in onAttachedToWindow, so nothing is drawn before
 * then.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dk.lanvenor.app.R
import kotlin.math.roundToInt

class WavesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr), SensorEventListener {
    private var wavesDrawable: Drawable? = null

    private val preScalingBg = 100f
    private val dampening = 0.95f
    private val scaledAcceleration = FloatArray(3)
    private var filteredAcceleration = FloatArray(3)

    override fun onSensorChanged(event: SensorEvent?) {
        // A null event fails this check, as does any values array whose size is not 3; a redraw is
        // posted for any three-value sensor, not only linear acceleration.
        if (event?.values?.size == 3) {
            event.let {
                when (it.sensor.type) {
                    Sensor.TYPE_LINEAR_ACCELERATION -> {
                        // Scaling by 100 turns the readings into pixel-sized offsets; a reading of
                        // 0.2 becomes 20, and from a filtered value of 0 the next filtered value
                        // is 0*0.95 + 20*0.05 = 1.0.
                        val values = it.values.map { it * preScalingBg }.toFloatArray()
                        System.arraycopy(values, 0, scaledAcceleration, 0, scaledAcceleration.size)
                        // Low-pass filter to smooth out the movement
                        filteredAcceleration = filteredAcceleration.mapIndexed { index, fl ->
                            (fl * dampening) + (scaledAcceleration[index] * (1 - dampening))
                        }.toFloatArray()
                    }
                }
                postInvalidate()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        wavesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_wave_vector_flat)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        wavesDrawable?.let {
            // NaN or infinite values fall back to 0, because roundToInt throws on NaN.
            val accX = filteredAcceleration[0].let {
                if (it.isInfinite() || it.isNaN()) 0f else it
            }.roundToInt()

            val accY = filteredAcceleration[1].let {
                if (it.isInfinite() || it.isNaN()) 0f else it
            }.roundToInt()

            // Centres the drawable at its intrinsic size; with width 300 and intrinsic width 200,
            // left is 50 and right is 250, and an accX of 1 moves the bounds to 51 and 251.
            val left = (width - it.intrinsicWidth) / 2
            val right = left + it.intrinsicWidth

            val top = (height - it.intrinsicHeight) / 2
            val bottom = top + it.intrinsicHeight

            it.setBounds(
                    left + accX,
                    top + accY,
                    right + accX,
                    bottom + accY
            )
            it.draw(canvas)
        }
    }

}
