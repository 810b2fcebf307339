/*
 * Enumerates vehicle kinds, each paired with a short code; Unknown's code is its own name, which
 * transportName and label fall back on.
 */
package dk.lanvenor.app.core.domain.model.transportation

enum class TransportType(val str: String) {
    BusRegular("BUS"),
    BusExtra("EXB"),
    BusNight("NB"),
    BusTrain("TB"),
    Metro("M"),
    TrainInterCity("IC"),
    TrainInterCityLyn("LYN"),
    TrainRegional("REG"),
    TrainEC("EC"),
    STrain("S"),
    TOG("TOG"),
    LET("LET"),
    Unknown("Unknown")
}
