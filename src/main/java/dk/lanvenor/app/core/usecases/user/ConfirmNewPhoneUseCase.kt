/*
 * Confirms a pending phone change with a verification code and, when the confirmation returns
 * true, moves the pincode key to the new phone read from the current customer's phone change.
 * Results and failures both arrive as UseCaseResult values in a flow that runs on the injected
 * dispatcher, with thrown ErrorModel passed on as is and other Throwables converted by toError.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.PincodeRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConfirmNewPhoneUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val pincodeRepository: PincodeRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Confirms the new phone number with the given verification code
     */
    fun verify(code: String): Flow<UseCaseResult<Boolean>> = flow {
        try {
            val res = customerRepository.confirmNewPhone(code)
            // A false result skips the key move and is still emitted as Success(false); a null
            // phone change or phone also skips it.
            if (res) {
                // Move the pincode key from the old phone to the new phone
                customerRepository.current.phoneChange?.phone?.let { newPhone ->
                    pincodeRepository.changeKey(newPhone)
                }
            }
            emit(UseCaseResult.Success(res))
        } catch (ex: ErrorModel) {
            emit(UseCaseResult.Error(ex))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
