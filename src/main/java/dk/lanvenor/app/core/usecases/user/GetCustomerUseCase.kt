/*
 * Exposes the repository's current customer as a flow of UseCaseResult, either as held by the
 * repository or fetched again by the current customer's id. Both methods run on the injected
 * dispatcher and turn a thrown ErrorModel into Error as is and any other Throwable into Error
 * through toError, so failures reach collectors as values.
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

/**
 * Returns the current customer
 */
class GetCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Gets the current customer held by the repository
     */
    fun getCurrent(): Flow<UseCaseResult<Customer>> = flow {
        try {
            val customer: Customer = customerRepository.current
            emit(UseCaseResult.Success(customer))
        } catch (ex: ErrorModel) {
            emit(UseCaseResult.Error(ex))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Fetches the current customer again by its id
     */
    fun forceRefresh(): Flow<UseCaseResult<Customer>> = flow {
        try {
            // The id comes from the held customer, so reading current must succeed first; if it
            // throws, no fetch is made and the failure is emitted as Error.
            val customer: Customer = customerRepository.getCustomer(customerRepository.current.id)
            emit(UseCaseResult.Success(customer))
        } catch (ex: ErrorModel) {
            emit(UseCaseResult.Error(ex))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
