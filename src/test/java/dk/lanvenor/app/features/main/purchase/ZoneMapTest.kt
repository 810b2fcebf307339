package dk.lanvenor.app.features.main.purchase

import androidx.core.content.ContextCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.features.main.MainScreens
import dk.lanvenor.app.testing.BackendRule
import dk.lanvenor.app.testing.setPaid
import dk.lanvenor.app.testing.signIn
import dk.lanvenor.app.testing.waitFor
import dk.lanvenor.stub.maps.PolygonMapFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ZoneMapTest {
    @get:Rule
    val server = BackendRule()

    private val screens = MainScreens()

    /** A paid 2-zone ticket from zone 1, ordered as the app orders one. */
    private fun activeZoneTicket(customerId: String) {
        val order = URL("${server.backend.url}purchase/Customer/$customerId/Order").openConnection() as HttpURLConnection
        order.requestMethod = "POST"
        order.doOutput = true
        order.setRequestProperty("Content-Type", "application/json")
        order.outputStream.use {
            it.write("""{"Tickets":[{"Type":"Zone","Passenger":"A","Amount":1}],"StartZones":[1001],"AmountOfZones":2}""".toByteArray())
        }
        assertEquals(200, order.responseCode)
        server.backend.setPaid(server.backend.orderIds(customerId).single())
    }

    private fun map() = screens.activity().supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.first { it is MapContainerFragment }.childFragmentManager.findFragmentById(R.id.map) as PolygonMapFragment

    @Test
    fun showsTheZonesOfAnActiveTicket() {
        val id = signIn(server.backend)
        activeZoneTicket(id)
        // the app last loaded the orders an hour ago, before this ticket
        OrderStorage(screens.app).add(OrderRepository.OrderCache(System.currentTimeMillis() - 3_600_000, mutableListOf()))
        screens.start()
        // No screen of the app hosts the zone map yet (see MapContainerFragment): it is opened
        // by its destination.
        screens.nav().navigate(R.id.mapContainerFragment)
        screens.waitForScreen(R.id.mapContainerFragment, R.id.map)
        // Play services are missing here, so the map is the polygon stand-in
        waitFor("the zones drawn") { map().polygons.isNotEmpty() }
        val outline = map().polygons.single()
        assertTrue(outline.points.size > 3)
        assertEquals(ContextCompat.getColor(screens.app, R.color.lightNavyBlue), outline.strokeColor)
        assertTrue(map().requireView().isShown)
    }
}
