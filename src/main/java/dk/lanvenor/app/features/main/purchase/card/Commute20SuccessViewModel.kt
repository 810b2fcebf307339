/*
 * Looks up a just-placed order by id and reports the outcome to the UI, either as a completed
 * order or as a timeout event carrying the id. loadNewOrder collects the use case's flow in
 * viewModelScope. Errors and loading state are routed to this instance through bindError and
 * bindLoading, which it accepts as LoadingAware and ViewErrorAware.
 */
package dk.lanvenor.app.features.main.purchase.card

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class Commute20SuccessViewModel @Inject constructor(
  private val getOrdersUseCase: GetOrdersUseCase
) : ViewModel(), LoadingAware, ViewErrorAware {

  /**
   * Stays null until a result that is not timed out arrives. As a StateFlow, it replays the latest
   * order to new collectors.
   */
  val purchasedOrder = MutableStateFlow<Order?>(null)
  /**
   * This uses the default MutableSharedFlow, which has no replay and no extra buffer. A timeout
   * emitted while nothing collects is dropped, and emit suspends until the current collectors take
   * it.
   */
  val purchaseTimeOut = MutableSharedFlow<String>()

  fun loadNewOrder(orderId: String) {
    // Every call starts a new collection, so repeated calls run side by side. Each collection is
    // cancelled when the ViewModel is cleared.
    getOrdersUseCase.newPurchase(orderId).bindError(this).bindLoading(this).onSuccess {
      // State 0 means the purchase has not completed in time
      if (it.orderStatus?.state == 0) {
        purchaseTimeOut.emit(orderId)
      } else {
        // Any other state takes this branch, including a null orderStatus or a null state, because
        // null == 0 is false.
        purchasedOrder.emit(it)
      }
    }.launchIn(viewModelScope)
  }

}
