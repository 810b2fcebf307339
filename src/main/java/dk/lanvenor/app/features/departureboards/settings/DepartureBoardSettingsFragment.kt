/*
 * Hosts the settings screen in Compose inside a Hilt-injected fragment. It reads the board from
 * the navigation arguments, gives its configId to the view model, and passes a coordinator built
 * with this fragment's NavController and context to the route.
 */
package dk.lanvenor.app.features.departureboards.settings

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.ui.ComposeFragment

@AndroidEntryPoint(ComposeFragment::class)
class DepartureBoardSettingsFragment : Hilt_DepartureBoardSettingsFragment() {
	
	private val viewModel: DepartureBoardSettingsViewModel by viewModels()
	private val args: DepartureBoardSettingsFragmentArgs by navArgs()
	
	override val content: @Composable () -> Unit = {
		viewModel.init(args.board.configId)
		val navCtrl = findNavController()
		val coordinator = rememberDepartureBoardSettingsCoordinator(
			model = viewModel,
			navController = navCtrl,
			context = requireContext()
		)
		DepartureBoardSettingsRoute(
			coordinator
		)
	}
	
}
