/*
 * Logs a customer in by country and phone, then fetches and saves that customer and records the
 * returned id as unverified in shared preferences. The id is emitted as a success, or any failure
 * as an error, with the work on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginUseCase
@Inject
constructor(
    private val customerRepository: CustomerRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    // The captcha token defaults to null and is handed to the repository as given.
    fun login(
        country: String,
        phone: String,
        captchaToken: String? = null
    ): Flow<UseCaseResult<String>> {
        return flow<UseCaseResult<String>> {
            try {
                val id = customerRepository.login(country, phone, captchaToken)
                // The fetched customer is not used here; a failure in login, fetch or save skips
                // every later step, so unverifiedUserId is set only after all three succeed.
                customerRepository.getCustomer(id)
                customerRepository.saveCustomer()
                sharedPrefsRepository.unverifiedUserId = id
                emit(UseCaseResult.Success(id))
            } catch (e: ErrorModel) {
                emit(UseCaseResult.Error(e))
            } catch (e: Throwable) {
                emit(UseCaseResult.Error(e.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
