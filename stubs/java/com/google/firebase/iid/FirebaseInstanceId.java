/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId of firebase-iid 21.1.0 (which it replaces
 * on the class path). The library's needs a FirebaseApp, which is not there under Robolectric:
 * getInstance() fails with "Default FirebaseApp is not initialized". getToken() hands out the
 * install's current token as the FirebaseMessaging stand-in keeps it. Only the members the app calls.
 */
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }
}
