/*
 * Wraps the repository's server deletion request in a cold Flow that runs on the injected
 * dispatcher and emits one UseCaseResult: the returned status string on success, or an error.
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

class RequestDeleteCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /** Asks the server to delete the current customer; emits the status it reports. */
    fun delete(): Flow<UseCaseResult<String>> = flow {
        try {
            emit(UseCaseResult.Success(customerRepository.requestServerDeletion()))
        } catch (e: ErrorModel) {
            // ErrorModel is caught before Throwable so it passes through unchanged; the broader
            // catch below converts anything else with toError.
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
