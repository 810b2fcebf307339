/*
 * Loads the message list into a state flow when the view model is created, and reloads it after a
 * message is marked read or the new-message count is reset. Each load is a flow launched in
 * viewModelScope. Its loading and error state is bound to this view model through the LoadingAware
 * and ViewErrorAware roles it takes, and only successful results replace messagesFlow.
 */
package dk.lanvenor.app.features.main.messageCenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.Message
import dk.lanvenor.app.core.usecases.messages.GetMessagesUseCase
import dk.lanvenor.app.core.usecases.messages.MarkAsReadUseCase
import dk.lanvenor.app.core.usecases.messages.NewMessagesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class MessageListViewModel @Inject constructor(
    private val messagesUseCase: GetMessagesUseCase,
    private val newMessagesUseCase: NewMessagesUseCase,
    private val markAsReadUseCase: MarkAsReadUseCase
) : ViewModel(), ViewErrorAware, LoadingAware {
    /**
     * Starts empty, so observers see an empty list until the first load succeeds.
     */
    val messagesFlow: MutableStateFlow<List<Message>> = MutableStateFlow(listOf())

    init {
        getMessages()
    }

    private fun getMessages() {
        messagesUseCase
            .getMessages()
            .bindLoading(this)
            .bindError(this)
            .onSuccess { list -> messagesFlow.value = list }
            .launchIn(viewModelScope)
    }

    /**
     * Uses the same pipeline as getMessages but passes true. Each call launches a new collection,
     * so several refreshes can overlap, and the last one to succeed sets the list.
     */
    fun refreshMessages() {
        messagesUseCase
            .getMessages(true)
            .bindLoading(this)
            .bindError(this)
            .onSuccess { list -> messagesFlow.value = list }
            .launchIn(viewModelScope)
    }

    fun markAsread(msgId: String) {
        markAsReadUseCase
            .markAsRead(msgId)
            .onSuccess { refreshMessages() }
            .launchIn(viewModelScope)
    }

    fun resetNewCounter() {
        newMessagesUseCase
            .resetNewCount()
            .onSuccess {
                refreshMessages()
            }
            .launchIn(viewModelScope)
    }
}
