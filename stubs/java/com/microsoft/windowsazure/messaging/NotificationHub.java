// Stand-in for Azure Notification Hubs' NotificationHub (com.microsoft.windowsazure.messaging),
// which no registry serves. Written from the app's calls only: NotificationWorker.kt, RegintentSer.kt
// and RegistrationIntentService.java call new NotificationHub(hubPath, connectionString, context)
// and register(pnsHandle, tags...). No network: the registration id is derived from the hub path
// and the handle (the same handle gives the same id), and the latest registration per hub path is
// kept in memory for the process.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationHub {

    private static final Map<String, Registration> REGISTRATIONS = new ConcurrentHashMap<>();

    private final String notificationHubPath;
    private final String connectionString;
    private final Context context;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        if (notificationHubPath == null || notificationHubPath.isEmpty()) {
            throw new IllegalArgumentException("notificationHubPath must not be empty");
        }
        if (connectionString == null || connectionString.isEmpty()) {
            throw new IllegalArgumentException("connectionString must not be empty");
        }
        this.notificationHubPath = notificationHubPath;
        this.connectionString = connectionString;
        this.context = context;
    }

    /**
     * Registers the push handle with the given tags and returns the registration. An empty or null
     * handle throws IllegalArgumentException.
     */
    public Registration register(String pnsHandle, String... tags) {
        if (pnsHandle == null || pnsHandle.isEmpty()) {
            throw new IllegalArgumentException("pnsHandle must not be empty");
        }
        String[] safeTags = tags == null ? new String[0] : tags;
        String registrationId = UUID.nameUUIDFromBytes(
                (notificationHubPath + "|" + pnsHandle).getBytes(StandardCharsets.UTF_8)).toString();
        Registration registration = new Registration(registrationId, pnsHandle, safeTags);
        REGISTRATIONS.put(notificationHubPath, registration);
        return registration;
    }

    /** The latest registration made on the hub with this path in this process, or null. */
    public static Registration getLastRegistration(String notificationHubPath) {
        return REGISTRATIONS.get(notificationHubPath);
    }
}
