/*
 * Registers the device for push notifications. Each handled intent loads the current customer and
 * requests the Firebase Cloud Messaging token. It then registers that token with a Notification
 * Hub, tagged with the customer id, stores the registration id and token through
 * SharedPrefsRepository, and reports the device to the backend via CustomerRepository. Both
 * repositories are injected fields and must be set before onHandleIntent runs.
 */
package dk.lanvenor.app.push;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint(IntentService.class)
public class RegistrationIntentService extends Hilt_RegistrationIntentService {

    @Inject
    public CustomerRepository customerRepository;

    @Inject
    public SharedPrefsRepository sharedPrefsRepository;

    private static final String HubName = "NotificationHub";
    private static final String HubListenAccessSignature = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=TestPolicy;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";

    private static final String KEY_TOKEN = "FCMtoken";
    private static final String KEY_REG_ID = "registrationID";
    private static final String TAG = "RegIntentService";

    /**
     * IntentService uses this name for its worker thread.
     */
    public RegistrationIntentService(){
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // If loading fails, the method returns without logging or requesting a token.
        boolean isLoaded = customerRepository.loadCustomer();
        if (isLoaded) {
            final String tags = customerRepository.current.getId();

            // Without an id there is nothing to tag the hub registration with, so the flow stops
            // here.
            if (tags.isEmpty()) {
                Timber.e("No customer found, cannot subscribe to push");
                return;
            }
            else {
                Timber.i("OnHandleIntent customer id is " + tags);
            }

            // The hub and backend calls block, so they run on a newly started thread rather than
            // in the success callback itself.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(FCM_token -> new Thread() {
                public void run() {
                    // The stored id and token are cleared in both the repository and the default
                    // preferences, so the read below finds no id and each run takes the first
                    // branch.
                    sharedPrefsRepository.setRegistrationID(null);
                    sharedPreferences.edit().remove(KEY_REG_ID).apply();
                    sharedPreferences.edit().remove(KEY_TOKEN).apply();
                    try {
                        String msg;
                        String regID = sharedPreferences.getString(KEY_REG_ID, null);
                        if (regID == null) {
                            NotificationHub notificationHub = new NotificationHub(HubName, HubListenAccessSignature, RegistrationIntentService.this);
                            Timber.i("Attempting a new registration with NH using FCM token: " + FCM_token + " and customer: " + tags);
                            Registration regID1 = notificationHub.register(FCM_token, tags);
                            msg = "New NH Registration Successfully - RegId : " + regID1.getRegistrationId();
                            regID = regID1.getRegistrationId();
                            sharedPrefsRepository.setRegistrationID(regID);
                            sharedPrefsRepository.setFcmToken(FCM_token);

                            // If this throws, the id and token saved just above remain stored, and
                            // the catch only logs the error.
                            customerRepository.registerPushDeviceBlocking(tags, FCM_token);
                        } else if (!sharedPreferences.getString(KEY_TOKEN, "").equals(FCM_token)) {
                            NotificationHub notificationHub = new NotificationHub(HubName, HubListenAccessSignature, RegistrationIntentService.this);
                            Timber.i("NH Registration refreshing with token : " + FCM_token);
                            Registration regID2 = notificationHub.register(FCM_token, tags);
                            msg = "New NH Registration Successfully - RegId : " + regID2.getRegistrationId();
                            regID = regID2.getRegistrationId();
                            sharedPrefsRepository.setRegistrationID(regID);
                            sharedPrefsRepository.setFcmToken(FCM_token);

                            customerRepository.registerPushDeviceBlocking(tags, FCM_token);
                        } else {
                            msg = "Previously Registered Successfully - RegId : " + regID;
                        }

                        Timber.i(msg);
                    } catch (Exception e) {
                        Timber.e("Failed to complete registration");
                        Timber.e(e);
                    }
                }
            }.start());
        }

    }
}
