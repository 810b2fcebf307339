/*
 * Keeps the OrderRepository.OrderCache as JSON in orders.json, replaced whole on every FileStorage
 * add.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.core.data.repositories.OrderRepository

class OrderStorage(context: Context) : FileStorage<OrderRepository.OrderCache>(context, "orders.json", OrderRepository.OrderCache.serializer())
