package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.firstSMS
import dk.lanvenor.app.core.utilities.oldestHuman
import java.util.Calendar
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Also implements java.io.Serializable, as do the nested Status and PhoneChange it holds.
 */
@Serializable
data class Customer(
    var id: String,
    @SerialName("Email") var email: String? = null,
    @SerialName("FirstName") var firstName: String? = null,
    @SerialName("LastName") var lastName: String? = null,
    @SerialName("DateOfBirth") @Serializable(with = DateSerializer::class) var birthdayDate: Date? = null,
    @SerialName("CountryCode") var countryCode: String? = null,
    @SerialName("PhoneNumber") var phone: String? = null,
    @SerialName("PhoneVerificationCode") var phoneVerificationCode: Int? = null,
    @SerialName("PhoneVerified") @Serializable(with = DateSerializer::class) var phoneVerified: Date? = null,
    @SerialName("Stamkort") val stamkort: List<Stamkort> = emptyList(),
    @SerialName("Favorites") val favoriteFastPurchases: List<Int>? = null,
    @SerialName("RecieveEmailReceipts") var emailReciept: Boolean? = null,
    @SerialName("ProfilePictureString") var profilePicture: String? = null,
    @SerialName("CustomerNumber") val customerNumber: String = "",
    @SerialName("PhoneChange") val phoneChange: PhoneChange? = null,
    @SerialName("Status") val status: Status? = null
) : java.io.Serializable {
    /**
     * Dates on or before oldestHuman count as unset, so every check below treats them like a
     * missing birthday.
     */
    var birthday: Date?
        get() = if (birthdayDate == null || birthdayDate?.after(oldestHuman.time) == true) {
            birthdayDate
        } else {
            null
        }
        // Stores the value as given; only the getter applies the oldestHuman cut-off.
        set(value) {
            this.birthdayDate = value
        }


    private fun ageAt(time: Date): Int {

        // The difference in millis read as a date since the epoch; its years past 1970 give the age.
        val birthday = this.birthday ?: DotTime.nowDateTime().toDate()
        val age = Calendar.getInstance()
        age.timeInMillis = time.time - birthday.time

        // For example, a difference of 25 years and a few months falls in 1995, giving 25.
        // Calendar reads it in the default time zone.
        return age.get(Calendar.YEAR) - 1970

    }

    fun age(): Int = ageAt(Date())


    /*
    *
    * How is user allowed to purchase
    *
    * */
    fun isAdultAt(time: Date = DotTime.nowDateTime().toDate()): Boolean {
        // If user has not provide birthday don't block them.
        if (birthday == null) {
            // A missing birthday, or one on or before oldestHuman, allows the purchase.
            return true
        }
        val ageAt = ageAt(time)
        // Age counts whole years, so the check passes from the 16th birthday on.
        return ageAt >= 16
    }

    /**
     * A null time, or one at or before firstSMS, counts as unverified.
     */
    val isVerified: Boolean get() = phoneVerified?.after(firstSMS.time) ?: false

    /*
    *
    * Hard coded checks for commuter cards
    *
    * */
    fun canOrderCommuterCards(): Boolean {

        // Has to provide birthday
        if (birthday == null) {
            return false
        }

        // Needs a firstname
        if (firstName.isNullOrBlank()) {
            return false
        }

        // Needs a lastname
        if (lastName.isNullOrBlank()) {
            return false
        }

        // Needs a valid email
        if (email.isNullOrBlank()) {
            return false
        }

        // Birthday must not be before the oldest human.
        return birthday?.let { !it.before(oldestHuman.time) } ?: false
    }

    companion object {

        // Simple mock to help while layouting.
        val mock =
            Customer("id", "email@email.com", "First name", "last Name", Date(), "DK", "+4412312")
    }

    @Serializable
    data class Status(
        @SerialName("Active") var active: Boolean,
        @SerialName("IsBlocked") var blocked: Boolean,
        @SerialName("IsWhitelisted") var whiteListed: Boolean,
        @SerialName("Anonymized") var anonymized: Boolean

    ) : java.io.Serializable

    @Serializable
    data class PhoneChange(
        @SerialName("Code") var code: Int,
        @SerialName("Number") var phone: String,
        @SerialName("CountryCode") var country: String
    ) : java.io.Serializable
}
