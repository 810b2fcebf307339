/*
 * Private set of keys for a departure row's line name, time and track parts.
 */
package dk.lanvenor.app.features.departureboards.list.components.board

private enum class DepartureItemIds {
    LineName,
    Time,
    Track,
    ;
}
