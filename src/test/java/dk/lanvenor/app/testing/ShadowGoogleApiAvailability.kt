package dk.lanvenor.app.testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host as a phone with Google Play services (registered for the tests and the run command in
 * robolectric.properties). GoogleApiAvailability asks for an installed, enabled and current
 * com.google.android.gms package signed with Google's own key, which no package on this host can
 * have: it answers as such a phone does.
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
