/*
 * Keeps the PaymentSettings as JSON in payment_settings.json, removed again by FileStorage's
 * clear.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.core.domain.model.PaymentSettings

class PaymentSettingsStorage(context: Context) : FileStorage<PaymentSettings>(context, "payment_settings.json", PaymentSettings.serializer())
