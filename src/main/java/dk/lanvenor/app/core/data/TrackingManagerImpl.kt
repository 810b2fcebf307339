/*
 * Implements TrackingManager by writing Timber debug lines instead of sending events anywhere. The
 * step-based events log their name and step value, trackError logs its cause, and trackPurchase,
 * trackMessage and trackRefund log nothing. One isInit flag, shared by the four property setters
 * and the tracking calls, lets checkInit log "Tracker: init" only once, on whichever of those runs
 * first. The user properties are only stored, and nothing in this class reads them back. No call
 * order is required, because initialisation happens lazily on first use.
 */
package dk.lanvenor.app.core.data

import dk.lanvenor.app.arch.data.AddonPurchaseEvent
import dk.lanvenor.app.arch.data.BicyclePurchaseEvent
import dk.lanvenor.app.arch.data.CityPassPurchaseEvent
import dk.lanvenor.app.arch.data.DSB1PurchaseEvent
import dk.lanvenor.app.arch.data.EventTicketPurchaseEvent
import dk.lanvenor.app.arch.data.FastPurchaseEvent
import dk.lanvenor.app.arch.data.OnboardingEvent
import dk.lanvenor.app.arch.data.RegistrationEvent
import dk.lanvenor.app.arch.data.RestorationEvent
import dk.lanvenor.app.arch.data.TicketPurchaseEvent
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.core.domain.model.Order

import timber.log.Timber

class TrackingManagerImpl : TrackingManager {
    /**
     * Starts false and is set to true by the first checkInit call. It is never reset, so the init
     * line is logged at most once per instance.
     */
    private var isInit = false
    override var userId: String? = null
        set(value) {
            field = value
            checkInit()
        }
    override var isCommuter: Boolean = false
        set(value) {
            field = value
            checkInit()
        }
    override var isJourneyFavouriter: Boolean = false
        set(value) {
            field = value
            checkInit()
        }
    override var isLocationFavouriter: Boolean = false
        set(value) {
            field = value
            checkInit()
        }

    /**
     * The first call sets isInit and logs. Every later call returns at the guard, so calling it
     * from every entry point costs only a flag check.
     */
    private fun checkInit() {
        if (isInit)
            return

        isInit = true
        Timber.d("Tracker: init")
    }

    override fun trackPurchase(order: Order) {
        checkInit()
    }

    override fun trackRestoreUser(event: RestorationEvent) {
        // The event is logged before checkInit runs. On a fresh instance, the first "Tracking:"
        // line therefore appears ahead of "Tracker: init", and the other step-event methods below
        // keep the same order.
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    override fun trackOnboarding(event: OnboardingEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    override fun trackRegisterUser(event: RegistrationEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    override fun trackTicketPurchase(event: TicketPurchaseEvent, ticketType: String?) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    /**
     * Unlike the other overrides, this body neither logs nor calls checkInit, so a refund on its
     * own leaves isInit false.
     */
    override fun trackRefund(order: Order, source: String) {
    }

    override fun trackFastPurchase(event: FastPurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    override fun trackBicyclePurchase(event: BicyclePurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    override fun trackDSB1AddonPurchase(event: DSB1PurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    override fun trackZoneAddonPurchase(event: AddonPurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    override fun trackCityPassPurchase(event: CityPassPurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    override fun trackEventTicketPurchase(event: EventTicketPurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()
    }

    /**
     * This only triggers initialisation; the title is not written to the log.
     */
    override fun trackMessage(title: String) {
        checkInit()
    }

    /**
     * Logs the raw cause string rather than a name and step pair.
     */
    override fun trackError(cause: String) {
        Timber.d("Tracking: error: $cause")
        checkInit()
    }
}
