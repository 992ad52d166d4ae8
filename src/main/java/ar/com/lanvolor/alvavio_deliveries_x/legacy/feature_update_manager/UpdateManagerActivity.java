package ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_update_manager;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityUpdateManagerBinding;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * "Check for updates" from the main menu (shown when ValidarVersionPlaystore): asks Google Play
 * for an update of this app through the Play in-app update service. A flexible update downloads
 * while this screen shows its progress and is installed when the download ends (Play restarts
 * the app); when only an immediate update is allowed, Play's own full-screen flow runs. With no
 * update, or on any failure, a toast says so and the screen closes.
 */
public class UpdateManagerActivity extends AppCompatActivity {

    private static final String TAG = "UpdateManagerActivity";
    private static final int REQUEST_UPDATE = 7050;

    private ActivityUpdateManagerBinding binding;
    private AppUpdateManager appUpdateManager;

    private final InstallStateUpdatedListener installListener = this::onInstallState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateManagerBinding.inflate(getLayoutInflater());
        // The progress bar starts indeterminate (layout) while Play is asked.
        setContentView(binding.getRoot());

        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installListener);
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(this::onAppUpdateInfo)
                .addOnFailureListener(e -> {
                    Log.e(TAG, "getAppUpdateInfo: " + e.getMessage());
                    terminar(R.string.error_buscar_actualizacion);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A download finished while the screen was away: install it now.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        });
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(installListener);
        super.onDestroy();
    }

    private void onAppUpdateInfo(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate();
            return;
        }

        switch (info.updateAvailability()) {
            case UpdateAvailability.UPDATE_AVAILABLE:
                if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    iniciarActualizacion(info, AppUpdateType.FLEXIBLE);
                } else if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    iniciarActualizacion(info, AppUpdateType.IMMEDIATE);
                } else {
                    terminar(R.string.error_buscar_actualizacion);
                }
                break;
            case UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS:
                // An immediate update that was interrupted: Play's flow takes it up again.
                iniciarActualizacion(info, AppUpdateType.IMMEDIATE);
                break;
            default:
                terminar(R.string.msg_aplicacion_actualizada);
                break;
        }
    }

    private void iniciarActualizacion(AppUpdateInfo info, int updateType) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, this,
                    AppUpdateOptions.defaultOptions(updateType), REQUEST_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "startUpdateFlowForResult: " + e.getMessage());
            terminar(R.string.error_buscar_actualizacion);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK: the user accepted; a flexible download goes on and is followed by the
        // listener. Anything else: cancelled or failed.
        if (requestCode == REQUEST_UPDATE && resultCode != RESULT_OK) {
            terminar(R.string.msg_actualizacion_cancelada);
        }
    }

    private void onInstallState(InstallState state) {
        switch (state.installStatus()) {
            case InstallStatus.DOWNLOADING:
                long total = state.totalBytesToDownload();
                if (total > 0) {
                    // setProgressCompat leaves the indeterminate mode by itself.
                    binding.activityUpdateProgressBar.setProgressCompat(
                            (int) (state.bytesDownloaded() * 100 / total), true);
                }
                break;
            case InstallStatus.DOWNLOADED:
                appUpdateManager.completeUpdate();
                break;
            case InstallStatus.FAILED:
                terminar(R.string.error_buscar_actualizacion);
                break;
            case InstallStatus.CANCELED:
                terminar(R.string.msg_actualizacion_cancelada);
                break;
            default:
                break;
        }
    }

    private void terminar(int mensaje) {
        if (isFinishing()) return;
        Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show();
        finish();
    }
}
