package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.permissions_handler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityPermissionsHandlerBinding;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ContentPermissionsHandlerButtonsContainerBinding;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.FragmentBackgroundLocationPermissionBinding;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.FragmentForegroundLocationPermissionBinding;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.FragmentStoragePermissionBinding;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Asks, one page at a time, for the permissions the app needs to work after login: location
 * while in use, location in the background (Android 10 and later) and storage / media (photos,
 * documents and the activity log). Each page explains the permission; "accept" asks the system,
 * "cancel" (or back) gives up.
 *
 * LoginActivity starts it for result (request 9999) when isAllPermissionsGranted is false. When
 * every permission is granted it finishes with RESULT_OK, and LoginActivity goes on to the main
 * menu. Giving up shows error_permisos_no_concedidos and logs out, as LoginActivity does for a
 * denied 9999 request, so the login screen does not send the user straight back here.
 */
public class PermissionsHandlerActivity extends AppCompatActivity {

    private static final int REQUEST_FOREGROUND_LOCATION = 101;
    private static final int REQUEST_BACKGROUND_LOCATION = 102;
    private static final int REQUEST_STORAGE = 103;

    private enum Paso { UBICACION, UBICACION_SEGUNDO_PLANO, ALMACENAMIENTO }

    private ActivityPermissionsHandlerBinding binding;
    private Paso pasoActual;
    /** Steps already asked in this screen: asking again after a "don't ask again" opens the app settings. */
    private final Set<Paso> pasosPedidos = EnumSet.noneOf(Paso.class);

    /**
     * True when the location (foreground and, from Android 10, background) and storage / media
     * permissions are all granted.
     */
    public static boolean isAllPermissionsGranted(Context context) {
        for (Paso paso : Paso.values()) {
            if (!isGranted(context, permisos(paso))) return false;
        }
        return true;
    }

    private static String[] permisos(Paso paso) {
        switch (paso) {
            case UBICACION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case UBICACION_SEGUNDO_PLANO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    return new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                return new String[0];
            default:
                // The same permissions UNIApp.myCustomLog checks before writing its file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermissionsHandlerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from the permission dialog or from the app settings.
        mostrarPasoSiguiente();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mostrarPasoSiguiente();
    }

    @Override
    public void onBackPressed() {
        cancelar();
    }

    /**
     * Shows the first step whose permissions are missing, or finishes with RESULT_OK when none
     * is.
     */
    private void mostrarPasoSiguiente() {
        Paso siguiente = null;
        for (Paso paso : Paso.values()) {
            if (!isGranted(this, permisos(paso))) {
                siguiente = paso;
                break;
            }
        }

        if (siguiente == null) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (siguiente == pasoActual) return;
        pasoActual = siguiente;

        LayoutInflater inflater = getLayoutInflater();
        binding.aPermissionsFragmentContainer.removeAllViews();
        View pagina;
        ContentPermissionsHandlerButtonsContainerBinding botones;
        switch (siguiente) {
            case UBICACION: {
                FragmentForegroundLocationPermissionBinding b = FragmentForegroundLocationPermissionBinding.inflate(inflater, binding.aPermissionsFragmentContainer, false);
                pagina = b.getRoot();
                botones = b.fPermissionForegroundActionsContainer;
                break;
            }
            case UBICACION_SEGUNDO_PLANO: {
                FragmentBackgroundLocationPermissionBinding b = FragmentBackgroundLocationPermissionBinding.inflate(inflater, binding.aPermissionsFragmentContainer, false);
                pagina = b.getRoot();
                botones = b.fPermissionBackgroundActionsContainer;
                break;
            }
            default: {
                FragmentStoragePermissionBinding b = FragmentStoragePermissionBinding.inflate(inflater, binding.aPermissionsFragmentContainer, false);
                pagina = b.getRoot();
                botones = b.fPermissionStorageActionsContainer;
                break;
            }
        }
        binding.aPermissionsFragmentContainer.addView(pagina);

        final Paso paso = siguiente;
        botones.cPermissionsHandlerAcceptButton.setOnClickListener(v -> pedir(paso));
        botones.cPermissionsHandlerCancelButton.setOnClickListener(v -> cancelar());
    }

    private void pedir(Paso paso) {
        List<String> faltantes = new ArrayList<>();
        boolean puedePreguntar = false;
        for (String permission : permisos(paso)) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                faltantes.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                    puedePreguntar = true;
            }
        }
        if (faltantes.isEmpty()) {
            mostrarPasoSiguiente();
            return;
        }

        // Once asked and refused with "don't ask again", the system no longer shows its dialog:
        // the permission can only be given in the app's settings.
        if (pasosPedidos.contains(paso) && !puedePreguntar) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            return;
        }

        pasosPedidos.add(paso);
        ActivityCompat.requestPermissions(this, faltantes.toArray(new String[0]), requestCode(paso));
    }

    private static int requestCode(Paso paso) {
        switch (paso) {
            case UBICACION: return REQUEST_FOREGROUND_LOCATION;
            case UBICACION_SEGUNDO_PLANO: return REQUEST_BACKGROUND_LOCATION;
            default: return REQUEST_STORAGE;
        }
    }

    private void cancelar() {
        Toast.makeText(this, getResources().getString(R.string.error_permisos_no_concedidos), Toast.LENGTH_SHORT).show();
        UNIApp.logout();
        setResult(RESULT_CANCELED);
        finish();
    }
}
