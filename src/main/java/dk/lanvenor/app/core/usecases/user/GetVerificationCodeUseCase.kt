/*
 * Wraps the repository's verification code in a cold flow that emits the code as a success, or the
 * failure as an error.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVerificationCodeUseCase
@Inject
constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    // Nothing runs until the flow is collected, and each collection calls the repository again on
    // the injected dispatcher because of flowOn.
    fun getCurrent(): Flow<UseCaseResult<Int>> {
        return flow<UseCaseResult<Int>> {
            try {
                emit(UseCaseResult.Success(customerRepository.getVerificationCode()))
            } catch (e: ErrorModel) {
                emit(UseCaseResult.Error(e))
            } catch (e: Throwable) {
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
