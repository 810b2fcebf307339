package dk.lanvenor.app.testing

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager

/**
 * The host's NotificationManager answers as Android's does for a channel without a group: no
 * group (Robolectric's own throws on the null id). Registered in robolectric.properties; the push
 * channel that MainActivity creates on a phone with Play services has no group.
 */
@Implements(NotificationManager::class)
class ShadowNotificationManagerOfAndroid : ShadowNotificationManager() {
    @Implementation(minSdk = 28)
    override fun getNotificationChannelGroup(id: String?): NotificationChannelGroup? = id?.let { super.getNotificationChannelGroup(it) }
}
