package dk.lanvenor.app.features.main.purchase

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.stub.backend.Backend
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlinx.serialization.json.JsonObject
import org.robolectric.shadows.ShadowDialog

/*
 * Steps shared by the tests of the products (cards, bicycle, add-on zone, City Pass, events).
 */

/**
 * A verified customer with all that a commuter card needs (name, e-mail, birthday), in the
 * backend and stored on the device as after login.
 */
fun signInWithProfile(backend: Backend, birthday: LocalDate = LocalDate.of(1990, 5, 17), phone: String = "12345678"): String {
    val id = backend.addCustomer(phone, firstName = "Test", lastName = "Person", email = "test@example.com", birthday = birthday)
    CustomerStorage(ApplicationProvider.getApplicationContext()).add(
        Customer(id = id, firstName = "Test", lastName = "Person", email = "test@example.com", countryCode = "+45", phone = phone,
            phoneVerified = Date(), birthdayDate = Date.from(birthday.atStartOfDay(ZoneId.of("Europe/Copenhagen")).toInstant()))
    )
    return id
}

/** The only order of the customer, as the app gets it. */
fun Backend.onlyOrder(customerId: String): JsonObject = orderJson(orderIds(customerId).single())

/** Clicks the first shown view under the fragment's view that shows exactly [text]. */
fun Fragment.clickText(text: String) {
    requireView().descendants().first { it.isShown && it is android.widget.TextView && it.text.toString().trim() == text }.performClick()
}

fun Fragment.shows(text: String): Boolean = requireView().texts().any { it.contains(text) }

/** Picks [date] in the newest date picker dialog and confirms it. */
fun pickInDatePicker(date: LocalDate) {
    var dialog: DatePickerDialog? = null
    settle("a date picker") {
        dialog = ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().lastOrNull { it.isShowing }
        dialog != null
    }
    dialog!!.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
    dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** Picks [hour]:[minute] in the newest time picker dialog and confirms it. */
fun pickInTimePicker(hour: Int, minute: Int) {
    var dialog: TimePickerDialog? = null
    settle("a time picker") {
        dialog = ShadowDialog.getShownDialogs().filterIsInstance<TimePickerDialog>().lastOrNull { it.isShowing }
        dialog != null
    }
    dialog!!.updateTime(hour, minute)
    dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

val View.isShownEnabled: Boolean get() = isShown && isEnabled
