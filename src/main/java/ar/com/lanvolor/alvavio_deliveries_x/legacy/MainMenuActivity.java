/*
 * Main menu screen: it shows a two-column grid of app options and the app version, tints a GPS
 * icon by GPS state, and offers toolbar actions for battery status, the driver QR, an update check
 * and an FAQ page. When the session preference ServicioContinuo is true, onCreate also registers
 * myMultiBroadcastReceiver for screen, boot, shutdown, airplane mode and user switch events, and
 * runs congifuraDocumentacionVencida. In that case it also queues SendDataJob and starts location
 * updates from SampleLocationViewModel. The foreground location service is bound in onStart and
 * unbound in onStop. The receiver is unregistered in onDestroy only when onCreate registered it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationRepository;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation.SampleLocationViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documento;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_update_manager.UpdateManagerActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.GPSUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.LocationSave;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_documentos.DocumentacionInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.user.MainMenuAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.EstadoBateriaActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_documentos.DocumentacionView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.QRGeneratorActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.notificacion_documentos.NotificacionDocumentosActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.BrowserActivity;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_documentos.DocumentosPresenter;
import ar.com.lanvolor.alvavio_deliveries_x.util.myMultiBroadcastReceiver;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator3;

public class MainMenuActivity extends Hilt_MainMenuActivity implements DocumentacionView {

    private TextView version;
    private ViewPager2 viewpager;
    private CircleIndicator3 indicator;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private NestedScrollView nestedScrollView;
    private ImageView imGps;
    private MainMenuAdapter menuAdapter;
    /**
     * Latest location from the view model's LiveData; it stays null until the first emission, and
     * the GPS icon ignores taps until then.
     */
    private Location currentLocation;
    /**
     * Last state passed to setGPS, either from the GPSUtils callback or from a GPS_REQUEST
     * activity result.
     */
    private boolean isGPS;
    /**
     * Created only when congifuraDocumentacionVencida's two checks pass, so it stays null
     * otherwise.
     */
    private DocumentosPresenter documentosPresenter;
    private myMultiBroadcastReceiver lockScreenReceiver;

    /**
     * Bound in onStart and unbound in onStop; the same instance must reach both calls, because
     * unbindService matches by connection object.
     */
    @Inject
    ForegroundLocationServiceConnection serviceConnection;
    @Inject
    LocationPreferencesRepository locationPreferences;
    @Inject
    LocationRepository locationRepository;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        version = findViewById(R.id.settings_version);
        toolbar = findViewById(R.id.toolbar_main_menu);
        indicator = findViewById(R.id.custom_layout_dot_viewpager_indicator);
        viewpager = findViewById(R.id.custom_layout_dot_viewpager_viewpager);
        recyclerView = findViewById(R.id.content_main_menu_rv_opciones);
        collapsingToolbar = findViewById(R.id.activity_pagos_toolbar_layout);
        nestedScrollView = findViewById(R.id.content_main_menu_content);
        imGps = findViewById(R.id.img_gps);

        setSupportActionBar(toolbar);

        Utils.requestGpsTrackerVersion(MainMenuActivity.this);
        Utils.requestGpsTrackerVersion2(MainMenuActivity.this);
        Utils.requestMessengerVersion(MainMenuActivity.this);

        // GPSUtils reports its outcome through setGPS, which tints imGps, so imGps has to be found
        // before this call.
        new GPSUtils(context).turnGPSOn(this::setGPS);

        setOptionsMenu();
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Appends the package's versionName after the version_apk string and a space; if the
            // package lookup fails, the label keeps what the layout sets.
            version.setText(String.format(getResources().getString(R.string.version_apk) + " %s", pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // With ServicioContinuo false or missing, the method returns here and skips the receiver,
        // the documents check, SendDataJob, location updates and the GPS icon click listener.
        if (!getSharedPreferences("user_session", MODE_PRIVATE).getBoolean("ServicioContinuo", false))
            return;

        // Listen for screen, boot, airplane mode and user switch events
        lockScreenReceiver = new myMultiBroadcastReceiver();
        IntentFilter filter = new IntentFilter();

        // ACTION_LOCKED_BOOT_COMPLETED exists only from API 24 (N), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filter.addAction(Intent.ACTION_LOCKED_BOOT_COMPLETED);
        }

        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

        filter.addAction(Intent.ACTION_SHUTDOWN);

        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addAction(Intent.ACTION_USER_BACKGROUND);
        filter.addAction(Intent.ACTION_USER_FOREGROUND);

        registerReceiver(lockScreenReceiver, filter);

        congifuraDocumentacionVencida();

        Intent intent = new Intent(UNIApp.getAppContext(), SendDataJob.class);
        SendDataJob.enqueueWork(UNIApp.getAppContext(), intent);

        // A ViewModelProvider scoped to this activity returns the same SampleLocationViewModel for
        // as long as that activity scope lives.
        SampleLocationViewModel vm = new ViewModelProvider(this).get(SampleLocationViewModel.class);
        vm.startLocationUpdates();

        // Observing with this activity as lifecycle owner delivers values only while it is started
        // and drops the observer on destroy; each value replaces currentLocation.
        vm.getLastLocationLD().observe(this, new Observer<Location>() {
            @Override
            public void onChanged(Location location) {
                currentLocation = location;
            }
        });

        imGps.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(currentLocation == null) {
                    return;
                }
                vm.getLastStoredLatitude();
                vm.getLastStoredLongitude();

                // The toast shows currentLocation's latitude and longitude through the
                // location_lat_lng format string.
                Toast.makeText(MainMenuActivity.this,getString(R.string.location_lat_lng, currentLocation.getLatitude(), currentLocation.getLongitude()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the options grid from UNIApp.appsMobileValidVersion(); it runs again after a
     * REQ_INSTALL_APP result, so the grid is rebuilt with a new adapter.
     */
    private void setOptionsMenu() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);

        LayoutInflater lf = LayoutInflater.from(this);
        lf.inflate(R.layout.galeria_list_item, recyclerView, false).setOnClickListener(view -> {

        });

        menuAdapter = new MainMenuAdapter(context, UNIApp.appsMobileValidVersion(), MainMenuActivity.this);

        recyclerView.setAdapter(menuAdapter);

        // Banner items take the full row width
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, a banner at position 0 fills its whole row, and regular
                // items at positions 1 and 2 then share the next row, one column each.
                return menuAdapter.isBanner(position) ? manager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Starts the presenter lookup only when the ValidaDocumentosPorVencer preference is true and
     * RequestUtils.isMajor(10, 70, 17) holds; the presenter receives this activity as its
     * DocumentacionView.
     */
    public void congifuraDocumentacionVencida()
    {
        boolean ValidaDocumentosPorVencer = SharedPreferencesHelper.getBoolean(this, "ValidaDocumentosPorVencer", false);
        if(RequestUtils.isMajor(10, 70, 17) && ValidaDocumentosPorVencer) {
            DocumentacionInteractor interactor = new DocumentacionInteractor();
            documentosPresenter = new DocumentosPresenter(interactor, this);
            documentosPresenter.buscarDocumentacionVencida(this);
        }
    }

    public boolean isGPS() {
        return isGPS;
    }

    public void setGPS(boolean GPS) {
        isGPS = GPS;
        // Yellow is the default tint, and lime replaces it when GPS is on; when GPS is off, a
        // LocationSave is constructed with a null second argument and the tag "GPS_OFF".
        imGps.setColorFilter(getResources().getColor(R.color.colorYellow_x2));

        if (isGPS) {
            imGps.setColorFilter(getResources().getColor(R.color.colorLime_x));
        } else {
            new LocationSave(context, null, "GPS_OFF");
        }
    }

    /**
     * The root argument is not used; the collapsing toolbar layout becomes the base view.
     */
    @Override protected void setBaseview(View root) { super.baseview = collapsingToolbar;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on the main menu
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while bound.
        this.bindService(new Intent(this, ForegroundLocationService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the bind in onStart; unbinding a connection that is not bound throws
        // IllegalArgumentException, so both calls must stay in matching lifecycle methods.
        this.unbindService(serviceConnection);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in onCreate only with ServicioContinuo on.
        if (lockScreenReceiver != null) {
            unregisterReceiver(lockScreenReceiver);
            lockScreenReceiver = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // Refresh is always hidden, battery and driver QR are always shown, and the update check
        // follows the ValidarVersionPlaystore preference, which defaults to false.
        menu.findItem(R.id.action_bar_refresh).setVisible(false);
        boolean ValidarVersionPlaystore = (Boolean) SharedPreferencesHelper.get(context, "ValidarVersionPlaystore", false);
        menu.findItem(R.id.action_bar_battery).setVisible(true);
        menu.findItem(R.id.action_ver_qr_conductor).setVisible(true);
        menu.findItem(R.id.action_check_for_updates).setVisible(ValidarVersionPlaystore);

        menu.findItem(R.id.action_ver_qr_conductor).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Empty titles on both the toolbar and the collapsing layout keep the bar free of text.
        toolbar.setTitle("");
        collapsingToolbar.setTitle("");

        String URL_FAQ_Mobile;
        boolean Modulo_Faq_Mobile;
        URL_FAQ_Mobile = SharedPreferencesHelper.getString(this, "URL_FAQ_Mobile", "");

        // FAQ is shown only when isMajor(10, 80, 0) holds and a non-empty URL_FAQ_Mobile is
        // stored; otherwise its visibility is whatever the menu resource declares.
        Modulo_Faq_Mobile = RequestUtils.isMajor(10, 80, 0) && !URL_FAQ_Mobile.equals("");
        if (Modulo_Faq_Mobile) {
            menu.findItem(R.id.action_ver_faq).setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bar_battery) {
            startActivity(new Intent(context, EstadoBateriaActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_ver_qr_conductor) {
            Intent qri = new Intent(context, QRGeneratorActivity.class);
            qri.putExtra("isSharable", false);
            startActivity(qri);
            return true;
        } else if (item.getItemId() == R.id.action_check_for_updates) {
            startActivity(new Intent(MainMenuActivity.this, UpdateManagerActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_ver_faq) {
            Intent browser = new Intent(this, BrowserActivity.class);
            // The URL is read again at click time, so a preference change made after the menu was
            // built is picked up.
            String URL_FAQ_Mobile = SharedPreferencesHelper.getString(this, "URL_FAQ_Mobile", "");
            browser.putExtra("URL_FAQ_Mobile", URL_FAQ_Mobile);
            startActivity(browser);
            return true;
        }

        // Items not matched above go to MenuHelper, and its return value becomes this method's
        // result.
        return MenuHelper.handleOnItemSelected(item, context);
    }

    @Override protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts as GPS on; any other result code, including cancel, goes to setGPS
        // as off.
        if (requestCode == Constants.GPS_REQUEST) {
            setGPS(resultCode == RESULT_OK);
        }

        // Request code 100 with non-null data shows jsonResponse and then textResponse as two
        // short toasts.
        if (requestCode == 100 && null != data) {
            Toast.makeText(this, data.getStringExtra("jsonResponse"), Toast.LENGTH_SHORT).show();
            Toast.makeText(this, data.getStringExtra("textResponse"), Toast.LENGTH_SHORT).show();
        }

        // The three request checks are independent, and super runs after all of them.
        if (requestCode == Constants.REQ_INSTALL_APP) {
            setOptionsMenu();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        // The progress bar is looked up on each call instead of being cached.
        ProgressBar pb = findViewById(R.id.loading_progress);
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        ProgressBar pb = findViewById(R.id.loading_progress);
        pb.setVisibility(View.GONE);
    }

    @Override
    public void setError(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContent(List<Documento> items) {
        // An empty list opens nothing; a non-empty one is copied into an ArrayList, which is
        // Serializable, so putExtra accepts it under "documentos".
        if(items.size() > 0) {
            Intent intent = new Intent(this, NotificacionDocumentosActivity.class);
            ArrayList<Documento> result = new ArrayList<>(items);
            intent.putExtra("documentos", result );
            startActivity(intent);
        }
    }

    /**
     * This screen does not act on documentation lists or trip images; both callbacks are empty.
     */
    @Override
    public void setContent(ArrayList<Documentacion> result) {

    }

    @Override
    public void setContent(int idViajeResponse, List<Imagen> imagenResponse) {

    }

    @Override
    public void setContent(Boolean result) {
        // The toast shows for any Boolean passed in, false or null included.
        Toast.makeText(context, getResources().getString(R.string.txt_notificacion_recibida), Toast.LENGTH_SHORT).show();
    }

    @Override protected void onResume() {
        super.onResume();
    }
}
