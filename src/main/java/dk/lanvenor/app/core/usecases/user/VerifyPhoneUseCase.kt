package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.VerifyResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class VerifyPhoneUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Verifies the phone number given at login with the SMS code. On success the stored customer
     * is fetched again so it shows as verified; a failure of that refresh is only logged, since
     * the verification itself went through.
     */
    fun verify(code: String): Flow<UseCaseResult<VerifyResult>> = flow {
        try {
            val result = customerRepository.verifyPhone(code)
            try {
                customerRepository.getCustomer(customerRepository.current.id)
            } catch (t: Throwable) {
                Timber.w("Verified, but the customer could not be refreshed: ${t.message}")
            }
            emit(UseCaseResult.Success(result))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
