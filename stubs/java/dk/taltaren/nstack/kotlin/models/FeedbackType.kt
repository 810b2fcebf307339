// Stand-in for the NStack Kotlin client's FeedbackType (dk.taltaren.nstack.kotlin.models.FeedbackType),
// written from the app's calls: PostFeedBackUseCase.kt passes FeedbackType.FEEDBACK.
package dk.taltaren.nstack.kotlin.models

enum class FeedbackType(val value: String) {
    FEEDBACK("feedback"),
}
