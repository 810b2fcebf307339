/*
 * Builds the message-center screen. onViewCreated sets the translated texts, wires each button to
 * a destination and starts collecting the new-message count for the badge. The help pages open in
 * webViewFragment with their title and URL as arguments. Refunds and app information use their own
 * nav destinations, and the call button opens the dialer.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentMessageCenterBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

/**
 * Notifications and help: the messages (with the number of new ones), FAQ and customer service
 * pages, refund help, app information and a call to customer service.
 */
@AndroidEntryPoint(BaseFragment::class)
class MessageCenterFragment : Hilt_MessageCenterFragment(R.layout.fragment_message_center) {

    private val binding by viewBinding(FragmentMessageCenterBinding::bind)
    private val viewModel by viewModels<MessageCenterViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from messageListFragment, so the badge
        // is refreshed after the messages are viewed.
        viewModel.getNewCount(true)
    }

    private fun translate() {
        with(binding) {
            toolbar.title = Translation.messagecenter.title
            notificationsBtn.text = Translation.messagecenter.listItemNotifications
            faqTv.text = Translation.messagecenter.listItemFaq
            supportTv.text = Translation.messagecenter.listItemSupport
            helpRefundBtn.text = Translation.messagecenter.refundButtonHeader
            appInformationBtn.text = Translation.messagecenter.appInformationButton
            contactHeadingTv.text = Translation.messagecenter.contactHeader
            contactMessageTv.text = Translation.messagecenter.contactMessage
            callBtn.text = Translation.messagecenter.contactCallButton
        }
    }

    private fun bindEvents() {
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            notificationsBtn.setOnClickListener { findNavController().navigate(R.id.messageListFragment) }
            faqTv.setOnClickListener { openPage(Translation.messagecenter.listItemFaq, Translation.messagecenter.faqUrl) }
            supportTv.setOnClickListener { openPage(Translation.messagecenter.listItemSupport, Translation.messagecenter.supportUrl) }
            // refundActivity is an activity destination, so navigating to it starts a separate
            // activity.
            helpRefundBtn.setOnClickListener { findNavController().navigate(R.id.refundActivity) }
            appInformationBtn.setOnClickListener { findNavController().navigate(R.id.appformationDialog) }
            callBtn.setOnClickListener { callSupport() }
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.newMessagesFlow) { count ->
            binding.notificationCountTv.text = count.toString()
            // A count of zero hides the badge; a count of 3 shows "3".
            binding.notificationCountTv.isVisible = count > 0
        }
    }

    private fun openPage(title: String, url: String) {
        // The argument keys "title" and "url" must match the ones webViewFragment reads.
        findNavController().navigate(R.id.webViewFragment, bundleOf("title" to title, "url" to url))
    }

    private fun callSupport() {
        try {
            // ACTION_DIAL only fills in the number in the dialer. It places no call and needs no
            // call permission.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Translation.messagecenter.dotSupportPhoneNumber}")))
        } catch (e: ActivityNotFoundException) {
            // If no dialer is installed, the tap is only logged.
            Timber.w(e, "No app to call with")
        }
    }
}
