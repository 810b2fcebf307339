package dk.lanvenor.app.features.main

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dk.lanvenor.app.R
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.testing.printUncaughtExceptions
import dk.lanvenor.app.testing.waitFor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app from its start for a signed-in customer (see signIn): the splash boots and opens
 * MainActivity, whose landing shows; then the screens are reached as a user reaches them.
 */
class MainScreens {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    lateinit var scenario: ActivityScenario<MainActivity>

    fun start(dismiss: Boolean = true): MainScreens {
        printUncaughtExceptions()
        ActivityScenario.launch(SplashActivity::class.java).use {
            waitFor("MainActivity") { shadowOf(app).peekNextStartedActivity() != null }
        }
        scenario = ActivityScenario.launch(shadowOf(app).nextStartedActivity)
        waitFor("the landing") { destination() == R.id.landingFragment && shows(R.id.landingMyDotTab) }
        if (dismiss) dismissDialogs()
        return this
    }

    fun activity(): MainActivity {
        var a: MainActivity? = null
        scenario.onActivity { a = it }
        return a!!
    }

    fun nav(): NavController = activity().findNavController(R.id.main_nav_container)
    fun destination(): Int? = runCatching { nav().currentDestination?.id }.getOrNull()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> view(id: Int): T = activity().findViewById<View>(id) as T
    fun shows(id: Int) = runCatching { view<View>(id).isShown }.getOrDefault(false)
    fun text(id: Int) = view<TextView>(id).text.toString()
    fun click(id: Int) = view<View>(id).performClick()
    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun waitForScreen(destination: Int, view: Int) =
        waitFor("screen ${app.resources.getResourceEntryName(destination)}") { destination() == destination && shows(view) }

    /** The landing's own notices (privacy policy, rating and such) are closed first. */
    fun dismissDialogs() {
        repeat(5) {
            val open = ShadowDialog.getShownDialogs().filter { it.isShowing }
            if (open.isEmpty()) return
            open.forEach { it.dismiss() }
            waitFor("dialogs closed") { true }
        }
    }

    /** The dialog on screen (the app's DotDialog): title and message. */
    fun dialog(): Pair<String, String>? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
        val title = d.findViewById<TextView>(R.id.genericTitleTv)?.text?.toString() ?: return@let null
        title to d.findViewById<TextView>(R.id.genericMessageTv).text.toString()
    }

    fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    fun openMyDot() {
        click(R.id.landingMyDotTab)
        waitFor("the MyDot tab") { shows(R.id.mydotSettingsFab) }
    }

    fun openProfile() {
        openMyDot()
        click(R.id.mydotSettingsFab)
        waitForScreen(R.id.profileFragment, R.id.yourInfoBtn)
    }

    fun openPurchaseHistory() {
        openProfile()
        click(R.id.purchaseHistoryBtn)
        waitForScreen(R.id.purchaseHistoryFragment, R.id.resultsRv)
    }

    /** In the purchase history: the receipt of its [n]th order, newest first (month headings skipped). */
    fun openReceipt(n: Int) {
        val rows = view<RecyclerView>(R.id.resultsRv)
        // The adapter's view type 1 is an order's row, 0 a month heading.
        fun orders() = rows.adapter?.let { a -> (0 until a.itemCount).filter { a.getItemViewType(it) == 1 } }.orEmpty()
        waitFor("the orders") { orders().size > n }
        val at = orders()[n]
        rows.scrollToPosition(at)
        waitFor("the order's row") { rows.findViewHolderForAdapterPosition(at) != null }
        rows.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.resultLl).performClick()
        waitForScreen(R.id.purchaseDetailFragment, R.id.ticketsLl)
    }

    /**
     * The receipt of the history's [n]th order, whose ticket row [ticket] is tapped; then back to the
     * history. Returns the intent the receipt starts the ticket viewer with.
     */
    fun ticketFromReceipt(n: Int, ticket: Int = 0): Intent {
        openReceipt(n)
        waitFor("the receipt's tickets") { view<ViewGroup>(R.id.ticketsLl).childCount > ticket }
        view<ViewGroup>(R.id.ticketsLl).getChildAt(ticket).findViewById<View>(R.id.resultLl).performClick()
        waitFor("the ticket viewer") { shadowOf(app).peekNextStartedActivity() != null }
        activity().onBackPressedDispatcher.onBackPressed()
        waitForScreen(R.id.purchaseHistoryFragment, R.id.resultsRv)
        return shadowOf(app).nextStartedActivity
    }

    fun openMessageCenter() {
        openMyDot()
        click(R.id.mydotMsgFab)
        waitForScreen(R.id.messageCenterFragment, R.id.notificationsBtn)
    }
}
