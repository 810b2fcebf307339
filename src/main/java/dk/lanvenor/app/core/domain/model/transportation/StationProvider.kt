/*
 * Lists station operators, each carrying its own name as value.
 */
package dk.lanvenor.app.core.domain.model.transportation

enum class StationProvider(val value: String) {
    Dsb("Dsb"),
    Metro("Metro"),
    Movia("Movia"),
    Lokalbanen("Lokalbanen"),
    Unknown("Unknown"),
}
