package dk.lanvenor.app.testing

import android.net.Uri
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.stub.backend.Backend
import org.junit.rules.ExternalResource

/** A fresh backend stand-in for each test, on the address that the app's settings name. */
class BackendRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        backend = Backend().start(Uri.parse(BuildConfig.SERVER_URL).port)
    }

    override fun after() {
        backend.stop()
    }
}
