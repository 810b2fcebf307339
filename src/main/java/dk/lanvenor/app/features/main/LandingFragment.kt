/*
 * Runs the landing screen. Two tab buttons switch an inner nav host between purchaseFlowsFragment
 * and myDotFragment, and the view model's flows show dialogs and pick the start tab. Each resume
 * registers a network listener that shows or dismisses an indefinite no-connection snackbar and
 * refreshes the unread count. It then takes a pending deep link and a widget-tap extra from the
 * activity's intent, removing each one so it is acted on only once. startTabChosen stops later
 * active-ticket counts from switching tabs once a tab has been picked.
 */
package dk.lanvenor.app.features.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphLandingDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.departureboard.Departure
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.NetworkMonitor
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsCoordinator
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widget.extra.Constants
import javax.inject.Inject
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Home of the app: the Buy tab (PurchaseFlowsFragment) and the My DOT tab (MyDotFragment) in its
 * own host of nav_graph_landing, and the notices LandingViewModel decides on. A deep link in the
 * activity's intent opens the Buy tab with the link.
 */
@AndroidEntryPoint(BaseFragment::class)
class LandingFragment : Hilt_LandingFragment(R.layout.fragment_landing) {

  @Inject
  lateinit var networkMonitor: NetworkMonitor

  private val viewModel: LandingViewModel by viewModels()
  private val boardsViewModel: DepartureBoardsViewModel by activityViewModels()

  /**
   * Holds the last no-connection snackbar, so that a later online callback can dismiss it.
   */
  private var internetSnack: Snackbar? = null
  /**
   * Set by either tab button, by a restored state, or after the first active-ticket count arrives.
   */
  private var startTabChosen = false

  /**
   * The work is posted to the UI thread, which Snackbar and view access need. Without an activity
   * the callback is dropped, and without a view no snackbar is made.
   */
  private val netMon: (Boolean) -> Unit = { hasInternet ->
    activity?.runOnUiThread {
      if (hasInternet) {
        internetSnack?.dismiss()
      } else if (view != null) {
        internetSnack = Snackbar.make(requireView(), Translation.error.noConnection, Snackbar.LENGTH_INDEFINITE)
          .also { it.show() }
      }
    }
  }

  /** The controller of the tabs (nav_graph_landing). */
  private val tabsNavController: NavController
    get() = (childFragmentManager.findFragmentById(R.id.landingNavContainer) as NavHostFragment).navController

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A restored state means a tab was already showing, so the active-ticket rule must not
    // override it.
    startTabChosen = savedInstanceState != null
    val buyTab = view.findViewById<Button>(R.id.landingBuyTab)
    val myDotTab = view.findViewById<Button>(R.id.landingMyDotTab)
    buyTab.text = Translation.ticketshortcutbar.buyTitle
    myDotTab.text = Translation.myDot.title
    buyTab.setOnClickListener { showPurchase() }
    myDotTab.setOnClickListener { showMyDot() }
    collectFlows(view)
  }

  override fun onResume() {
    super.onResume()
    // The listener is registered here and removed in onPause, so it is live only while the
    // fragment is resumed.
    networkMonitor.register(netMon)
    viewModel.getUnreadCount()
    // The deep link is handled before the widget tap. Both read the same activity intent and each
    // clears its own part, so a later resume finds nothing to do.
    handleDeeplink()
    handleWidgetTap()
  }

  override fun onPause() {
    super.onPause()
    networkMonitor.unregister(netMon)
  }

  fun showPurchase(deeplink: Uri? = null) {
    startTabChosen = true
    val nav = tabsNavController
    // Without a link, pressing Buy while already on the purchase screen does nothing. A link
    // always navigates, so the purchase screen receives it.
    if (deeplink == null && nav.currentDestination?.id == R.id.purchaseFlowsFragment) return
    nav.safeNavigate(NavGraphLandingDirections.actionShowPurchase(deeplink = deeplink))
  }

  fun showMyDot() {
    startTabChosen = true
    val nav = tabsNavController
    if (nav.currentDestination?.id == R.id.myDotFragment) return
    nav.safeNavigate(NavGraphLandingDirections.actionShowMyDot())
  }

  /**
   * The link is taken from the activity's intent once: MainActivity copies a new intent's data
   * into it, and onResume follows onNewIntent.
   */
  private fun handleDeeplink() {
    val intent = activity?.intent ?: return
    val data = intent.data ?: return
    Timber.i("Landing deeplink: $data")
    // Clearing intent.data marks the link as consumed; otherwise every later resume would open the
    // purchase tab again.
    intent.data = null
    viewModel.handledDeeplink()
    showPurchase(data)
  }

  /**
   * A widget tap reaches here through the splash as the departure extra (taken once): a departure
   * (JSON) opens its details, "new" (widget setup without boards) the board setup, "" My DOT.
   */
  private fun handleWidgetTap() {
    val intent = activity?.intent ?: return
    // A missing extra means there was no widget tap. The extra is removed before acting on it, so
    // the tap is handled once.
    val departure = intent.getStringExtra(Constants.departureKey) ?: return
    intent.removeExtra(Constants.departureKey)
    // The coordinator works over the activity-scoped boards view model and this fragment's outer
    // nav controller, not the tabs controller.
    val boards = DepartureBoardsCoordinator(boardsViewModel, findNavController())
    when (departure) {
      "" -> showMyDot()
      "new" -> boards.openCreateDepartureBoardFlow()
      else -> boards.openDepartureDetails(Json.decodeFromString(Departure.serializer(), departure))
    }
  }

  private fun collectFlows(view: View) {
    val tabs = view.findViewById<View>(R.id.landingTabsLl)
    viewLifecycleOwner.collectFlow(viewModel.tabsVisibilityFlow) { tabs.isVisible = it }
    viewLifecycleOwner.collectFlow(viewModel.activeTicketsCount) { count ->
      // With active tickets the app opens on them, unless the user or a link chose a tab.
      if (!startTabChosen && count > 0) showMyDot()
      // This is set after the first count whatever its value. For example, a count of 0 followed
      // later by 3 does not switch tabs.
      startTabChosen = true
    }
    viewLifecycleOwner.collectFlow(viewModel.showPrivacyUpdate) { url ->
      if (url.isNotEmpty()) showPrivacyUpdate(url)
    }
    viewLifecycleOwner.collectFlow(viewModel.showUserBlocked) { blocked ->
      if (blocked) {
        DotDialog(requireContext())
          .setTitle(Translation.userBlockedDialog.title)
          .setMessage(Translation.userBlockedDialog.message)
          .setPositiveButton(Translation.defaultSection.ok) {
            viewModel.setHasShownBlockedMessage()
            it.dismiss()
          }
          .safeShow(this)
      }
    }
    // A null message shows nothing. A message is destructured into title and body, and it is
    // marked read through the dialog's dismiss listener, not only through OK.
    viewLifecycleOwner.collectFlow(viewModel.homeScreenMessageFlow) { message ->
      message?.let { (title, body) ->
        DotDialog(requireContext())
          .setTitle(title)
          .setMessage(body)
          .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
          .setOnDotDismissListener { viewModel.markHomeScreenMessageRead() }
          .safeShow(this)
      }
    }
    viewLifecycleOwner.collectFlow(viewModel.showRateMe) { show ->
      if (show) showRateMe()
    }
    viewLifecycleOwner.collectFlow(viewModel.showScheduledTeaser) { show ->
      if (show) {
        // The shown flag is set as soon as the teaser appears. Enabling all board notifications
        // and calling setHasShownScheduleTeaser happen only on OK.
        viewModel.hasShownScheduleTeaser = true
        DotDialog(requireContext())
          .setTitle(Translation.departureBoardsSettings.teaserTitle)
          .setMessage(Translation.departureBoardsSettings.teaserText)
          .setPositiveButton(Translation.defaultSection.ok) {
            viewModel.enableAllDepartureboardNotifications()
            viewModel.setHasShownScheduleTeaser()
            it.dismiss()
          }
          .safeShow(this)
      }
    }
  }

  private fun showPrivacyUpdate(url: String) {
    DotDialog(requireContext())
      .setTitle(Translation.privacyPolicySheet.title)
      .setMessage("${Translation.privacyPolicySheet.body} ${Translation.privacyPolicySheet.linkButton}")
      .setPositiveButton(Translation.privacyPolicySheet.acceptButton) {
        viewModel.setHasSeenPrivacyPolicy()
        it.dismiss()
      }
      .setNegativeButton(Translation.privacyPolicySheet.readMoreButton) {
        // Not accepted yet: the notice comes back when the landing shows again.
        it.dismiss()
        try {
          // The url opens in an external app. If no app can handle it, the exception is logged
          // instead of propagating.
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
          Timber.w(e, "No browser for $url")
        }
      }
      .safeShow(this)
  }

  /**
   * "Good" ends the prompts; "Not good" ends them too and opens the feedback form; closing the
   * prompt otherwise snoozes it.
   */
  private fun showRateMe() {
    viewModel.hasShownRateMe = true
    // answered tells the dismiss listener whether a button already handled the prompt, so only a
    // dismissal without an answer snoozes it.
    var answered = false
    DotDialog(requireContext())
      .setTitle(Translation.rateprompt.title)
      .setMessage(Translation.rateprompt.message)
      .setPositiveButton(Translation.rateprompt.buttonYes) {
        answered = true
        viewModel.setHasRated()
        it.dismiss()
      }
      .setNegativeButton(Translation.rateprompt.buttonNo) {
        answered = true
        viewModel.setHasRated()
        it.dismiss()
        findNavController().safeNavigate(LandingFragmentDirections.openFeedback())
      }
      .setOnDotDismissListener { if (!answered) viewModel.snoozeRateMe() }
      .safeShow(this)
  }
}
