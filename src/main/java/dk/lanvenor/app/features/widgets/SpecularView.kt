package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dk.lanvenor.app.R
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.roundToInt

/** A view that displays speculars.
 * Draws a flare drawable twice, shifted horizontally by the gyroscope orientation.
 */
class SpecularView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle), SensorEventListener {
    /** the last calculated motion reading */
    private val gyroscopeReading: FloatArray = FloatArray(3)
    /** the last calculated absolute orientation */
    private var orientation: FloatArray = FloatArray(3)
    /** the drawable used for the flare */
    private var flareDrawable: Drawable? = null
    /** the flare to display */
    var flare = 0
        set(value) {
            field = value
            loadFlare(value)
        }
    /** draw bounds */
    private val bounds: Rect = Rect()

    /** the scale to multiply the calculated azimuth to */
    private val preScale1: Float = -4f
    /**
     * The two scales differ, so the flares sweep at different speeds as the device turns.
     */
    private val preScale2: Float = -5.5f

    /** the nanosecond time point of the last time a sensor event arrived.  */
    private var lastTime: Long = System.nanoTime()

    /**
     * Integrates the gyroscope's rotational velocity into the orientation and redraws.
     *
     * @param event The event
     */
    override fun onSensorChanged(event: SensorEvent?) {
        val validEvent: Boolean = (event != null
                && event.values != null
                && event.values.size == 3)
        // Events other than three-value gyroscope readings are ignored and leave the orientation
        // unchanged.
        if (validEvent && event!!.sensor.type == Sensor.TYPE_GYROSCOPE) {
            // The first delta is measured from System.nanoTime() at construction.
            val dt: Long = event.timestamp - lastTime
            lastTime = event.timestamp
            // the change in angle = w * dt ; x,y,z == roll,pitch,azimuth
            event.values
                .map { (Math.toDegrees(it * dt / 1e9)).toFloat() }
                .toFloatArray()
                .copyInto(gyroscopeReading)
            // accumulate the angle change into the orientation
            orientation = orientation
                .mapIndexed { index, f ->
                    f + gyroscopeReading[index]
                }
                .toFloatArray()
            // postInvalidate can be called from any thread, unlike invalidate.
            postInvalidate()
        }
    }

    /**
     * Required by SensorEventListener. Accuracy changes are not used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // intentionally left blank
    }

    private fun loadFlare(flare: Int) {
        flareDrawable = ContextCompat.getDrawable(context, flare)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // fall back to the default flare if none was set
        if (flare == 0)
            // This sets only the drawable, so flare itself stays 0.
            loadFlare(R.drawable.ic_diamond)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        flareDrawable?.let {
            canvas.getClipBounds(bounds)
            // The sweep runs from one flare width left of the clip to its right edge. For example,
            // with left 0, right 1000 and a 100 px flare, endX is 1100, and 0.5 puts the flare at
            // 450–550.
            val startX: Int = bounds.left - it.intrinsicWidth
            val endX: Int = bounds.right - startX
            // calculate first flare position
            val flare1: Int =
                (normalizeDegrees(preScale1 * orientation[1]) * endX.toFloat()).roundToInt()
            // calculate second flare position
            val flare2: Int =
                (normalizeDegrees(
                    180 + (preScale2 * orientation[1])) * endX.toFloat()
                    ).roundToInt()
            // draw first flare
            it.setBounds(flare1 - it.intrinsicWidth, bounds.top, flare1, bounds.bottom)
            it.draw(canvas)
            // draw second flare
            it.setBounds(flare2 - it.intrinsicWidth, bounds.top, flare2, bounds.bottom)
            it.draw(canvas)
        }
    }

    /**
     * Returns the fraction of a full turn in [0, 1), e.g. -90 becomes 270, which gives 0.75.
     */
    private fun normalizeDegrees(degrees: Float): Float {
        // handle infinity and NaN values
        if (degrees.isInfinite() || degrees.isNaN()) return 0f
        return try {
            when {
                // Each recursion step moves 360°, so the 1e6 cap bounds the depth. The catch also
                // covers StackOverflowError.
                abs(degrees) > 1e6 -> 0f
                degrees < 0 -> normalizeDegrees(degrees + 360)
                degrees >= 360 -> normalizeDegrees(degrees - 360)
                else -> degrees / 360
            }
        } catch (t: Throwable) {
            Timber.e("Failed to normalize: $degrees")
            0f
        }
    }

}
