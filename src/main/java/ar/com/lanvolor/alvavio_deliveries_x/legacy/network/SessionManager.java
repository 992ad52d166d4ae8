/*
 * Keeps the login token and flag in the "user_session" preferences and returns the user to the
 * login screen when the session ends. Both redirects call UNIApp.logout and then start
 * LoginActivity with NEW_TASK and CLEAR_TASK, which clears the existing task so back navigation
 * cannot reach earlier screens.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;

public class SessionManager {
    private final Context _context;
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        _context = context;
        // The same file that RequestUtils.getVersionServer reads "version_server" from.
        pref = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public void createSession(String token) {
        final SharedPreferences.Editor editor = pref.edit();
        editor.putString("token", token);
        editor.putBoolean("logged", true);
        // apply writes to disk in the background, but readers of this SharedPreferences see the
        // new values at once.
        editor.apply();
    }

    public void check_login() {
        // On session timeout, log out and return to login
        if (UNIApp.timed_out()) {
            // NEW_TASK below lets this redirect start from a non-activity context, since only
            // _context is used.
            Toast.makeText(_context, _context.getString(R.string.error_maximo_tiempo_sesion_expirado), Toast.LENGTH_SHORT).show();
            UNIApp.logout();
            Intent intent = new Intent(_context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            _context.startActivity(intent);
        }
    }

    public void forcedLogOut() {
        UNIApp.logout();
        final Intent loginIntent = new Intent(_context, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        _context.startActivity(loginIntent);
    }
}
