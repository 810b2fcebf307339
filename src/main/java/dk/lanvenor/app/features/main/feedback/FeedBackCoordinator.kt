package dk.lanvenor.app.features.main.feedback

import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow

class FeedBackCoordinator(
    val navController: NavController, // replace with your own navigation controller if proper hoisting is needed
    val viewModel: FeedBackViewModel,
) {
    val screenStateFlow: StateFlow<FeedBackState> = viewModel.stateFlow

    /**
     * Returns false when the back stack had nothing to pop, so the caller can react.
     */
    fun onBack(): Boolean = navController.popBackStack()

    fun updateText(newText: String) {
        viewModel.updateText(newText)
    }

    fun sendFeedback() {
        viewModel.sendFeedback()
    }
}
