package dk.lanvenor.app.testing

import dk.lanvenor.stub.backend.Backend

/**
 * Test-only: what the payment provider would report once a payment goes through. The billing
 * stand-in itself always answers unpaid; only tests pay.
 */
fun Backend.setPaid(orderId: String) = synchronized(this) {
    val o = orders[orderId] ?: error("No order $orderId")
    if (o.paidAt != null) return@synchronized
    val now = now()
    o.paidAt = now
    for (t in o.tickets) {
        t.length?.let { t.validFrom = now; t.validTo = now.plus(it) }
        t.history += now to 2
        t.history += now to 3
    }
    customers[o.customerId]?.let { accounts.message(it, "Kvittering", "Tak for dit køb. Ordre ${o.number}: ${sales.kr(o.price)}", null) }
}
