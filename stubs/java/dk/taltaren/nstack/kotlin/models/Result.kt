// Stand-in for the NStack Kotlin client's Result type (dk.taltaren.nstack.kotlin.models.Result),
// written from the app's calls: PostFeedBackUseCase.kt takes Result<Empty> from
// NStack.Feedback.postFeedback and passes it on.
package dk.taltaren.nstack.kotlin.models

sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    data class Error(val error: Throwable) : Result<Nothing>()
}
