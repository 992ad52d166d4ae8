/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging of firebase-messaging 22.0.0 (which it
 * replaces on the class path). The library's asks the instance-id token service of Google Play
 * services, through a FirebaseApp, which is not there under Robolectric: getInstance() fails with
 * "Default FirebaseApp is not initialized". This one does that service's work for this install: it
 * keeps the install's push token in a preferences file of its own and hands it out until deleteToken()
 * drops it; after that, getToken() issues a new random one. Only the members the app calls. The
 * library's FirebaseMessagingService, RemoteMessage and notifications are the library's own; its
 * classes that call the members left out are reached only through a FirebaseApp.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private final SharedPreferences store;

    private FirebaseMessaging(Context context) {
        store = context.getSharedPreferences("stand_in_fcm_token", Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(ActivityThread.currentApplication());
    }

    /** The install's token; a new random one when there is none. */
    public Task<String> getToken() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> deleteToken() {
        store.edit().remove("token").commit();
        return Tasks.forResult(null);
    }
}
