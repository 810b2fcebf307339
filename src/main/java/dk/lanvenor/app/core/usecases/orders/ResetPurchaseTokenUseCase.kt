package dk.lanvenor.app.core.usecases.orders

import javax.inject.Inject

/**
 * Injected by PaymentViewModel, which is not in the source; what it resets is not known, and no
 * purchase token is kept anywhere in the present code (orders carry only the device and the
 * payment choice), so it has no members yet.
 */
class ResetPurchaseTokenUseCase @Inject constructor()
