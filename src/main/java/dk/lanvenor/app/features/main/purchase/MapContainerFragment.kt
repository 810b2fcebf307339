package dk.lanvenor.app.features.main.purchase

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentMapContainerBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.stub.maps.PolygonMapFragment
import timber.log.Timber

/**
 * The zone map with the zones of the active tickets outlined. The map is Google's where Play
 * services run, else the plain polygon map of the stand-in (stubs/).
 */
@AndroidEntryPoint(BaseFragment::class)
class MapContainerFragment : Hilt_MapContainerFragment(R.layout.fragment_map_container) {

    private val binding by viewBinding(FragmentMapContainerBinding::bind)
    private val viewModel by viewModels<MapViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.map) == null) {
            val map = if (hasPlayServices()) SupportMapFragment.newInstance() else PolygonMapFragment()
            childFragmentManager.commit { replace(R.id.map, map) }
        }
        viewLifecycleOwner.collectFlow(viewModel.activeZonesFlow) { show(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadActiveZones()
    }

    private fun show(polygons: List<PolygonOptions>) {
        when (val map = childFragmentManager.findFragmentById(binding.map.id)) {
            is SupportMapFragment -> map.getMapAsync { googleMap ->
                googleMap.clear()
                polygons.forEach { googleMap.addPolygon(it) }
            }
            is PolygonMapFragment -> {
                map.clear()
                polygons.forEach { map.addPolygon(it) }
            }
        }
    }

    private fun hasPlayServices(): Boolean = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
    } catch (t: Throwable) {
        Timber.w(t, "Play services check failed")
        false
    }
}
