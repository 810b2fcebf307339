/*
 * Internal enum of three identifiers, named Icon, Title and Button.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline.components

internal enum class StationItemIds {
    Icon, Title, Button
}
