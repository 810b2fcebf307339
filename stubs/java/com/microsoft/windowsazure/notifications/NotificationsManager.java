// Stand-in for Azure Notification Hubs' NotificationsManager (com.microsoft.windowsazure.notifications),
// which no registry serves. Written from the app's calls only: DOTNotificationHandler.kt calls
// handleNotifications(context, senderId, DOTNotificationHandler::class.java). The handler class is
// kept for the process; deliver(context, bundle) is this stand-in's way in for a received push
// (the real library receives them itself), handing the bundle to the handler's onReceive.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public final class NotificationsManager {

    private static volatile Class<? extends NotificationsHandler> handlerClass;
    private static volatile NotificationsHandler handler;
    private static volatile String senderId;

    private NotificationsManager() {
    }

    public static synchronized void handleNotifications(Context context, String senderId,
            Class<? extends NotificationsHandler> notificationsHandlerClass) {
        if (notificationsHandlerClass == null) {
            throw new IllegalArgumentException("notificationsHandlerClass must not be null");
        }
        NotificationsManager.senderId = senderId;
        if (handlerClass != notificationsHandlerClass) {
            handlerClass = notificationsHandlerClass;
            handler = null;
        }
    }

    /**
     * Hands a received push message to the registered handler's onReceive. Returns false when no
     * handler class has been registered.
     */
    public static boolean deliver(Context context, Bundle bundle) {
        NotificationsHandler target = handlerInstance();
        if (target == null) {
            return false;
        }
        target.onReceive(context, bundle);
        return true;
    }

    private static synchronized NotificationsHandler handlerInstance() {
        if (handler == null && handlerClass != null) {
            try {
                handler = handlerClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + handlerClass.getName(), e);
            }
        }
        return handler;
    }
}
