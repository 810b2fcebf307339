/*
 * Models one location search entry as a Suggestion with display text, an icon resource, up to two
 * TransitLocations, and header, suggestion, own-location and favorite flags. Equality and hashing
 * key on the locations, and toString joins the title, subtitle, id and zone ids.
 */
package dk.lanvenor.app.core.domain.model

data class LocationSearchResult(
    val title: String = "",
    val subTitle: String = "",
    val iconResId: Int = 0,
    val transitLocation: TransitLocation? = null,
    var secondLocation: TransitLocation? = null,
    val headerText: String? = null,
    val isSuggestion: Boolean = false,
    var isMyLocation: Boolean = false,
    var isMyLocationTeaser: Boolean = false,
    var isFavorite: Boolean = false
) : Suggestion() {
    override fun equals(other: Any?): Boolean {
        if (other is LocationSearchResult) {
            val loc = other as LocationSearchResult?
            // with both locations set, both have to match
            if (transitLocation != null && secondLocation != null) {
                if (loc?.transitLocation == transitLocation && loc.secondLocation == secondLocation)
                    return true
            } else if (loc?.transitLocation != null && loc.transitLocation == transitLocation && loc.secondLocation == secondLocation)
                return true
        }
        return super.equals(other)
    }

    /**
     * The hash uses only the first location, so entries that differ only in their second location
     * share a hash.
     */
    override fun hashCode(): Int = transitLocation?.hashCode() ?: super.hashCode()

    override fun toString(): String {
        return StringBuilder().apply {
            append(title)
            subTitle?.let { append("\n$it") }
            transitLocation?.let { location ->
                location.id?.let { append("\n$it") }
                append(" [")
                val zoneIds = location.zoneIds
                zoneIds.forEach { append(" $it") }
                append(" ]")
            }
        }.toString()
    }
}
