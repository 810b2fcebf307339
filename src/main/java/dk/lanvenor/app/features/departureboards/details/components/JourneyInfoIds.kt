/*
 * Declares five file-private identifiers: Overlay, Header, Footer, Content and BackingLine.
 */
package dk.lanvenor.app.features.departureboards.details.components

private enum class JourneyInfoIds {
    Overlay,
    Header,
    Footer,
    Content,
    BackingLine
}
