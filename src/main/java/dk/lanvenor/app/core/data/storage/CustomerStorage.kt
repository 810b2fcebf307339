/*
 * Keeps one Customer as JSON in customer.json through FileStorage's get, add and clear.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.core.domain.model.Customer

class CustomerStorage(context: Context) : FileStorage<Customer>(context, "customer.json", Customer.serializer())
