/*
 * Bundles the close and next callbacks, each defaulting to a no-op.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser

data class WidgetTeaserActions(
    val close: () -> Unit = {},
    val onNext: () -> Unit = {},
)
