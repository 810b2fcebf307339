package dk.lanvenor.app.core.usecases

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.utilities.DotTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * The start of the app, run by the splash screen: reads the stored customer, loads the server
 * data (ticket types, prices, payment settings, purchase messages), reads the zone map and
 * tells where the user goes next.
 */
class BootstrapUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val serverDataRepository: ServerDataRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val zoneMap: ZoneMap,
    private val dispatcher: CoroutineDispatcher
) {

    enum class LoginState {
        /** No customer on the device: log in. */
        Required,

        /** Logged in, but the phone number still waits for its SMS code. */
        Verify,

        /** A verified customer: straight on to the app. */
        Done
    }

    /**
     * Emits one item. Server data that can neither be read from the device nor fetched stops the
     * start with an Error; with data on the device the server is asked in the background.
     */
    fun boot(): Flow<UseCaseResult<LoginState>> = flow {
        try {
            DotTime.init(sharedPrefsRepository)
            // Read again, as the stored customer may have been deleted since the repository began.
            customerRepository.loadCustomer()
            if (!serverDataRepository.loadData()) throw ErrorModel.DataError.NoData
            // The zones are parsed on first use; done here so the map screens don't wait for it.
            Timber.d("Zone map holds ${zoneMap.zones.size} zones")
            emit(UseCaseResult.Success(loginState()))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(dispatcher)

    private fun loginState(): LoginState {
        val customer = customerRepository.current
        return when {
            // Set by a login and cleared when the SMS code is verified.
            sharedPrefsRepository.unverifiedUserId.isNotBlank() -> LoginState.Verify
            customer.id.isNotBlank() && customer.isVerified -> LoginState.Done
            else -> LoginState.Required
        }
    }
}
