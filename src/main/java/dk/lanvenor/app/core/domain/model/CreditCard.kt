/*
 * Models a saved payment method decoded from JSON and maps its type string to an icon drawable and
 * a translated display name. The companion holds sentinel cards for wallet payments, an unsaved
 * card, no selection and the add action. The getters compare type against those sentinels' type
 * strings, so changing a sentinel's type changes which cards match it. getDrawable stacks a shared
 * background under the icon that iconRes picks.
 */
package dk.lanvenor.app.core.domain.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import dk.lanvenor.app.R
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding accepts "MaskedCardNumber" and "CardType" as alternatives to "LastDigits" and "Type",
 * while encoding writes the SerialName keys; id has no annotation, so its key is "id".
 */
@Serializable
data class CreditCard(var id: String?,
                      @SerialName("LastDigits")
                      @JsonNames("MaskedCardNumber")
                      var lastDigits: String?,
                      @SerialName("Type")
                      @JsonNames("CardType")
                      var type: String?) : java.io.Serializable {

    companion object {
        const val MOBILEPAY_FAILED_RESULT = 1
        const val MOBILEPAY_UNKNOWN_RESULT = 2
        /**
         * Sentinels differ in which fields are null: none has all three null, add has only an id,
         * and the others use an empty lastDigits.
         */
        val mobilePay = CreditCard(id = "mobilepay", lastDigits = "", type = "mobilepay")
        val gPay = CreditCard(id = "googlePay", lastDigits = "", type = "googlepay")
        val unsaved = CreditCard(id = "unsaved", lastDigits = "", type = "unsaved")
        val none = CreditCard(id = null, lastDigits = null, type = null)
        val add = CreditCard(id = "add", lastDigits = null, type = null)
    }

    /**
     * Layer 0 is the background and layer 1 the icon; setting gravity on layer 1 centres the icon
     * over the background instead of stretching it to the bounds.
     */
    fun getDrawable(context: Context): Drawable {
        return LayerDrawable(
            arrayOf(
                ContextCompat.getDrawable(context, R.drawable.payment_bg_flat),
                ContextCompat.getDrawable(context, iconRes)
            )
        )
            .apply {
                setLayerGravity(1, Gravity.CENTER)
            }
    }

    val iconRes: Int
        get() = when (type) {
            // A null type gets the generic icon and an unlisted type gets the blank one; for
            // example, "MC(DK)" maps to the Mastercard icon.
            null -> R.drawable.payment_generic
            "visa_dk", "V-DK", "dankort" -> R.drawable.payment_dk
            "VISA", "visa" -> R.drawable.payment_visa
            "visa_elec", "ELEC" -> R.drawable.payment_electron
            "MTRO", "MTRO(DK)", "maestro" -> R.drawable.payment_maestro
            "MC", "mc", "MC(SE)", "MC(DK)" -> R.drawable.payment_mastercard
            // These branches compare against the sentinels' type values at run time, so
            // "mobilepay" matches here.
            mobilePay.type -> R.drawable.payment_mobilepay
            gPay.type -> R.drawable.payment_g_pay
            unsaved.type -> R.drawable.payment_generic
            else -> R.drawable.payment_blank
        }

    /**
     * Wallet and unsaved cards show nothing; for example, lastDigits "1234" gives
     * "xxxx-xxxx-xxxx-1234".
     */
    val maskedCardNo: String
        get() = when (type) {
            mobilePay.type, gPay.type, unsaved.type -> ""
            else -> "xxxx-xxxx-xxxx-$lastDigits"
        }

    /**
     * Uses the same type groups as iconRes, but a null or unlisted type gives "".
     */
    val printFriendlyType: String
        get() = when (type) {
            "visa_dk", "V-DK", "dankort" -> Translation.paymentoptions.visaDankort
            "visa", "VISA" -> Translation.paymentoptions.visa
            "visa_elec", "ELEC" -> Translation.paymentoptions.visaElectron
            "MTRO", "MTRO(DK)", "maestro" -> Translation.paymentoptions.maestro
            "MC", "mc", "MC(SE)", "MC(DK)" -> Translation.paymentoptions.mastercard
            mobilePay.type -> Translation.paymentoptions.mobilePay
            gPay.type -> Translation.paymentoptions.googlePay
            unsaved.type -> Translation.paymentoptions.unsavedCard
            else -> ""
        }

    /**
     * Defensive content equals. Checks for nullability and makes sure every field is equal.
     */
    fun contentEquals(other: CreditCard): Boolean {
        // == on the nullable fields treats two nulls as equal; any throwable makes the result
        // false.
        return try {
            id == other.id && lastDigits == other.lastDigits && type == other.type
        } catch (e: Throwable) {
            false
        }
    }
}
