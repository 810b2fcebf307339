/*
 * Holds one tracking event class per purchase flow. A caller picks the class for its flow and
 * passes the current PurchaseStep. The base TrackingEvent receives only the flow's name, so the
 * step is kept as this subclass's own property. The classes are otherwise identical, so adding a
 * flow means adding one more line of the same shape.
 */
package dk.lanvenor.app.arch.data

/**
 * The purchase flows share PurchaseStep; each flow is tracked under its own fixed event name.
 */
class TicketPurchaseEvent(val step: PurchaseStep) : TrackingManager.TrackingEvent("ticket_purchase_flow")

class BicyclePurchaseEvent(val step: PurchaseStep) : TrackingManager.TrackingEvent("bicycle_purchase_flow")

class AddonPurchaseEvent(val step: PurchaseStep) : TrackingManager.TrackingEvent("addon_purchase_flow")

class DSB1PurchaseEvent(val step: PurchaseStep) : TrackingManager.TrackingEvent("dsb1_purchase_flow")

class EventTicketPurchaseEvent(val step: PurchaseStep) : TrackingManager.TrackingEvent("event_ticket_purchase_flow")

class CityPassPurchaseEvent(val step: PurchaseStep) : TrackingManager.TrackingEvent("city_pass_purchase_flow")

class FastPurchaseEvent(val step: PurchaseStep) : TrackingManager.TrackingEvent("fast_purchase_flow")
