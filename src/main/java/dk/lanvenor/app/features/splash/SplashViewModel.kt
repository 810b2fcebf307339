/*
 * Runs the app's bootstrap and reports where to go next. boot() collects the bootstrap use case's
 * flow in the view model scope and turns a success into a LoginAction, which goes into a conflated
 * channel that the screen reads as bootCompleteFlow. A failure is emitted as a view error with the
 * bootstrap-failed texts instead, and no action is sent.
 */
package dk.lanvenor.app.features.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.emitViewError
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.usecases.BootstrapUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
class SplashViewModel @Inject constructor(
	private val bootstrapUseCase: BootstrapUseCase
) : ViewModel(), ViewErrorAware {

	enum class LoginAction { Required, Verify, Done }

	/**
	 * Conflated: while nobody collects, only the latest unsent action is kept. receiveAsFlow hands
	 * each action to a single collector.
	 */
	private val bootComplete = Channel<LoginAction>(Channel.CONFLATED)

	/** Where the app goes once it has started; each boot delivers one action. */
	val bootCompleteFlow: Flow<LoginAction> = bootComplete.receiveAsFlow()

	fun boot() {
		// The result is mapped by its enum name, so LoginAction needs a constant named like each
		// value the use case can return; valueOf throws on a name it lacks.
		bootstrapUseCase.boot()
			.onSuccess { bootComplete.send(LoginAction.valueOf(it.name)) }
			.onError { emitViewError(ViewError(Translation.bootstrapfaileddialog.headerLabel, Translation.bootstrapfaileddialog.messageLabel)) }
			.launchIn(viewModelScope)
	}
}
