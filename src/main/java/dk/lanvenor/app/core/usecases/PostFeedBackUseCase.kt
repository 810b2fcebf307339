/*
 * Posts user feedback text through NStack as a cold flow. Each collection marks the user as having
 * rated, reads the current customer's id, posts the feedback and emits one UseCaseResult. A
 * failure becomes UseCaseResult.Error: an ErrorModel is passed on as it is, and any other
 * throwable is converted with toError. The work runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.taltaren.nstack.kotlin.NStack
import dk.taltaren.nstack.kotlin.models.Empty
import dk.taltaren.nstack.kotlin.models.FeedbackType
import dk.taltaren.nstack.kotlin.models.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PostFeedBackUseCase @Inject constructor(
    private val prefs: SharedPrefsRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun send(text: String): Flow<UseCaseResult<Result<Empty>>> = flow {
        try {
            // This is set before the customer lookup and the post, so it stays true even when
            // either of them fails.
            prefs.hasRated = true
            val customerId = customerRepository.getCurrent().id
            val sendFeedback = NStack.Feedback.postFeedback(
                customerId,
                "null",
                text,
                null,
                FeedbackType.FEEDBACK
            )
            emit(UseCaseResult.Success(sendFeedback))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (e: Throwable) {
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)

}
