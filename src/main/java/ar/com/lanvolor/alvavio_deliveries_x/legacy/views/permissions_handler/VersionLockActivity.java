package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.permissions_handler;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityVersionLockBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ApplicationMobile;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;

/**
 * Blocks the app until a companion app the server marks as mandatory (AplicacionesMobile,
 * ActualizacionObligatoria) is installed or updated. UNIApp.appsMobileValidVersion starts it in a
 * cleared task with the extras InstallMode (true: not installed, false: too old),
 * ApplicationName, PackageName and isMandatory.
 *
 * The button opens the app's Play Store page. Each time the screen comes back it looks at the
 * installed package: once it is there and not older than the version the server asks for, that
 * version is recorded where appsMobileValidVersion reads it, and the app starts again from the
 * login screen (which goes on to the main menu when the session is open).
 */
public class VersionLockActivity extends AppCompatActivity {

    private static final int REQUEST_PLAY_STORE = 7022;

    private String packageName;
    private boolean isMandatory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVersionLockBinding binding = ActivityVersionLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        boolean installMode = intent.getBooleanExtra("InstallMode", false);
        String applicationName = intent.getStringExtra("ApplicationName");
        packageName = intent.getStringExtra("PackageName");
        isMandatory = intent.getBooleanExtra("isMandatory", true);
        if (applicationName == null || applicationName.isEmpty()) applicationName = packageName;

        binding.fPermissionBackgroundTitleTextView.setText(installMode
                ? R.string.version_lock_titulo_instalar : R.string.version_lock_titulo_actualizar);
        binding.fPermissionBackgroundSubTitleTextView.setText(getString(installMode
                ? R.string.version_lock_mensaje_instalar : R.string.version_lock_mensaje_actualizar, applicationName));
        binding.cPermissionsHandlerAcceptButton.setText(installMode
                ? R.string.version_lock_boton_instalar : R.string.version_lock_boton_actualizar);
        binding.cPermissionsHandlerAcceptButton.setOnClickListener(v -> {
            if (packageName != null) Utils.openPlayStore(this, packageName, REQUEST_PLAY_STORE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String installedVersion = versionInstalada();
        if (installedVersion == null) return;

        String requiredVersion = versionRequerida();
        if (Utils.isUpdateRequired(requiredVersion, installedVersion)) return;

        registrarVersion(installedVersion);
        Intent login = new Intent(this, LoginActivity.class);
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A mandatory app cannot be skipped.
        if (isMandatory) {
            moveTaskToBack(true);
            return;
        }
        super.onBackPressed();
    }

    /** The versionName of the installed package, or null when it is not installed. */
    private String versionInstalada() {
        if (packageName == null) return null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version the server asks for this package, "" when it lists none. */
    private String versionRequerida() {
        for (ApplicationMobile app : UNIApp.getAppsMobile()) {
            if (packageName.equals(app.getApplication())) return app.getVersion();
        }
        return "";
    }

    /**
     * Stores the installed version under the key UNIApp.appsMobileValidVersion reads for the
     * package, replacing a "No Instalado" left by the version requests.
     */
    private void registrarVersion(String installedVersion) {
        switch (packageName) {
            case "ar.com.alvavio.unigismessenger":
                SharedPreferencesHelper.put(this, "InstalledMessengerVersion", installedVersion);
                break;
            case "com.lanvolor.alvavio.gpstracker":
                SharedPreferencesHelper.put(this, "version_gps_tracker", installedVersion);
                break;
            default:
                break;
        }
    }
}
