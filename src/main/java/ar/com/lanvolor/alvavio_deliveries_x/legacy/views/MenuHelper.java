/*
 * Handles the settings and logout options-menu items shared across screens and tells the caller
 * whether the item was consumed. Settings starts the Settings activity. Logout calls UNIApp.logout
 * and then opens LoginActivity as a fresh task.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;

public final class MenuHelper {

    /**
     * Returns false for any other item id so the caller can pass it on to its own handling.
     */
    public static boolean handleOnItemSelected(MenuItem mi, Context ctx){
        int itemId = mi.getItemId();
        if(itemId == R.id.action_settings || itemId == R.id.action_bar_settings) {
            ctx.startActivity(new Intent(ctx, Settings.class));
            return true;
        }else if(itemId == R.id.action_logout || itemId == R.id.action_bar_logout) {
            // Logout runs before LoginActivity starts.
            UNIApp.logout();
            Intent i = new Intent(ctx, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK drops every activity in the task, so Back cannot return to
            // screens of the logged-out session.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ctx.startActivity(i);
            return true;
        }
        return false;
    }
}
