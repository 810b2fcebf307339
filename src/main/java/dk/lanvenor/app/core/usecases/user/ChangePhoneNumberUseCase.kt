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

class ChangePhoneNumberUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Asks the server to send a code to the new number; ConfirmNewPhoneUseCase finishes the change.
     * HTTP errors (CaptchaRequired, Forbidden, DotError) reach the caller unchanged.
     */
    fun change(country: String, phone: String, captchaToken: String? = null): Flow<UseCaseResult<Boolean>> = flow {
        try {
            emit(UseCaseResult.Success(customerRepository.changePhone(country, phone, captchaToken)))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
