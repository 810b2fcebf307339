/*
 * Holds a serializable departure board message, reading the raw JSON "type" into t and mapping it
 * to a fixed enum, plus a sample instance.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepartureMessage(
    @SerialName("type")
    val t: String = "default",
    val header: String,
    @SerialName("text")
    val content: String,
    val links: List<Link>,
) {
    /**
     * Recomputed on every read: only "accessibility" and "bike" match, so the "default" fallback
     * or any unknown string yields Default.
     */
    val type: Type
        get() = when (t) {
            "accessibility" -> Type.Accessibility
            "bike" -> Type.Bike
            else -> Type.Default
        }

    enum class Type {
        Default,
        Bike,
        Accessibility,
    }

    companion object {
        /**
         * Leaves t unset, so Mock.type is Default.
         */
        val Mock = DepartureMessage(
            header = "Message header",
            content = "Vi k+oslash;rer med Togbusser p+aring; denne tur. Cillum qui dolor qui veniam culpa ea fugiat culpa pariatur anim.Cillum qui dolor qui veniam culpa ea fugiat culpa pariatur anim.Cillum qui dolor qui veniam culpa ea fugiat culpa pariatur anim.Cillum qui dolor qui veniam culpa ea fugiat culpa pariatur anim.",
            links = listOf(Link.Mock, Link.Mock),
        )
    }
}
