/*
 * Shows a confirmation after a departure board is created. Each time the fragment resumes, it
 * fades in a translated message, plays the animation view and schedules a return out of the setup
 * flow. That return fires after the animation's duration plus 1.5 seconds. The pending return is
 * posted on the root view and removed on pause, so it never fires while the fragment is paused,
 * and coming back restarts the whole sequence.
 */
package dk.lanvenor.app.features.departureboards.setup

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentDepartureSuccessBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

class SuccessFragment : BaseFragment(R.layout.fragment_departure_success) {

    private val binding by viewBinding(FragmentDepartureSuccessBinding::bind)

    /**
     * Held in a field so the same instance can be posted and later removed. Passing true also pops
     * selectStationFragment itself.
     */
    private val popBackRunnable = Runnable {
        findNavController().popBackStack(R.id.selectStationFragment, true)
    }

    override fun onResume() {
        super.onResume()
        showSuccess()
    }

    override fun onPause() {
        // Removed before super.onPause, and onResume posts a fresh one.
        binding.root.removeCallbacks(popBackRunnable)
        super.onPause()
    }

    private fun showSuccess() {
        binding.successTv.run {
            text = Translation.createDepartureBoards.boardCreatedMessage
            alpha = 0f
            isVisible = true
            animate()
                .alpha(1f)
                .setDuration(200)
                .start()
        }
        // The duration is read before playback starts. For example, a 1000 ms animation means the
        // back stack is popped 2500 ms after resume.
        val animationDuration = binding.successAv.run {
            duration.also {
                playAnimation()
            }
        }
        // Leave the setup flow once the animation has finished playing
        binding.root.postDelayed(
            popBackRunnable,
            animationDuration + 1500
        )
    }
}
