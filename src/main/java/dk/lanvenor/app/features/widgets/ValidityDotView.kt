/*
 * Card with a white background and rounded corners that hosts an inflated layout showing a
 * validity state as a text label plus one of two icons. setValidity sets the label to the matching
 * Translation.frauddetector string and toggles which icon is visible. Construction starts in the
 * VALID state. The card is also a sensor listener and forwards every accuracy and reading callback
 * to validityMIV. It receives these callbacks only once registered with a sensor manager.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView

import dk.lanvenor.app.arch.extensions.getDp
import dk.lanvenor.app.databinding.ViewValidityDotBinding
import dk.lanvenor.app.features.nstack.Translation

class ValidityDotView : CardView, SensorEventListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and then added by hand, so the binding root becomes a
        // direct child of the card.
        binding = ViewValidityDotBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        super.setCardBackgroundColor(Color.WHITE)
        super.setRadius(34f.getDp())
        setValidity(Validity.VALID)
    }

    /**
     * Assigned in the constructor before setValidity runs, so it is set before any other member
     * reads it.
     */
    lateinit var binding : ViewValidityDotBinding

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        binding.validityMIV.onAccuracyChanged(sensor, accuracy)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        binding.validityMIV.onSensorChanged(event)
    }

    enum class Validity {
        VALID,
        INVALID,
        EXPIRED,
        REFUNDED,
        NOTYETVALID
    }

    fun setValidity(valid : Validity) {
        // Only VALID shows validityMIV and hides the cross. The other four states all hide
        // validityMIV and show validityCrossIV, and they differ only in the label text.
        when(valid) {
            Validity.VALID -> {
                binding.validityMIV.setVisibility(VISIBLE)
                binding.validityCTv.setText(Translation.frauddetector.valid)
                binding.validityCrossIV.setVisibility(GONE)
            }
            Validity.INVALID -> {
                binding.validityMIV.setVisibility(GONE)
                binding.validityCTv.setText(Translation.frauddetector.invalid)
                binding.validityCrossIV.setVisibility(VISIBLE)
            }
            Validity.EXPIRED -> {
                binding.validityMIV.setVisibility(GONE)
                binding.validityCTv.setText(Translation.frauddetector.expired)
                binding.validityCrossIV.setVisibility(VISIBLE)
            }
            Validity.REFUNDED -> {
                binding.validityMIV.setVisibility(GONE)
                binding.validityCTv.setText(Translation.frauddetector.refunded)
                binding.validityCrossIV.setVisibility(VISIBLE)
            }
            Validity.NOTYETVALID -> {
                binding.validityMIV.setVisibility(GONE)
                binding.validityCTv.setText(Translation.frauddetector.notYetValid)
                binding.validityCrossIV.setVisibility(VISIBLE)
            }
        }
        invalidate()
    }
}
