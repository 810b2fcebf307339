/*
 * Shows the confirmation screen after a profile deletion request, then restarts the app.
 * onViewCreated picks the message from the deletionStatus navigation argument and makes a tap on
 * the root view start a collapse animation that ends in a restart. It also makes the back button
 * restart the app directly, then fades the text in while the success animation plays. Each time
 * the fragment pauses, onPause ends the whole process.
 */
package dk.lanvenor.app.features.main.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentProfileDeleteSuccessBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.NStack
import kotlin.system.exitProcess
import dk.lanvenor.app.features.main.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class DeleteProfileSuccessFragment :
    Hilt_DeleteProfileSuccessFragment(R.layout.fragment_profile_delete_success), ViewErrorAware {

    private val binding by viewBinding(FragmentProfileDeleteSuccessBinding::bind)

    /** --- Fragment methods ----------------------------- */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
        // The callback is tied to the activity's lifecycle and is enabled from the start, so on
        // this screen back never navigates and always restarts the app.
        activity?.let { activity ->
            activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    restartApp()
                }
            })
        }
        showSuccess()
    }

    private fun translate() {
        NStack.translate()
        // Any status other than these two leaves the layout's own text in place. A missing
        // arguments bundle gives a null status, which also matches neither.
        if (deletionStatus == "partial_deletion") {
            binding.successTv.text = Translation.deleteProfile.confirmationPendingDeletion
        } else if (deletionStatus == "scheduled_permanent_deletion") {
            binding.successTv.text = Translation.deleteProfile.confirmation
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the whole process with status 0 every time the fragment pauses, not only when the
        // user leaves the app.
        exitProcess(0)
    }

    /** ---  logic --------------------------- */

    private fun showSuccess() {
        // Starting from alpha 0 makes the 200 ms fade run from fully transparent to opaque.
        binding.successTv.alpha = 0.0f
        binding.successTv.visibility = View.VISIBLE
        binding.successTv.animate()
            .alpha(1.0f)
            .setDuration(200)
            .start()
        binding.successAv.visibility = View.VISIBLE
        binding.successAv.playAnimation()
    }

    /**
     * Read again on each access. It is null when the fragment has no arguments, while a bundle
     * without deletionStatus makes fromBundle throw.
     */
    private val deletionStatus get() = arguments?.let { DeleteProfileSuccessFragmentArgs.fromBundle(it).deletionStatus }

    /** --- user interaction ----------------------------- */

    private fun bindEvents() {
        binding.root.setOnClickListener { quit() }
    }

    private fun quit() {
        // The vertical collapse takes 200 ms. The horizontal one starts 180 ms in and lasts 800
        // ms, so the restart fires about 980 ms after the tap.
        binding.successTv.setBackgroundResource(R.color.background1)
        // Animate
        binding.successCl.animate()
            .scaleY(0.01f)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setDuration(200)
            .start()
        binding.successCl.animate()
            .scaleX(0.01f)
            .setInterpolator(FastOutLinearInInterpolator())
            .setDuration(800)
            .setStartDelay(180)
            .withEndAction {
                restartApp() // Restart when done
            }
            .start()
    }

    private fun restartApp() {
        // Nothing happens when the fragment is detached or the package has no launch intent.
        // CLEAR_TASK together with NEW_TASK drops the activities of the current task, so the app
        // comes back up on its launch activity instead of returning here.
        context?.let { ctx ->
            ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ctx.startActivity(intent)
            }
        }
    }

    /** --- Data observing ----------------------------- */

    private fun collectFlows() {

    }
}
