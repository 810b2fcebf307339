/*
 * Keeps PurchaseMessages as JSON in purchase_messages.json; a missing or undecodable file makes
 * get throw.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.core.domain.model.PurchaseMessages

class PurchaseMessageStorage(context: Context) : FileStorage<PurchaseMessages>(context, "purchase_messages.json", PurchaseMessages.serializer())
