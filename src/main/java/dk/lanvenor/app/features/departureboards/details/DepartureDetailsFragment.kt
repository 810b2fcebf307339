/*
 * Shows the departure chosen on the boards list. onCreate hands the selectedDeparture of the
 * activity-scoped boards view model to this fragment's own view model, and content renders
 * DepartureDetailsRoute with a remembered coordinator.
 */
package dk.lanvenor.app.features.departureboards.details

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.ui.ComposeFragment
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsViewModel

/**
 * No arguments: the departure is the one selected on the (activity-scoped) boards view model.
 */
@AndroidEntryPoint(ComposeFragment::class)
class DepartureDetailsFragment : Hilt_DepartureDetailsFragment() {

    private val boardsViewModel: DepartureBoardsViewModel by activityViewModels()
    private val viewModel: DepartureDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing selected, init is skipped and the screen keeps its empty default state.
        // After a recreation the departure matches the stored one, so init returns without loading
        // again.
        boardsViewModel.stateFlow.value.selectedDeparture?.let(viewModel::init)
    }

    override val content: @Composable () -> Unit = {
        DepartureDetailsRoute(
            coordinator = rememberDepartureDetailsCoordinator(viewModel, findNavController())
        )
    }
}
