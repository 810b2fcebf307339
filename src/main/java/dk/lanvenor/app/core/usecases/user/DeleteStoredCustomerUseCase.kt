/*
 * Deletes the stored customer through CustomerRepository.delete inside a cold Flow that emits one
 * Success or Error, run on the injected dispatcher.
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

/**
 * Forgets the customer kept on the device; the next start asks for a login again.
 */
class DeleteStoredCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Nothing is deleted until the flow is collected.
     */
    fun delete(): Flow<UseCaseResult<Unit>> = flow {
        try {
            // Success follows only a delete that returns. Any exception skips it and is reported
            // as an Error below.
            customerRepository.delete()
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
