/*
 * Shows one message on a detail screen: loadMessage fetches the message list, publishes the entry
 * whose id matches to messageFlow and, if it is unread, calls markAsRead, which sets marked on
 * success. setMessage publishes a message directly, and rateMessage rates whatever messageFlow
 * holds at that moment.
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
import dk.lanvenor.app.core.usecases.messages.RateMessageUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class MessageDetailViewModel @Inject constructor(
    private val messagesUseCase: GetMessagesUseCase,
    private val markAsReadUseCase: MarkAsReadUseCase,
    private val rateMessageUseCase: RateMessageUseCase,
) : ViewModel(), ViewErrorAware, LoadingAware {
    /**
     * Null until a message is loaded or set; rateMessage does nothing while it is null.
     */
    val messageFlow: MutableStateFlow<Message?> = MutableStateFlow(null)
    val marked = MutableStateFlow(false)


    fun loadMessage(msgId: String) {
        messagesUseCase.getMessages(true)
            .bindLoading(this)
            .bindError(this)
            .onSuccess { messages ->
                messages.find { it.id == msgId }?.let { msg ->
                    messageFlow.value = msg
                    // Only unread messages trigger a mark-as-read call; if no message matches
                    // msgId, neither messageFlow nor marked changes.
                    if (!msg.isRead)
                        markAsRead(msg.id)
                }
            }
            .launchIn(viewModelScope)
    }

    fun setMessage(msg: Message) {
        messageFlow.tryEmit(msg)
    }

    private fun markAsRead(msgId: String) {
        markAsReadUseCase.markAsRead(msgId)
            .onSuccess {
                marked.tryEmit(true)
            }
            .launchIn(viewModelScope)
    }

    fun rateMessage(rating: Message.Companion.Rating) {
        messageFlow.value?.id?.let {
            // The rating is sent as its enum ordinal, so reordering the Rating constants changes
            // the number sent.
            rateMessageUseCase.rate(it, rating.ordinal)
                .launchIn(viewModelScope)
        }
    }
}
