/*
 * Turns incoming deep links and ticket renewals into a navigation destination id and a matching
 * argument bundle. useLink picks a branch by the productType query parameter, and failing that by
 * an eventID parameter or the link host. Trip and card branches first look up both stops through
 * FindTwoStopsUseCase, and every matched branch records a purchase-start tracking event. Results
 * go out through two state flows, destination first and bundle second, and markAsHandled sets both
 * back to null. renewTicket runs ValidateRenewUseCase and maps its result to a card config screen
 * or a route suggestion picker.
 */
package dk.lanvenor.app.features.main

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.emitViewError
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.data.CityPassPurchaseEvent
import dk.lanvenor.app.arch.data.EventTicketPurchaseEvent
import dk.lanvenor.app.arch.data.PurchaseStep
import dk.lanvenor.app.arch.data.TicketPurchaseEvent
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.CardInfo
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CardResultsWrapper
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Pricing
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.updatedValidFrom
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.usecases.map.FindTwoStopsUseCase
import dk.lanvenor.app.core.usecases.orders.ValidateRenewUseCase
import dk.lanvenor.app.features.main.purchase.card.CardConfigFragmentArgs
import dk.lanvenor.app.features.main.purchase.card.CardSuggestionPickerFragmentArgs
import dk.lanvenor.app.features.main.purchase.card.Commute20ConfigFragmentArgs
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber

@HiltViewModel
class DeeplinkViewModel @Inject constructor(
    private val findStopUseCase: FindTwoStopsUseCase,
    private val validateRenewUseCase: ValidateRenewUseCase,
    private val trackingManager: TrackingManager,
) : ViewModel(), LoadingAware, ViewErrorAware {

    private var hasBeenHandled = false

    /**
     * Holds the collection started by the latest renewTicket call so cancelRenewJob can stop it;
     * each new renewal replaces the reference.
     */
    var renewJob: Job? = null

    /**
     * A StateFlow keeps only its latest value and skips values equal to the current one, so the
     * same destination id set twice in a row does not reach collectors again unless markAsHandled
     * has reset it to null in between.
     */
    val deeplinkDestinationFlow = MutableStateFlow<Int?>(null)
    val deeplinkDataFlow = MutableStateFlow<Bundle?>(null)

    /**
     * Product names match case-insensitively and branches are tried in order, so a link carrying
     * both productType=ticket and an eventID takes the ticket branch. The city pass test uses
     * contains, so any productType holding "citypass" matches. A link that matches no branch emits
     * nothing and tracks nothing.
     */
    fun useLink(data: Uri) {
        val productType = data.getQueryParameter("productType") ?: ""
        when {
            productType.equals("ticket", true) -> {
                handleTicketDeeplinkData(data)
                trackingManager.trackTicketPurchase(
                    event = TicketPurchaseEvent(step = PurchaseStep.Start),
                    ticketType = "Affiliate link"
                )
            }
            productType.equals("commutercard", true) -> {
                handleCommuterCardDeepLinkData(data)
                trackingManager.trackTicketPurchase(
                    event = TicketPurchaseEvent(step = PurchaseStep.Start),
                    ticketType = "Affiliate link"
                )
            }
            productType.equals("commute20", true) -> {
                handleCommute20DeepLinkData(data)
                trackingManager.trackTicketPurchase(
                    event = TicketPurchaseEvent(step = PurchaseStep.Start),
                    ticketType = "Affiliate link"
                )
            }
            productType.contains("citypass", true) -> {
                handleCityPassDeepLinkData(data)
                trackingManager.trackCityPassPurchase(
                    event = CityPassPurchaseEvent(step = PurchaseStep.Start)
                )
            }
            // Any host with a non-blank eventID lands here before the host checks, so the
            // eventticket branch below only sees a missing or blank eventID. A present but blank
            // value passes its null check and is forwarded as is.
            !data.getQueryParameter("eventID").isNullOrBlank() -> {
                val eventId = data.getQueryParameter("eventID") ?: return
                handleEventTicketDeeplinkData(eventId)
                trackingManager.trackEventTicketPurchase(
                    event = EventTicketPurchaseEvent(step = PurchaseStep.Start)
                )
            }
            // The event id is the last path segment, so a path ending in /123 yields "123"; with
            // no path segment the function returns without navigating or tracking.
            data.host == "eventticket_getdetails" -> {
                val eventId = data.lastPathSegment ?: return
                handleEventTicketDeeplinkData(eventId)
                trackingManager.trackEventTicketPurchase(
                    event = EventTicketPurchaseEvent(step = PurchaseStep.Start)
                )
            }
            data.host == "eventticket" -> {
                val eventId = data.getQueryParameter("eventID") ?: return
                handleEventTicketDeeplinkData(eventId)
                trackingManager.trackEventTicketPurchase(
                    event = EventTicketPurchaseEvent(step = PurchaseStep.Start)
                )
            }
        }
    }

    fun renewTicket(ticket: Ticket) = handleRenewDeeplinkData(ticket)


    /**
     * Clears both flows so the pending destination and bundle are not acted on again, and lets a
     * later identical destination id count as a new value.
     */
    fun markAsHandled() {
        hasBeenHandled = true
        deeplinkDestinationFlow.value = null
        deeplinkDataFlow.value = null
    }

    /**
     * A missing originId or destId becomes "0" before the lookup, while departure and arrival stay
     * null when absent and go into the bundle as null. The lookup is collected in viewModelScope,
     * so the flows are set asynchronously, after useLink has returned and after the tracking call.
     */
    private fun handleTicketDeeplinkData(deepLinkData: Uri) {
        Timber.i("Ticket Deeplink is: $deepLinkData")
        val originId = deepLinkData.getQueryParameter("originId") ?: "0"
        val destId = deepLinkData.getQueryParameter("destId") ?: "0"
        val departure = deepLinkData.getQueryParameter("departure")
        val arrival = deepLinkData.getQueryParameter("arrival")

        findStopUseCase.byId(originId, destId).onSuccess { (fromStop, toStop) ->
            if (fromStop != null && toStop != null) {
                val searchTerms = SearchTerms(
                    fromStop.name ?: originId,
                    toStop.name ?: destId,
                    if (fromStop.isAddress) SearchType.Address else SearchType.Stop,
                    if (toStop.isAddress) SearchType.Address else SearchType.Stop,
                )

                val resultBundle = bundleOf(
                    "from" to fromStop,
                    "to" to toStop,
                    "terms" to searchTerms,
                    "type" to OrderType.TICKET,
                    "departureTime" to departure,
                    "arrivalTime" to arrival,
                )

                // The destination is emitted before its bundle, so the two flows briefly hold a
                // new destination alongside the previous bundle.
                deeplinkDestinationFlow.tryEmit(R.id.ticketSuggestionPickerFragment)
                deeplinkDataFlow.tryEmit(resultBundle)
            } else {
                emitViewError(
                    ViewError(
                        title = Translation.error.errorTitle,
                        message = Translation.sourcedestpicker.noSearchResult,
                    )
                )
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Same stop lookup as the ticket branch but without departure or arrival times, sending a
     * commuter order to the card suggestion picker.
     */
    private fun handleCommuterCardDeepLinkData(deepLinkData: Uri) {
        Timber.i("Card Deeplink is: $deepLinkData")
        val originId = deepLinkData.getQueryParameter("originId") ?: "0"
        val destId = deepLinkData.getQueryParameter("destId") ?: "0"

        findStopUseCase.byId(originId, destId).onSuccess { (fromStop, toStop) ->
            if (fromStop != null && toStop != null) {
                val searchTerms = SearchTerms(
                    fromStop.name ?: originId,
                    toStop.name ?: destId,
                    if (fromStop.isAddress) SearchType.Address else SearchType.Stop,
                    if (toStop.isAddress) SearchType.Address else SearchType.Stop,
                )

                val resultBundle = bundleOf(
                    "from" to fromStop,
                    "to" to toStop,
                    "terms" to searchTerms,
                    "type" to OrderType.COMMUTER,
                )

                deeplinkDestinationFlow.tryEmit(R.id.cardSuggestionPickerFragment)
                deeplinkDataFlow.tryEmit(resultBundle)
            } else {
                emitViewError(
                    ViewError(
                        title = Translation.error.errorTitle,
                        message = Translation.sourcedestpicker.noSearchResult,
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Shares the card suggestion picker destination with the commuter card branch; only the
     * COMMUTER20 order type in the bundle tells the two apart.
     */
    private fun handleCommute20DeepLinkData(deepLinkData: Uri) {
        Timber.i("Card Deeplink is: $deepLinkData")
        val originId = deepLinkData.getQueryParameter("originId") ?: "0"
        val destId = deepLinkData.getQueryParameter("destId") ?: "0"

        findStopUseCase.byId(originId, destId).onSuccess { (fromStop, toStop) ->
            if (fromStop != null && toStop != null) {
                val searchTerms = SearchTerms(
                    fromStop.name ?: originId,
                    toStop.name ?: destId,
                    if (fromStop.isAddress) SearchType.Address else SearchType.Stop,
                    if (toStop.isAddress) SearchType.Address else SearchType.Stop,
                )

                val resultBundle = bundleOf(
                    "from" to fromStop,
                    "to" to toStop,
                    "terms" to searchTerms,
                    "type" to OrderType.COMMUTER20,
                )

                deeplinkDestinationFlow.tryEmit(R.id.cardSuggestionPickerFragment)
                deeplinkDataFlow.tryEmit(resultBundle)
            } else {
                emitViewError(
                    ViewError(
                        title = Translation.error.errorTitle,
                        message = Translation.sourcedestpicker.noSearchResult,
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Needs no lookup, so unlike the stop-based branches it sets both flows synchronously inside
     * useLink.
     */
    private fun handleCityPassDeepLinkData(deepLinkData: Uri) {
        Timber.i("Citypass Deeplink is: $deepLinkData")

        val passId = deepLinkData.getQueryParameter("id")
        // The digits in the pass id give the duration in hours
        val hours = passId?.filter { it.isDigit() }?.toIntOrNull()
        val passBundle = bundleOf()

        passId?.let {
            // Order matters because the names overlap: "CityPassPlusSyd" also contains
            // "CityPassPlus" and "CityPass". The regional variants are checked first, then
            // CityPassPlus, and plain CityPass last. For example, "CityPassPlus48" becomes
            // CITY_PASS_LARGE with 48 hours.
            when {
                it.contains("PlusSyd", true) -> passBundle.putSerializable("type", OrderType.CITY_PASS_SOUTH)
                it.contains("PlusVest", true) -> passBundle.putSerializable("type", OrderType.CITY_PASS_WEST)
                it.contains("PlusExtra", true) -> passBundle.putSerializable("type", OrderType.CITY_PASS_XL)
                it.contains("CityPassPlus", true) -> passBundle.putSerializable("type", OrderType.CITY_PASS_LARGE)
                it.contains("CityPass", true) -> passBundle.putSerializable("type", OrderType.CITY_PASS_SMALL)
            }
        }

        // An absent id, or one matching none of the names, leaves the bundle empty and opens the
        // pass type chooser with no arguments. Hours are only added once a type was set, because
        // adding them earlier would make the bundle non-empty.
        if (passBundle.isEmpty) {
            deeplinkDestinationFlow.tryEmit(R.id.cityPassTypeFragment)
            deeplinkDataFlow.tryEmit(bundleOf())
        } else {
            passBundle.putInt("hours", hours ?: 24)
            deeplinkDestinationFlow.tryEmit(R.id.cityPassConfigFragment)
            deeplinkDataFlow.tryEmit(passBundle)
        }
    }

    /**
     * Passes only the event id; the event screen is opened directly, with no lookup and no error
     * path.
     */
    private fun handleEventTicketDeeplinkData(eventId: String) {
        Timber.i("Event Deeplink - EventID is: $eventId");
        deeplinkDestinationFlow.tryEmit(R.id.eventTypeFragment)
        deeplinkDataFlow.tryEmit(bundleOf("eventId" to eventId))
    }

    /**
     * Stops collecting the latest renewal validation, so a result arriving afterwards sets neither
     * flow. Has no effect before the first renewTicket call.
     */
    fun cancelRenewJob() {
        renewJob?.cancel()
    }

    /**
     * Builds a CardResult from the ticket's journey. firstOriginZone and endZone fall back to 0
     * when missing. cardType is "Relation" only when zoneCount exceeds 8, so 9 gives Relation and
     * 8 or null gives Zone. noZones falls back to the size of validZones when zoneCount is null.
     */
    private fun handleRenewDeeplinkData(ticket: Ticket) {
        renewJob = validateRenewUseCase.canRenew(ticket).onSuccess { result ->
            when (result) {
                is Order.ValidationResult.CanRenew -> {
                    val journey = ticket.journey
                    val originZones = journey?.startZones
                    val destinationZones = journey?.validZones ?: emptyList()
                    val firstOriginZone = originZones?.firstOrNull() ?: 0
                    val lastDestinationZone = journey?.endZone ?: 0
                    val zoneType = if ((journey?.zoneCount ?: 0) > 8) "Relation" else "Zone"
                    val zoneCount = journey?.zoneCount ?: destinationZones.size

                    val cardInfo = CardInfo(
                        sourceZoneId = firstOriginZone,
                        destZoneId = lastDestinationZone,
                        cardType = zoneType,
                        noZones = zoneCount,
                        prices = Pricing(),
                        searchStart = journey?.searchStart,
                        searchEnd = journey?.searchEnd,
                        searchMethodStart = SearchType.Stop.value,
                        searchMethodEnd = SearchType.Stop.value,
                        addonOptions = AddonOptions(),
                    )
                    val cardResult = CardResult(
                        info = cardInfo,
                        zoneIds = destinationZones,
                        waypoints = emptyList()
                    )

                    val addons = ticket.addons
                    // When the journey has no start zones, the config screen gets only the valid
                    // zones as an int array. Otherwise it gets the built CardResult. Both receive
                    // the ticket's addons and its updated valid-from date as the override date.
                    // Ticket types other than Commuter and Commuter20 get no bundle.
                    val confirmBundle = when {
                        ticket.ticketType == Ticket.Companion.TicketType.Commuter -> {
                            if (journey?.startZones.isNullOrEmpty()) {
                                CardConfigFragmentArgs(
                                    zones = destinationZones.toIntArray(),
                                    addons = addons,
                                    overrideDate = ticket.updatedValidFrom,
                                ).toBundle()
                            } else {
                                CardConfigFragmentArgs(
                                    cardResult = cardResult,
                                    addons = addons,
                                    overrideDate = ticket.updatedValidFrom,
                                ).toBundle()
                            }
                        }
                        ticket.ticketType == Ticket.Companion.TicketType.Commuter20 -> {
                            if (journey?.startZones.isNullOrEmpty()) {
                                Commute20ConfigFragmentArgs(
                                    zones = destinationZones.toIntArray(),
                                    addons = addons,
                                    overrideDate = ticket.updatedValidFrom,
                                ).toBundle()
                            } else {
                                Commute20ConfigFragmentArgs(
                                    cardResult = cardResult,
                                    addons = addons,
                                    overrideDate = ticket.updatedValidFrom,
                                ).toBundle()
                            }
                        }
                        else -> {
                            // Nothing
                            null
                        }
                    }

                    // The destination is chosen by the same two ticket types as the bundle, so
                    // other ticket types emit neither a destination nor data.
                    if (ticket.ticketType == Ticket.Companion.TicketType.Commuter) {
                        deeplinkDestinationFlow.tryEmit(R.id.cardConfigFragment)
                    } else if (ticket.ticketType == Ticket.Companion.TicketType.Commuter20) {
                        deeplinkDestinationFlow.tryEmit(R.id.commute20ConfigFragment)
                    }

                    if (confirmBundle != null) {
                        deeplinkDataFlow.tryEmit(confirmBundle)
                    }
                }

                is Order.ValidationResult.AlternativeRoutes -> {
                    // Opens the suggestion picker with empty locations and search terms, filled
                    // only with the proposed routes. Any ticket type other than Commuter is sent
                    // as COMMUTER20.
                    val routesBundle = CardSuggestionPickerFragmentArgs(
                        TransitLocation(),
                        TransitLocation(),
                        SearchTerms(),
                        if (ticket.ticketType == Ticket.Companion.TicketType.Commuter) OrderType.COMMUTER else OrderType.COMMUTER20,
                        results = CardResultsWrapper(result.routes)
                    ).toBundle()

                    deeplinkDestinationFlow.tryEmit(R.id.cardSuggestionPickerFragment)
                    deeplinkDataFlow.tryEmit(routesBundle)
                }

                else -> {}
            }

        }.launchIn(viewModelScope)
    }
}
