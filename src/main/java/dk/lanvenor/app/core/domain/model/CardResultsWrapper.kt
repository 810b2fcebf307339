package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Wraps a list of card results so it can be handled both by kotlinx.serialization
 * and as a java.io.Serializable.
 */
@Serializable
data class CardResultsWrapper(
    val results: List<CardResult>,
) : java.io.Serializable
