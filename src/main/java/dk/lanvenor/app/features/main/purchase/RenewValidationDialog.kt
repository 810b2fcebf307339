/*
 * Shows a spinner dialog tied to the renew job of the parent fragment's DeeplinkViewModel. Cancel
 * stops the job, and the dialog dismisses itself when the job completes or has already finished.
 */
package dk.lanvenor.app.features.main.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.databinding.DialogValidateRenewBinding
import dk.lanvenor.app.features.main.DeeplinkViewModel
import dk.lanvenor.app.features.nstack.Translation

/**
 * Shown by PurchaseFlowsFragment while the server checks a card to renew (its DeeplinkViewModel's
 * renew job). Cancel stops the check; the dialog closes itself when the check ends.
 */
@AndroidEntryPoint(DialogFragment::class)
class RenewValidationDialog : Hilt_RenewValidationDialog() {

    /**
     * Owned by the parent fragment, so this is the same instance that PurchaseFlowsFragment
     * started the renewal on.
     */
    private val deeplinkViewModel: DeeplinkViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogValidateRenewBinding.inflate(inflater, container, false)
        // The views are found by tag; if a tag is missing, that view stays as inflated.
        binding.genericRootLL.findViewWithTag<TextView>("validateRenewTv")?.text = Translation.tickethome.validatingSpinnerText
        binding.genericRootLL.findViewWithTag<ProgressBar>("validateRenewPb")?.isIndeterminate = true
        binding.cancelBtn.text = Translation.defaultSection.cancel
        binding.cancelBtn.setOnClickListener {
            deeplinkViewModel.cancelRenewJob()
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val job = deeplinkViewModel.renewJob
        // This also covers a dialog that is recreated after the job has finished.
        if (job == null || job.isCompleted) {
            dismiss()
        } else {
            // The completion handler may run off the main thread, so the dismissal is posted to
            // the view. isAdded skips a dialog that is already gone, and state loss is allowed
            // because the state may already have been saved.
            job.invokeOnCompletion { view.post { if (isAdded) dismissAllowingStateLoss() } }
        }
    }

    companion object {
        const val TAG = "renewValidation"
    }
}
