package dk.lanvenor.app.features.main.purchase

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.features.main.mydot.MyDotFragment
import dk.lanvenor.app.features.main.purchase.search.SourceDestPicker
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.order
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.zoneTickets
import dk.lanvenor.stub.maps.PolygonMapFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The zone map behind the purchase screens, with the valid tickets' zones; taps pick places, with or without a ticket. */
@RunWith(AndroidJUnit4::class)
class ZoneMapTest {
    @get:Rule
    val server = BackendRule()

    @Before
    fun setUp() = printUncaughtExceptions()

    @Test
    fun theMapShowsTheValidTicketsZones() {
        val id = signIn(server.backend)
        server.backend.zoneTickets(id)
        server.backend.order(id, """{"Tickets":[{"Type":"CityPassPlusSyd24","Passenger":"A","Amount":1}]}""")
        // the app last loaded the orders an hour ago, before these tickets
        OrderStorage(app).add(OrderRepository.OrderCache(System.currentTimeMillis() - 3_600_000, mutableListOf()))
        startMain().use { main ->
            // with valid tickets the app opens on My tickets; the Buy tab shows the purchase menu over the map
            main.await<MyDotFragment>()
            main.onActivity { it.findViewById<View>(R.id.landingBuyTab).performClick() }
            main.await<HomeDrawerFragment>()
            val map = main.await<PolygonMapFragment>()
            settle("the zones of both tickets") { map.polygons.size == 2 }
            assertTrue(map.polygons.all { it.strokeColor == ContextCompat.getColor(app, R.color.lightNavyBlue) })
            val citypassSouth = ZoneMap(app, "Takstzoner6.kml").getZonesById(listOf(1201, 1202)).flatMap { it.coordinates!! }
            assertTrue(map.polygons.any { citypassSouth.containsAll(it.points) })
        }
    }

    @Test
    fun withNoValidTicketTapsOnTheMapPickPlaces() {
        signIn(server.backend)
        startMain().use { main ->
            main.await<HomeDrawerFragment>()
            assertTrue(main.await<PolygonMapFragment>().polygons.isEmpty())
            // a tap on the map opens the A→B picker from the stop nearest to it
            main.tapMap(LatLng(55.683311, 12.571430))
            val picker = main.await<SourceDestPicker>()
            settle("from Nørreport") { picker.v<TextView>(R.id.scrDstFromTv).text.contains("Nørreport") }
            // there a tap fills the focused end
            main.tapMap(LatLng(55.662804, 12.516099))
            settle("from Valby") { picker.v<TextView>(R.id.scrDstFromTv).text.contains("Valby") }
            assertTrue(picker.v<TextView>(R.id.scrDstToTv).text.contains(Translation.sourcedestpicker.toHint))
        }
    }
}
