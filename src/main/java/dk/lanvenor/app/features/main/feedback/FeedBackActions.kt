package dk.lanvenor.app.features.main.feedback

/**
 * What the feedback screen can ask for. Every callback defaults to a no-op, so previews may omit
 * any of them.
 */
data class FeedBackActions(
    val onBackClick: () -> Unit = {},
    val updateText: (String) -> Unit = {},
    val sendFeedback: () -> Unit = {},
)
