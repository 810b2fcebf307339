/*
 * Holds a link's display text and URL, with a single shared Mock instance of fixed sample values.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val text: String,
    val url: String,
) {
    companion object {
        val Mock = Link(
            text = "Link Text",
            url = "www.google.com"
        )
    }
}
