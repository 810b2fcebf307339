/*
 * Hosts the debug details Compose screen. content collects DebugSettingsViewModel's state and
 * builds a DebugSettingsActions whose back callback navigates up. It provides that object through
 * LocalDebugSettingsActions around DebugSettingsScreen, inside AppTheme.
 */
package dk.lanvenor.app.features.debug

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.ui.ComposeFragment

/**
 * The debug details page (DebugSettingsScreen), reached from the debug settings.
 */
@AndroidEntryPoint(ComposeFragment::class)
class DebugSettingsFragment : Hilt_DebugSettingsFragment() {

    private val viewModel by viewModels<DebugSettingsViewModel>()

    override val content: @Composable () -> Unit = {
        val state by viewModel.stateFlow.collectAsState()
        val navController = findNavController()
        val actions = remember(navController) {
            // Remembered per nav controller, so recomposition reuses the same actions object
            // instead of building a new lambda each time.
            DebugSettingsActions(onBackButtonPressed = { navController.navigateUp() })
        }
        AppTheme {
            CompositionLocalProvider(LocalDebugSettingsActions provides actions) {
                // Only the state is passed in; the screen takes its actions from the composition
                // local.
                DebugSettingsScreen(state = state)
            }
        }
    }
}
