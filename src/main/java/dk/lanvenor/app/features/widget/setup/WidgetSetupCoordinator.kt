/*
 * Connects the widget setup screen to its host by exposing the view model's state flow and handing
 * a picked board config to done or an open-app request to launch. Each handoff is logged at
 * verbose level first.
 */
package dk.lanvenor.app.features.widget.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardConfig
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

internal class WidgetSetupCoordinator(
    val viewModel: WidgetSetupViewModel,
    val done: (config: DepartureBoardConfig) -> Unit,
    val launch: () -> Unit
) {
    val screenStateFlow: StateFlow<WidgetSetupState> = viewModel.stateFlow

    fun selectBoard(config: DepartureBoardConfig) {
        Timber.v("Selected config: $config")
        done(config)
    }

    fun openApp() {
        Timber.v("Open App")
        launch()
    }
}

@Composable
internal fun rememberWidgetSetupCoordinator(
    viewModel: WidgetSetupViewModel,
    done: (config: DepartureBoardConfig) -> Unit,
    launch: () -> Unit
) = remember(viewModel) {
    WidgetSetupCoordinator(viewModel, done, launch)
}
