/*
 * Keeps the DailyZonePriceList as JSON in daily_zone_prices.json, read and replaced whole through
 * FileStorage.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.core.domain.model.DailyZonePriceList

class DailyZonePriceStorage(context: Context) : FileStorage<DailyZonePriceList>(context, "daily_zone_prices.json", DailyZonePriceList.serializer())
