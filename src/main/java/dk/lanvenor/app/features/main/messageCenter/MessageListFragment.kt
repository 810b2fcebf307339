package dk.lanvenor.app.features.main.messageCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Message
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.databinding.FragmentMessageListBinding
import dk.lanvenor.app.databinding.ViewholderMessageBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All messages from customer service, newest first; unread ones carry a dot. Opening the list
 * resets the count of new messages. Pull to refresh.
 */
@AndroidEntryPoint(BaseFragment::class)
class MessageListFragment : Hilt_MessageListFragment(R.layout.fragment_message_list) {

    private val binding by viewBinding(FragmentMessageListBinding::bind)
    private val viewModel by viewModels<MessageListViewModel>()
    private val adapter = MessagesAdapter { openMessage(it) }
    private var failed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.msgTb.title = Translation.messages.title
        binding.msgPrefsBtn.text = Translation.messagedetail.openSettingsBtn
        binding.msgTb.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.msgPrefsBtn.setOnClickListener { findNavController().navigate(R.id.notificationSettingsFragment) }
        binding.resultsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsRv.adapter = adapter
        val list = binding.resultsRv
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) list.adapter = null
        })
        binding.refreshLayout.setOnRefreshListener {
            failed = false
            viewModel.refreshMessages()
        }
        collectFlows()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resetNewCounter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMessages(event: ReloadMessagesEvent) {
        viewModel.refreshMessages()
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.messagesFlow) { list ->
            adapter.submitList(list)
            showState()
        }
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { loading ->
            binding.refreshLayout.isRefreshing = loading
            if (!loading) showState()
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) {
            failed = true
            showState()
        }
    }

    /** An empty list says why: no messages, or the load failed (swipe to retry). */
    private fun showState() {
        val empty = viewModel.messagesFlow.value.isEmpty()
        binding.errorTv.isVisible = empty && !binding.refreshLayout.isRefreshing
        binding.errorTv.text = if (failed) Translation.messages.errorLabel else Translation.messages.emptyLabel
    }

    private fun openMessage(message: Message) {
        findNavController().navigate(R.id.messageDetailFragment, bundleOf(Message.KEY_MSG_ID to message.id))
    }
}

private class MessagesAdapter(
    private val onClick: (Message) -> Unit
) : ListAdapter<Message, MessagesAdapter.Holder>(Diff) {

    class Holder(val binding: ViewholderMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ViewholderMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = getItem(position)
        with(holder.binding) {
            msgHeaderTv.text = message.header.ifBlank { Translation.messages.cellHeader }
            msgMessageTv.text = message.messageText
            msgNewDot.visibility = if (message.isRead) View.INVISIBLE else View.VISIBLE
            msgDivider.isVisible = position < itemCount - 1
            root.setOnClickListener { onClick(message) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<Message>() {
        // Message.equals compares id and read state, so a message turning read is redrawn.
        override fun areItemsTheSame(oldItem: Message, newItem: Message) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Message, newItem: Message) =
            oldItem.contentEquals(newItem) && oldItem.hasRated == newItem.hasRated
    }
}
