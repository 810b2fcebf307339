/*
 * Fetches the address of the page for adding a card as a cold flow that emits one UseCaseResult
 * with the address or an error. The call runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.creditcard

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CreditcardRepository
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NewCreditCardUseCase @Inject constructor(
    private val creditcardRepository: CreditcardRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * The address of the page where the current customer adds a new card.
     */
    fun getUrl(): Flow<UseCaseResult<String>> = flow {
        try {
            // The customer id is read at collection time, and the returned string is passed on
            // without any check.
            emit(UseCaseResult.Success(creditcardRepository.getNewUrl(customerRepository.current.id)))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
