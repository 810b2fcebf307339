package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents a journey between two locations that can be marked as a favourite.
 *
 * @property from The start location.
 * @property to The end location.
 * @property isFavourite Whether the journey is marked as a favourite.
 */
@Serializable
public data class JourneyFavourite(
    val from: TransitLocation,
    val to: TransitLocation,
    var isFavourite: Boolean = false
): Suggestion() {
    // Two favourites are equal when their start and end location names match.
    override fun equals(other: Any?): Boolean {
        return if (other is JourneyFavourite){
            // isFavourite is ignored, so toggling it never changes equality; locations sharing a
            // name but differing elsewhere still count as the same journey.
            other.to.name == this.to.name && other.from.name == this.from.name
        }else{
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return 31 * from.name.hashCode() + to.name.hashCode()
    }
}
