/*
 * Declares the teaser screen's state type, which carries no properties.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser

class WidgetTeaserState
