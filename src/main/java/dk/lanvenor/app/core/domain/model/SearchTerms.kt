/*
 * Pairs a search's start and end text, each tagged with its SearchType; defaults are empty text
 * and Unknown.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchTerms(
    val searchStart: String = "",
    val searchEnd: String = "",
    val startType: SearchType = SearchType.Unknown,
    val endType: SearchType = SearchType.Unknown
) : java.io.Serializable
