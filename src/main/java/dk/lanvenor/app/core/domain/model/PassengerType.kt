package dk.lanvenor.app.core.domain.model

/**
 * Enum holding passenger type
 */
enum class PassengerType(val str: String) {
    /**
     * Each str is a distinct one-letter code; keep new codes unique.
     */
    ADULT("A"),
    CHILD("C"),
    BIKE("B")
}
