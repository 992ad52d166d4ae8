package ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.TimeUnit;

/**
 * Drops the device's push token and asks Firebase for a new one (started by FbInstanceId when the
 * token is refreshed and by FCMTokenSync when no token is stored). The stored TokenDisp is cleared
 * once the old token is deleted and set to the new one when it arrives; FCMTokenSync then sends it
 * with the next agregarUsuarioTokenExterno. Runs on IntentService's worker thread, since it waits for
 * Firebase's answers.
 */
public class DeleteTokenService extends IntentService {
    private static final String TAG = "DeleteTokenService";
    private static final long TIMEOUT_SECONDS = 30;

    public DeleteTokenService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Tasks.await(messaging.deleteToken(), TIMEOUT_SECONDS, TimeUnit.SECONDS);
            UNIApp.setTokenDisp("");
            String token = Tasks.await(messaging.getToken(), TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (token != null) {
                UNIApp.setTokenDisp(token);
            }
            Log.d(TAG, "onHandleIntent: token renovado");
        } catch (Exception e) {
            // Without Firebase's token service or without network the stored token stays.
            Log.e(TAG, "onHandleIntent: " + e);
        }
    }
}
