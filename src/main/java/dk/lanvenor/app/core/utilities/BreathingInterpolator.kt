package dk.lanvenor.app.core.utilities

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos

/**
 * With cycles = 2 the value peaks at t = 0.25 and t = 0.75.
 */
class BreathingInterpolator(private val cycles: Float) : Interpolator {

    // Cosine wave that goes 0 -> 1 -> 0, repeated `cycles` times over the animation
    override fun getInterpolation(t: Float): Float =
            (0.5f + 0.5 * cos(2 * PI * cycles * t - PI)).toFloat()

}
