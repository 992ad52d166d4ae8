/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService of firebase-iid 17 and earlier, of
 * which firebase-iid 21.1.0, the served version, keeps only an empty shell that never calls
 * onTokenRefresh() (no older version is served here). Only what the app calls: a Service that
 * calls onTokenRefresh() when it receives the instance-id event, as the old class did.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * The action the old Firebase library sent the service when the instance id changed.
     */
    public static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    /**
     * Called when the instance id token changes; subclasses fetch the new token.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
