/*
 * Steps of the ticket purchase flow, each paired with a readable label string.
 */
package dk.lanvenor.app.arch.data

enum class PurchaseStep(val value: String) {
  Start("start"),
  SrcDst("departure/destination"),
  Route("route"),
  ZoneSelection("zone selection"),
  TypeSelection("type selection"),
  Configure("configuration"),
  Payed("payment confirmed")
}
