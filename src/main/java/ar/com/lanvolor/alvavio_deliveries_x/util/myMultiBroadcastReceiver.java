package ar.com.lanvolor.alvavio_deliveries_x.util;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;

/**
 * Writes the device events the main menu listens for (screen, unlock, airplane mode, boot,
 * shutdown, user switch) to the app's activity log file through UNIApp.myCustomLog, which only
 * writes while ServicioContinuo is on.
 */
public class myMultiBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) return;

        String text;
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                text = Constants.ACT_SCROFF;
                break;
            case Intent.ACTION_SCREEN_ON:
                // The screen came on; it is still locked while the keyguard shows.
                KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                text = (keyguard != null && keyguard.isKeyguardLocked()) ? Constants.ACT_SCRLOCK : Constants.ACT_SCRUNLOCK;
                break;
            case Intent.ACTION_USER_PRESENT:
                text = Constants.ACT_SCRUNLOCK;
                break;
            case Intent.ACTION_AIRPLANE_MODE_CHANGED:
                text = Constants.ACT_AIRM + (intent.getBooleanExtra("state", false) ? " ON" : " OFF");
                break;
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_LOCKED_BOOT_COMPLETED:
                text = Constants.ACT_DEVON;
                break;
            case Intent.ACTION_SHUTDOWN:
                text = Constants.ACT_DEVOFF;
                break;
            default:
                // ACTION_USER_BACKGROUND / ACTION_USER_FOREGROUND and anything else: the action.
                text = action;
                break;
        }
        UNIApp.myCustomLog(text);
    }
}
