/*
 * Contract for analytics tracking. It holds user properties that implementations keep, plus one
 * call per tracked action: messages, errors, each purchase kind, onboarding, restoration,
 * registration and refunds. Flow events subclass TrackingEvent and fix its name.
 */
package dk.lanvenor.app.arch.data

import dk.lanvenor.app.core.domain.model.Order

interface TrackingManager {
  var userId: String?
  var isCommuter: Boolean
  var isLocationFavouriter: Boolean
  var isJourneyFavouriter: Boolean

  /**
   * Subclasses pass a constant name, for example "onboarding_flow" from OnboardingEvent, and carry
   * their own step.
   */
  abstract class TrackingEvent(val name: String)

  fun trackMessage(title: String)

  fun trackError(cause: String)

  /**
   * The ticket type is optional here, unlike trackRefund's source, which must be given.
   */
  fun trackTicketPurchase(event: TicketPurchaseEvent, ticketType: String? = null)

  fun trackBicyclePurchase(event: BicyclePurchaseEvent)

  fun trackZoneAddonPurchase(event: AddonPurchaseEvent)

  fun trackDSB1AddonPurchase(event: DSB1PurchaseEvent)

  fun trackEventTicketPurchase(event: EventTicketPurchaseEvent)

  fun trackCityPassPurchase(event: CityPassPurchaseEvent)

  fun trackPurchase(order: Order)

  fun trackOnboarding(event: OnboardingEvent)

  fun trackRestoreUser(event: RestorationEvent)

  fun trackRegisterUser(event: RegistrationEvent)

  fun trackFastPurchase(event: FastPurchaseEvent)

  fun trackRefund(order: Order, source: String)
}
