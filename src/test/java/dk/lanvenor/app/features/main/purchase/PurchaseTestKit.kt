package dk.lanvenor.app.features.main.purchase

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.payment.WebPaymentFragment
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.stub.backend.Backend
import dk.lanvenor.stub.maps.PolygonMapFragment
import java.time.Clock
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/*
 * Steps shared by the purchase and payment tests: starting the app as the launcher does, opening a
 * product from the purchase menu, and finding what the screens show.
 */

val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * Runs the main looper, moving its clock on (debounced searches, frames), until [done] holds;
 * network calls run on real threads against the backend stand-in.
 */
fun settle(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** The splash (opened by [link], if given), then MainActivity with the intent the splash starts (a signed-in customer). */
fun startMain(link: Uri? = null): ActivityScenario<MainActivity> {
    val shadowApp = shadowOf(app)
    val splash = if (link == null) ActivityScenario.launch(SplashActivity::class.java)
        else ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, link, app, SplashActivity::class.java))
    splash.use {
        settle("MainActivity") { shadowApp.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }
    return ActivityScenario.launch(shadowApp.nextStartedActivity)
}

/** Opens a product of the purchase menu by its text. */
fun ComposeTestRule.openFromMenu(text: String) {
    settle("the purchase menu") { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(text).performScrollTo().performClick()
    waitForIdle()
}

fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

/** The resumed fragment of type [T], once it is shown with its view. */
inline fun <reified T : Fragment> ActivityScenario<out FragmentActivity>.await(): T {
    var found: T? = null
    settle(T::class.java.simpleName) {
        onActivity { a -> found = a.supportFragmentManager.allFragments().filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null } }
        found != null
    }
    return found!!
}

fun <V : View> Fragment.v(id: Int): V = requireView().findViewById(id)

/** Every view under [root] (itself included). */
fun View.descendants(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

fun View.texts(): List<String> = descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

/** The texts of the dialogs that are open. */
fun openDialogTexts(): List<String> =
    ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { it.window?.decorView?.texts() ?: emptyList() }

/** Clicks the button [text] of the newest open dialog that has one, once it shows. */
fun clickDialogButton(text: String) {
    var button: TextView? = null
    settle("a dialog button $text") {
        button = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().firstNotNullOfOrNull { dialog ->
            dialog.window?.decorView?.descendants()?.filterIsInstance<TextView>()?.firstOrNull { it.isShown && it.text.toString() == text }
        }
        button != null
    }
    button!!.performClick()
}

/** Clicks [text] in every open dialog that has it. */
fun closeDialogs(text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().forEach { dialog ->
        dialog.window?.decorView?.descendants()?.filterIsInstance<TextView>()?.firstOrNull { it.isShown && it.text.toString() == text }?.performClick()
    }
}

/** What the card checkout page does at its end: it goes to the accept or cancel address. */
fun WebPaymentFragment.finishCheckout(url: String) {
    val web = v<WebView>(R.id.webWv)
    shadowOf(web).webViewClient.onPageFinished(web, url)
}

/** A location fix from GPS, with the location permission granted. */
fun setLocation(latitude: Double, longitude: Double) {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    })
}

/** The backend's clock at [time] today (Copenhagen), so that the timetables run at a known hour. */
fun Backend.at(time: LocalTime) {
    clock = Clock.fixed(LocalDate.now(ZoneId.of("Europe/Copenhagen")).atTime(time).atZone(ZoneId.of("Europe/Copenhagen")).toInstant(), ZoneOffset.UTC)
}

/** The row of a RecyclerView (its direct child) that shows [text] at the start of a line. */
fun androidx.recyclerview.widget.RecyclerView.rowWith(text: String): View? =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> row.texts().any { it.lines().any { line -> line.startsWith(text) } } }

/** Taps the zone map behind the purchase screens at [point], as a finger would. */
fun ActivityScenario<out FragmentActivity>.tapMap(point: LatLng) {
    val map = await<PolygonMapFragment>()
    val at = map.toScreenLocation(point)
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        map.requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x.toFloat(), at.y.toFloat(), 0))
    }
}
