/*
 * Lists the kinds of search endpoint, each with a lowercase wire string.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class SearchType(val value: String?) {
    Gps("gps"), Map("map"), Stop("stop"), Address("address"), Unknown(null);

    companion object {
        /**
         * Maps a wire string back to a constant; null or any other string, such as "GPS", gives
         * Unknown.
         */
        fun parse(name: String?): SearchType =
            when (name) {
                "address" -> Address
                "gps" -> Gps
                "map" -> Map
                "stop" -> Stop
                else -> Unknown
            }
    }
}
