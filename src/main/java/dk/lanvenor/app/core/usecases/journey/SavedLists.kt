package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.TransitLocation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The JSON lists of saved journeys and locations kept in SharedPrefsRepository (same form as
 * AddRecentJourneyUseCase writes). A missing or unreadable value reads as an empty list.
 */
internal object SavedLists {
    private val journeys = ListSerializer(JourneyFavourite.serializer())
    private val locations = ListSerializer(TransitLocation.serializer())

    fun decodeJourneys(raw: String?): List<JourneyFavourite> = decode(journeys, raw)

    fun encodeJourneys(list: List<JourneyFavourite>): String = Json.encodeToString(journeys, list)

    fun decodeLocations(raw: String?): List<TransitLocation> = decode(locations, raw)

    fun encodeLocations(list: List<TransitLocation>): String = Json.encodeToString(locations, list)

    private fun <T> decode(serializer: KSerializer<List<T>>, raw: String?): List<T> =
        if (raw.isNullOrBlank()) emptyList()
        else try {
            Json.decodeFromString(serializer, raw)
        } catch (_: Throwable) {
            emptyList()
        }
}
