/*
 * Finds a place for whichever end of the journey, source or destination, the shared view model is
 * focused on, hands the choice to that view model and returns. The view model is scoped to the
 * sourceDestPicker navigation graph, so the search text, results and selections are shared with
 * the picker screen beneath. Each edit stores the text in the view model, and with fewer than two
 * characters the saved places are loaded instead. Results arrive through searchResults, and the
 * adapter's callbacks select a place, use the current position or toggle a favorite.
 */
package dk.lanvenor.app.features.main.purchase.search

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.loadingFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.lastKnownLocation
import dk.lanvenor.app.databinding.FragmentSearchLocationBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.combine

/**
 * Finds the place for the end of the journey that SourceDestPicker is editing: the saved places
 * (and "my location") before anything is typed, the places matching the text once two letters are
 * typed. A tap picks the place and returns to the picker.
 */
@AndroidEntryPoint(BaseFragment::class)
class SearchLocationFragment : Hilt_SearchLocationFragment(R.layout.fragment_search_location),
    SearchResultAdapter.LocationListener {

    private val binding by viewBinding(FragmentSearchLocationBinding::bind)
    private val viewModel: SourceDestViewModel by navGraphViewModels(R.id.sourceDestPicker) {
        defaultViewModelProviderFactory
    }
    private val adapter = SearchResultAdapter()

    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.any { it }) useMyLocation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchTil.hint = if (viewModel.focusMode == SourceDestViewModel.FocusMode.SOURCE)
            Translation.sourcedestpicker.fromHint else Translation.sourcedestpicker.toHint
        adapter.locationListener = this
        // The adapter gets the position known when the view is created; it is not updated from
        // here afterwards.
        adapter.currentLocation = requireContext().lastKnownLocation()
        binding.searchResultsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResultsRv.adapter = adapter
        binding.searchOpenBtn.setOnClickListener { findNavController().popBackStack() }
        // The stored text is restored before the watcher is attached, so restoring it does not
        // trigger the watcher.
        binding.searchEt.setText(viewModel.search)
        binding.searchEt.doAfterTextChanged { text ->
            binding.searchTil.error = null
            viewModel.search = text?.toString().orEmpty()
            // Fewer than two characters, including an emptied field, reloads the saved places.
            if (viewModel.search.length < 2) viewModel.loadSavedLocations()
        }
        // Returning true for the search action consumes it, so the keyboard's search key does
        // nothing more.
        binding.searchEt.setOnEditorActionListener { _, actionId, _ -> actionId == EditorInfo.IME_ACTION_SEARCH }
        binding.searchEt.requestFocus()
        // The same two-character rule as the watcher, applied once to the text shown on entry.
        if (viewModel.search.length < 2) viewModel.loadSavedLocations()
        collectFlows()
    }

    private fun collectFlows() {
        // The adapter's list is replaced as a whole and fully redrawn on each emission.
        viewLifecycleOwner.collectFlow(viewModel.searchResults) { results ->
            adapter.currentSearchResults.clear()
            adapter.currentSearchResults.addAll(results)
            adapter.notifyDataSetChanged()
        }
        // The search is done when loading ends: with nothing found for a real search, say so.
        viewLifecycleOwner.collectFlow(combine(viewModel.loadingFlow, viewModel.searchResults) { loading, results -> loading to results }) { (loading, results) ->
            binding.searchPb.visibility = if (loading) View.VISIBLE else View.GONE
            // For example, the text "ab" with loading false and an empty list shows the no-result
            // error; text shorter than two characters, a running load or any result clears it.
            binding.searchTil.error =
                if (!loading && results.isEmpty() && viewModel.search.length >= 2) Translation.sourcedestpicker.noSearchResult else null
        }
    }

    override fun onLocationSelected(location: TransitLocation) {
        viewModel.selectLocation(location)
        done()
    }

    override fun onMyLocationSelected(location: TransitLocation) {
        viewModel.selectMyLocation(location)
        done()
    }

    /**
     * Checking adds the place to the favorites and unchecking removes it; the screen stays open
     * either way.
     */
    override fun onLocationChecked(location: TransitLocation, isChecked: Boolean) {
        if (isChecked) viewModel.addFavoriteLocation(location) else viewModel.removeFavoriteLocation(location)
    }

    /**
     * With a known position it is used at once. Otherwise permission is requested, and a grant
     * leads back into useMyLocation while a denial does nothing.
     */
    override fun activateLocation() {
        if (requireContext().lastKnownLocation() != null) {
            useMyLocation()
        } else {
            locationPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /**
     * Even with permission, a missing last position shows the enable-GPS dialog and keeps the
     * screen open.
     */
    private fun useMyLocation() {
        val location = requireContext().lastKnownLocation()
        if (location == null) {
            DotDialog(requireContext())
                .setTitle(Translation.enablegpsdialog.title)
                .setMessage(Translation.enablegpsdialog.message)
                .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                .safeShow(this)
            return
        }
        // The screen closes straight after handing the position to findMySource, without waiting
        // for whatever that call produces.
        viewModel.findMySource(LatLong(location.latitude, location.longitude))
        done()
    }

    /**
     * The shared search text is cleared before popping, so the next opening of the search screen
     * starts empty.
     */
    private fun done() {
        viewModel.search = ""
        findNavController().popBackStack()
    }
}
