/*
 * Names each kind of order as an enum constant, and declaration order fixes each constant's
 * ordinal.
 */
package dk.lanvenor.app.core.domain.model

/**
 * Enum holding order type.
 */
@Suppress("Unused")
enum class OrderType {
    TICKET,
    COMMUTER,
    COMMUTER20,
    ADDON_ZONE,
    BICYCLE_TICKET,
    CITY_PASS,
    CITY_PASS_SMALL,
    CITY_PASS_LARGE,
    CITY_PASS_XL,
    CITY_PASS_WEST,
    CITY_PASS_SOUTH,
    DSB_ONE,
    EVENT;
}
