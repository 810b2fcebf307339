package dk.lanvenor.app.features.main.profile.refund

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentRefundDisabledBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

/**
 * Shown instead of a refund when the app can't refund: refunds are switched off, or the order
 * holds nothing the app refunds itself. Customer service can still help.
 */
@AndroidEntryPoint(BaseFragment::class)
class RefundDisabledFragment : Hilt_RefundDisabledFragment(R.layout.fragment_refund_disabled) {

    private val binding by viewBinding(FragmentRefundDisabledBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            refundDisabledTb.title = Translation.messagecenter.refundButtonHeader
            refundDisabledMessage.text = Translation.refundcommutercard.errorRefundFailed
            refundCallUsBtn.text = Translation.messagecenter.contactCallButton
            refundDisabledTb.setNavigationOnClickListener { activity?.finish() }
            refundCallUsBtn.setOnClickListener {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Translation.messagecenter.dotSupportPhoneNumber}")))
            }
        }
    }
}
