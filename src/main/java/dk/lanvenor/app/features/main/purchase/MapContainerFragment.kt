package dk.lanvenor.app.features.main.purchase

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.model.LatLngBounds
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.databinding.FragmentMapContainerBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.stub.maps.PolygonMapFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.combine

/**
 * The zone map behind the purchase screens (fragment_purchase_flow), over the zone map's area:
 * the zones of the active tickets outlined, or the outlines of the screen over it while it sets them; a tap on the map
 * goes to the screen over it (MapViewModel). The map is the polygon map of the stand-in (stubs/),
 * as Google's renderer can't be had here.
 */
@AndroidEntryPoint(BaseFragment::class)
class MapContainerFragment : Hilt_MapContainerFragment(R.layout.fragment_map_container) {

    @Inject
    lateinit var zoneMap: ZoneMap

    private val binding by viewBinding(FragmentMapContainerBinding::bind)
    private val viewModel by activityViewModels<MapViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = binding.map.getFragment<PolygonMapFragment>()
        map.moveCamera(LatLngBounds.builder().apply { zoneMap.zones.forEach { it.coordinates.orEmpty().forEach(::include) } }.build())
        map.setOnMapClickListener { viewModel.clickFlow.tryEmit(it) }
        viewLifecycleOwner.collectFlow(viewModel.activeZonesFlow.combine(viewModel.screenOutlinesFlow) { active, screen -> screen ?: active }) {
            map.clear()
            it.forEach { polygon -> map.addPolygon(polygon) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadActiveZones()
    }
}
