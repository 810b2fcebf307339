/*
 * Builds the purchase menu as a Compose drawer and routes each entry to its screen in the purchase
 * navigation graph, recording the start of that purchase first. The menu redraws from the view
 * model's event list, so events appear as extra entries once they are loaded. Map taps arrive
 * through the activity-wide MapViewModel and are resolved by this fragment's view model, and the
 * resolved location opens the A→B picker. Card entries go through openCards, which checks the
 * profile before it records anything or navigates.
 */
package dk.lanvenor.app.features.main.purchase

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.data.AddonPurchaseEvent
import dk.lanvenor.app.arch.data.BicyclePurchaseEvent
import dk.lanvenor.app.arch.data.CityPassPurchaseEvent
import dk.lanvenor.app.arch.data.DSB1PurchaseEvent
import dk.lanvenor.app.arch.data.EventTicketPurchaseEvent
import dk.lanvenor.app.arch.data.FastPurchaseEvent
import dk.lanvenor.app.arch.data.PurchaseStep
import dk.lanvenor.app.arch.data.TicketPurchaseEvent
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.ui.ComposeFragment
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.NetworkMonitor
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject

/**
 * The purchase menu, start of nav_graph_purchase_flows: one entry per product, then the current
 * events, in a drawer over the lower part of the zone map. Commuter and Commute20 cards need a
 * complete profile first. A tap on the map opens the A→B picker from the stop nearest to it.
 */
@AndroidEntryPoint(ComposeFragment::class)
class HomeDrawerFragment : Hilt_HomeDrawerFragment() {

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    private val viewModel: HomeDrawerViewModel by viewModels()
    /**
     * Shared with the map behind the drawer through the activity, which is how taps on the map
     * reach this screen.
     */
    private val mapViewModel: MapViewModel by activityViewModels()

    /**
     * Collected as state, so the menu recomposes each time the view model publishes a new list of
     * events.
     */
    override val content: @Composable () -> Unit = {
        val events by viewModel.eventsFlow.collectAsState()
        AppTheme { HomeDrawerMenu(events) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collections live with the view's lifecycle. A tap is converted to the app's LatLong
        // and handed to the view model, whose answer comes back on clickedLocationFlow and opens
        // the picker with that location; the plain ticket entry opens the picker with no location.
        viewLifecycleOwner.collectFlow(mapViewModel.clickFlow) { viewModel.findClickedLocation(LatLong(it.latitude, it.longitude)) }
        viewLifecycleOwner.collectFlow(viewModel.clickedLocationFlow) {
            open(HomeDrawerFragmentDirections.actionHomeDrawerFragmentToSourceDestPicker(location = it))
        }
    }

    @Composable
    private fun HomeDrawerMenu(events: List<Event>) {
        // The column fills the screen, aligns to the bottom and then takes 60% of the height. On a
        // 2000 px tall screen the drawer is 1200 px at the bottom and the top 800 px of the map
        // stay visible. The background is painted only on that area, and the column scrolls when
        // the entries don't fit.
        Column(
            modifier = Modifier.fillMaxSize().wrapContentHeight(Alignment.Bottom).fillMaxHeight(0.6f)
                .background(Theme.colors.background).verticalScroll(rememberScrollState()).padding(contentPadding),
            verticalArrangement = Arrangement.spaced(),
        ) {
            Text(text = Translation.tickethome.title, style = Theme.typography.headline2)
            // Each product entry records its own purchase start event before it navigates.
            MenuButton(Translation.ticketshortcutbar.ticketLabel) {
                trackingManager.trackTicketPurchase(TicketPurchaseEvent(PurchaseStep.Start))
                open(HomeDrawerFragmentDirections.actionHomeDrawerFragmentToSourceDestPicker())
            }
            MenuButton(Translation.ticketshortcutbar.fastPurchaseTitle) {
                trackingManager.trackFastPurchase(FastPurchaseEvent(PurchaseStep.Start))
                open(HomeDrawerFragmentDirections.actionHomeDrawerFragmentToFastConfigFragment())
            }
            MenuButton(Translation.ticketshortcutbar.cardLabel) {
                openCards(HomeDrawerFragmentDirections.actionHomeDrawerFragmentToSourceDestPicker(OrderType.COMMUTER))
            }
            // Commute20 goes through the info screen until the view model reports it has been
            // seen, and in both cases it passes the profile check.
            MenuButton(Translation.ticketshortcutbar.commuter20Label) {
                openCards(
                    if (viewModel.haveSeenCommute20Info()) {
                        HomeDrawerFragmentDirections.actionHomeDrawerFragmentToSourceDestPicker(OrderType.COMMUTER20)
                    } else {
                        HomeDrawerFragmentDirections.actionHomeDrawerFragmentToCommute20InfoFragment()
                    }
                )
            }
            MenuButton(Translation.ticketshortcutbar.cityPassLabel) {
                trackingManager.trackCityPassPurchase(CityPassPurchaseEvent(PurchaseStep.Start))
                open(HomeDrawerFragmentDirections.actionHomeDrawerFragmentToCityPassTypeFragment())
            }
            MenuButton(Translation.ticketshortcutbar.bicycleLabel) {
                trackingManager.trackBicyclePurchase(BicyclePurchaseEvent(PurchaseStep.Start))
                open(HomeDrawerFragmentDirections.actionHomeDrawerFragmentToBicycleConfigFragment())
            }
            MenuButton(Translation.ticketshortcutbar.addonZoneLabel) {
                trackingManager.trackZoneAddonPurchase(AddonPurchaseEvent(PurchaseStep.Start))
                open(HomeDrawerFragmentDirections.actionHomeDrawerFragmentToAddonZonePickerFragment())
            }
            MenuButton(Translation.ticketshortcutbar.dsb1Label) {
                trackingManager.trackDSB1AddonPurchase(DSB1PurchaseEvent(PurchaseStep.Start))
                open(HomeDrawerFragmentDirections.actionHomeDrawerFragmentToSourceDestPicker(OrderType.DSB_ONE))
            }
            // The events heading and its entries appear only when at least one event is loaded.
            if (events.isNotEmpty()) {
                Text(text = Translation.ticketshortcutbar.eventsTitle, style = Theme.typography.overline)
                events.forEach { event ->
                    MenuButton(event.name) {
                        // Recorded before the choice below, so a weekend event that shows its info
                        // screen also counts as started.
                        trackingManager.trackEventTicketPurchase(EventTicketPurchaseEvent(PurchaseStep.Start))
                        open(
                            if (!event.isWeekendEvent() || viewModel.haveSeenWeekendInfo()) {
                                HomeDrawerFragmentDirections.actionHomeDrawerFragmentToEventTypeFragment(event.id)
                            } else {
                                HomeDrawerFragmentDirections.actionHomeDrawerFragmentToWeekendInfoFragment(event.id)
                            }
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun MenuButton(text: String, onClick: () -> Unit) {
        // Every entry, events included, is a full-width secondary button.
        AppButton(text = text, modifier = Modifier.fillMaxWidth(), type = AppButtonType.Secondary, onClick = onClick)
    }

    /**
     * Uses this fragment's nearest controller, the one of the purchase graph, through the app's
     * safeNavigate wrapper.
     */
    private fun open(directions: NavDirections) = findNavController().safeNavigate(directions)

    /**
     * Cards are sold only to customers whose profile holds what a card needs; others are sent to
     * fill in their profile first.
     */
    private fun openCards(directions: NavDirections) {
        // Both card entries record the same ticket purchase start as the plain ticket entry, and
        // only after the check passes.
        if (viewModel.canOrderCards()) {
            trackingManager.trackTicketPurchase(TicketPurchaseEvent(PurchaseStep.Start))
            open(directions)
        } else {
            DotDialog(requireContext())
                .setTitle(Translation.userinfobuycommutercard.title)
                .setMessage(Translation.userinfobuycommutercard.info)
                .setPositiveButton(Translation.defaultSection.continy) {
                    it.dismiss()
                    // The profile screen lives in the activity's main graph, not in the purchase
                    // graph, so the activity's controller for main_nav_container is used instead
                    // of findNavController().
                    requireActivity().findNavController(R.id.main_nav_container).navigate(R.id.userInfoFragment)
                }
                .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
                .safeShow(this)
        }
    }
}
