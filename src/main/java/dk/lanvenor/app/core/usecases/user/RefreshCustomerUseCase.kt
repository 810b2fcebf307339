/*
 * Re-fetches the customer whose id the repository holds as current and emits the fresh customer as
 * a success, or any failure as an error, on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Customer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RefreshCustomerUseCase
@Inject
constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    fun refreshCustomer(): Flow<UseCaseResult<Customer>> {
        return flow<UseCaseResult<Customer>> {
            try {
                // The current customer is read first, so if that read fails, no fetch is made and
                // the error branch runs.
                val id = customerRepository.getCurrent().id
                emit(UseCaseResult.Success(customerRepository.getCustomer(id)))
            } catch (e: ErrorModel) {
                emit(UseCaseResult.Error(e))
            } catch (e: Throwable) {
                // Other throwables are converted with toError, so collectors only ever see the
                // app's error type.
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
