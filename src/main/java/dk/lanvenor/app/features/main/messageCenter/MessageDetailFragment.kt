/*
 * Shows one message and, for a scheduled-change message, an explainer, a button to the
 * notification settings and a one-time relevance question. onViewCreated sets the texts, listeners
 * and collectors, then seeds the view model from the arguments. A whole Message under KEY_MESSAGE
 * takes precedence over an id under KEY_MSG_ID. From then on the screen is drawn only from
 * messageFlow, so a recreated view redraws from the view model's message without reading the
 * arguments again.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Message
import dk.lanvenor.app.core.domain.model.Message.Companion.Rating
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentMessageDetailBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

/**
 * One message, opened from the list by id (it turns read), or handed over whole. A message about
 * a planned change explains why it came and asks whether it was relevant, once.
 */
@AndroidEntryPoint(BaseFragment::class)
class MessageDetailFragment : Hilt_MessageDetailFragment(R.layout.fragment_message_detail) {

    private val binding by viewBinding(FragmentMessageDetailBinding::bind)
    private val viewModel by viewModels<MessageDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        collectFlows()
        // Seeds only on a fresh start while the view model holds no message. After a configuration
        // change, or when the view is rebuilt on returning, the message is still held, so it is
        // neither loaded again nor replaced.
        if (savedInstanceState == null && viewModel.messageFlow.value == null) {
            val args = arguments
            @Suppress("DEPRECATION")
            val message = args?.getSerializable(Message.KEY_MESSAGE) as? Message
            when {
                message != null -> viewModel.setMessage(message)
                // Reached only when no Message was passed. The !! cannot fail, because the same
                // key was checked for null in the condition.
                args?.getString(Message.KEY_MSG_ID) != null -> viewModel.loadMessage(args.getString(Message.KEY_MSG_ID)!!)
            }
        }
    }

    private fun translate() {
        with(binding) {
            msgTb.title = Translation.messagedetail.title
            msgExplainerTv.text = Translation.messagedetail.explainer
            magGotoBtn.text = Translation.messagedetail.openSettingsBtn
            msgFeedBackPositiveBtn.text = Translation.notificationSettings.feedbackRelevant
            msgFeedBackNegativeBtn.text = Translation.notificationSettings.feedbackNotRelevant
            msgFeedBackNeutralBtn.text = Translation.notificationSettings.feedbackUndecided
        }
    }

    private fun bindEvents() {
        with(binding) {
            msgTb.setNavigationOnClickListener { findNavController().navigateUp() }
            magGotoBtn.setOnClickListener { findNavController().navigate(R.id.notificationSettingsFragment) }
            msgFeedBackPositiveBtn.setOnClickListener { rate(Rating.GOOD) }
            msgFeedBackNegativeBtn.setOnClickListener { rate(Rating.BAD) }
            msgFeedBackNeutralBtn.setOnClickListener { rate(Rating.DONT_KNOW) }
        }
    }

    private fun collectFlows() {
        // A null message, as before loading finishes, blanks both texts and hides every
        // scheduled-change part.
        viewLifecycleOwner.collectFlow(viewModel.messageFlow) { message ->
            val scheduledChange = message?.type == Message.Companion.Type.SCHEDULED_CHANGE
            with(binding) {
                msgHeadingTv.text = message?.header.orEmpty()
                msgMessageTv.text = message?.messageText.orEmpty()
                msgExplainerTv.isVisible = scheduledChange
                magGotoBtn.isVisible = scheduledChange
                // hasRated == false is false for a null message, so the question shows only for a
                // known, unrated scheduled-change message.
                msgFeedbackLl.isVisible = scheduledChange && message?.hasRated == false
            }
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
    }

    /** One answer per message: the question goes away once answered. */
    private fun rate(rating: Rating) {
        viewModel.rateMessage(rating)
        // The question is hidden at once instead of waiting for messageFlow, so a second tap
        // cannot send another rating. A later emission with hasRated still false would show it
        // again.
        binding.msgFeedbackLl.isVisible = false
    }
}
