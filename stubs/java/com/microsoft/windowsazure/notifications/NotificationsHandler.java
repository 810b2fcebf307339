// Stand-in for Azure Notification Hubs' NotificationsHandler (com.microsoft.windowsazure.notifications),
// which no registry serves. Written from the app's calls only: DOTNotificationHandler.kt extends it
// with its no-argument constructor and overrides onReceive(Context, Bundle).
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public abstract class NotificationsHandler {

    /** Called with each received push message; does nothing unless overridden. */
    public void onReceive(Context context, Bundle bundle) {
    }
}
