/*
 * Typed directions for the landing graph: the companion's factories return NavDirections that pair
 * an action id with an argument Bundle a NavController passes to the destination.
 */
package dk.lanvenor.app

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.Ticket
import java.io.Serializable

class NavGraphLandingDirections private constructor() {
  private data class ActionShowPurchase(
    val deeplink: Uri? = null,
    val renew: Ticket? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_purchase

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Decided by a runtime class check; android.net.Uri is Parcelable, so deeplink goes in
        // through putParcelable, and a null value still writes the key.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("deeplink", this.deeplink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("deeplink", this.deeplink as Serializable?)
        }
        // Ticket is stored as Parcelable or Serializable, whichever it implements; if neither, no
        // "renew" key is written and no error is raised.
        if (Parcelable::class.java.isAssignableFrom(Ticket::class.java)) {
          result.putParcelable("renew", this.renew as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Ticket::class.java)) {
          result.putSerializable("renew", this.renew as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Both arguments default to null, so callers may pass either, both or neither.
     */
    fun actionShowPurchase(deeplink: Uri? = null, renew: Ticket? = null): NavDirections =
        ActionShowPurchase(deeplink, renew)

    /**
     * Takes no arguments, so the plain ActionOnlyNavDirections is enough.
     */
    fun actionShowMyDot(): NavDirections = ActionOnlyNavDirections(R.id.action_show_myDot)
  }
}
