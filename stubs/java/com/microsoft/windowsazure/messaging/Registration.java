// Stand-in for Azure Notification Hubs' Registration (com.microsoft.windowsazure.messaging),
// which no registry serves. Written from the app's calls only: NotificationWorker.kt,
// RegintentSer.kt and RegistrationIntentService.java read getRegistrationId() / registrationId.
package com.microsoft.windowsazure.messaging;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Registration {

    private final String registrationId;
    private final String pnsHandle;
    private final List<String> tags;

    Registration(String registrationId, String pnsHandle, String[] tags) {
        this.registrationId = registrationId;
        this.pnsHandle = pnsHandle;
        this.tags = Collections.unmodifiableList(Arrays.asList(tags.clone()));
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getPNSHandle() {
        return pnsHandle;
    }

    public List<String> getTags() {
        return tags;
    }
}
