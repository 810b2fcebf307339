/*
 * Pairs adult and child Int prices read from the Adult and Child keys.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketPrice(
  @SerialName("Adult")
  var adult: Int,
  @SerialName("Child")
  var child: Int
) : java.io.Serializable
