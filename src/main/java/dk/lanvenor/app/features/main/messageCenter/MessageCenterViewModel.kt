/*
 * Holds the message center's count of new messages. getNewCount passes forceUpdate to the use case
 * and writes each successful count into newMessagesFlow, which screens observe for their badge.
 */
package dk.lanvenor.app.features.main.messageCenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.usecases.messages.NewMessagesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * The support hub: everything on it is static except the number of new messages.
 */
@HiltViewModel
class MessageCenterViewModel @Inject constructor(
    private val newMessagesUseCase: NewMessagesUseCase
) : ViewModel() {

    /**
     * Starts at 0, so observers see no new messages until the first successful count arrives; a
     * result that is not a success leaves the last value in place.
     */
    val newMessagesFlow = MutableStateFlow(0)

    fun getNewCount(forceUpdate: Boolean = false) {
        // Each call starts a new collection in viewModelScope, which is cancelled when the
        // ViewModel is cleared. Calls are not merged, so repeated calls can run side by side.
        newMessagesUseCase
            .getNewCount(forceUpdate)
            .onSuccess { newMessagesFlow.value = it }
            .launchIn(viewModelScope)
    }
}
