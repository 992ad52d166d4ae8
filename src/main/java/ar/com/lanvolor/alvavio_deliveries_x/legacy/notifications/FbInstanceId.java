/*
 * On an instance token refresh, reads the current token from FirebaseInstanceId, logs it under the
 * "token_" tag, and then starts DeleteTokenService with an explicit intent from this service's
 * context.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FbInstanceId extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
// Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("token_", "Refreshed token: " + refreshedToken);

        startService(new Intent(this, DeleteTokenService.class));
    }
}
