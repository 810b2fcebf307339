/*
 * Enumerates stop kinds that providers and transport types map to.
 */
package dk.lanvenor.app.core.domain.model.transportation

enum class StopType{
    Metro,
    Bus,
    STrain,
    Train,
    Localtrain,
    Unknown
}
