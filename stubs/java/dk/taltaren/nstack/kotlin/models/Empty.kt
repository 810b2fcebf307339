// Stand-in for the NStack Kotlin client's Empty model (dk.taltaren.nstack.kotlin.models.Empty),
// written from the app's calls: PostFeedBackUseCase.kt uses it as Result<Empty>, a body-less answer.
package dk.taltaren.nstack.kotlin.models

data object Empty
