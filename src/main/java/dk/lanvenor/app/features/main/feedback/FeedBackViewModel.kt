/*
 * Keeps feedback screen state in one private MutableStateFlow exposed read-only; updateText edits
 * the draft, and sendFeedback flags loading and then posts the text.
 */
package dk.lanvenor.app.features.main.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.usecases.PostFeedBackUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class FeedBackViewModel @Inject constructor(
    private val postFeedBackUseCase: PostFeedBackUseCase
) : ViewModel() {

    private val _stateFlow = MutableStateFlow(FeedBackState())
    val stateFlow: StateFlow<FeedBackState> = _stateFlow.asStateFlow()

    fun updateText(new: String) {
        _stateFlow.update { it.copy(text = new) }
    }

    fun sendFeedback() {
        Timber.i("sending feedback: \n${_stateFlow.value.text}")
        // isLoading is set before the send starts, so observers see loading at once.
        _stateFlow.update { it.copy(isLoading = true) }
        // The returned flow is collected in viewModelScope, so it is cancelled when the ViewModel
        // is cleared.
        postFeedBackUseCase.send(_stateFlow.value.text).launchIn(viewModelScope)
    }
}
