package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks made before a request that needs the server.
 */
public class Connectivity {

    /**
     * True when the device has an active network and it is connected. It says nothing about
     * whether the server answers.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
