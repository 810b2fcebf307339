/*
 * Wraps the two card deletions for the current customer as cold flows that each emit one
 * UseCaseResult, with the repository call run on the injected dispatcher. Both read the customer
 * id from CustomerRepository.current only when the flow is collected, so the customer must be
 * loaded before then. An ErrorModel is passed on as it is, and any other Throwable is turned into
 * one by toError.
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

/**
 * Deletes the current customer's saved credit cards, all of them or a single one.
 */
class DeleteCreditCardUseCase @Inject constructor(
    private val creditcardRepository: CreditcardRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Deleting all cards also removes the stored pincode (see CreditcardRepository.deleteAllCards).
     */
    fun deleteAll(): Flow<UseCaseResult<Unit>> = flow {
        // Nothing is deleted until the flow is collected, and collecting the same flow twice sends
        // the deletion twice.
        try {
            creditcardRepository.deleteAllCards(customerRepository.current.id)
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * The caller gives only the card id; the customer it belongs to is always the current one,
     * never a parameter.
     */
    fun deleteSingle(creditCardId: String): Flow<UseCaseResult<Unit>> = flow {
        try {
            creditcardRepository.deleteCard(customerRepository.current.id, creditCardId)
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
