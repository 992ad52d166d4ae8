/*
 * Lets the user pick a location by tapping a Google Map, then opens GeoFormularioActivity with
 * that point. The map arrives asynchronously in onMapReady, which wires the tap listener and
 * centers the camera on the last known fix or the next one from the best enabled provider. Those
 * location callbacks only move the camera. Only onMapClick records latitud and longitud, which
 * iniciarFormulario checks and forwards. An options menu item switches between normal and
 * satellite map types.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.geocodificacion.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GeocodificacionActivity extends FragmentActivity implements LocationListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {

    /**
     * Tracks the current map type so the menu item can toggle it; it starts as normal.
     */
    private boolean satelital = false;

    /**
     * Null until onMapReady runs; the satellite toggle is skipped while it is null.
     */
    private GoogleMap map = null;

    private double longitud;

    private double latitud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_geocodificacion);

        // 0.0 for both means no point has been picked yet, which iniciarFormulario checks.
        longitud = 0.0;
        latitud = 0.0;

        FragmentManager fMgr = getSupportFragmentManager();

        SupportMapFragment mf = (SupportMapFragment) fMgr.findFragmentById(R.id.mapGeo);

        // The map is requested only when the layout holds the mapGeo fragment; without it no
        // callbacks are wired.
        if (map == null && mf != null) {
            mf.getMapAsync(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // Shows the satellite toggle item on this screen.
        MenuItem m = menu.findItem(R.id.action_satelital);
        m.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_satelital && map != null) {
            // The item title names the type the next tap will switch to, so after switching to
            // satellite it offers the normal map.
            if (!satelital) {
                item.setTitle(getResources().getString(R.string.opt_mapa_normal));
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                satelital = true;
            } else {
                item.setTitle(getResources().getString(R.string.opt_mapa_satelital));
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                satelital = false;
            }
        }

        // Every selection, including the toggle, is also passed to MenuHelper, and its result is
        // returned.
        return MenuHelper.handleOnItemSelected(item, this);
    }

    public void iniciarFormulario(View v) {

        // Both coordinates still at 0.0 means no tap has been recorded since onCreate.
        if (longitud == 0.0 && latitud == 0.0) {

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.necesita_elegir_ubicacion), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, GeoFormularioActivity.class);
            intent.putExtra("longitud", longitud);
            intent.putExtra("latitud", latitud);
            startActivity(intent);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Zoom level 16 centers closely on the fix; the selected coordinates are not changed here.
        CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude), 16);
        map.moveCamera(zoom);

    }

    @Override
    public void onMapClick(LatLng latLng) {

        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(latLng);

        markerOptions.title(getResources().getString(R.string.nueva_ubicacion));

        // Clearing first keeps only the latest tap's marker on the map.
        map.clear();

        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));

        map.addMarker(markerOptions);

        // These fields are the only place the picked point is stored for iniciarFormulario.
        longitud = latLng.longitude;
        latitud = latLng.latitude;

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        map.setMyLocationEnabled(true);
        map.setOnMapLoadedCallback(this);
        map.setOnMapClickListener(this);

        LocationManager lManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Location lookup runs only when the GPS provider is on; otherwise the camera stays where
        // the map starts.
        if (lManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            // Passing true limits the choice to providers that are currently enabled.
            String provider = lManager.getBestProvider(new Criteria(), true);
            Location l = lManager.getLastKnownLocation(provider);
            if (l != null) {
                onLocationChanged(l);
            } else {
                // With no cached fix, one update is requested; the null looper makes the callback
                // run on this thread's looper.
                lManager.requestSingleUpdate(provider, this, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocationManager lManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Cancels a still-pending single update so it cannot call back into a destroyed activity.
        lManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
