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

class UpdateCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Saves the current customer's details; a null field is sent empty and the e-mail receipt
     * choice is kept. birthday is a yyyy-MM-dd date or "". Server errors (e.g. DotError 412, the
     * customer must be restored) reach the caller unchanged.
     */
    fun update(
        firstName: String?,
        lastName: String?,
        email: String?,
        birthday: String
    ): Flow<UseCaseResult<Unit>> = flow {
        try {
            val current = customerRepository.current
            customerRepository.updateCustomer(
                current.id,
                firstName ?: "",
                lastName ?: "",
                email ?: "",
                birthday,
                isReceipt = current.emailReciept ?: false
            )
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
