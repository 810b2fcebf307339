/*
 * Immutable screen state whose defaults give an empty draft that is not loading.
 */
package dk.lanvenor.app.features.main.feedback

data class FeedBackState(
    val text: String = "",
    val isLoading: Boolean = false
)
