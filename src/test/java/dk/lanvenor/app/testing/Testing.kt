package dk.lanvenor.app.testing

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.stub.backend.Backend
import java.util.Date
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds: the app's network calls run on real threads against
 * the backend stand-in, and their results come back through the main looper.
 */
fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * A verified customer in the backend, stored on the device as the app stores it after login.
 */
fun signIn(backend: Backend, phone: String = "12345678", firstName: String = "Test", lastName: String = "Person",
           email: String = "test@example.com"): String {
    val id = backend.addCustomer(phone, firstName = firstName, lastName = lastName, email = email)
    val context = ApplicationProvider.getApplicationContext<Context>()
    CustomerStorage(context).add(
        Customer(id = id, firstName = firstName, lastName = lastName, email = email, countryCode = "+45",
            phone = phone, phoneVerified = Date())
    )
    return id
}
