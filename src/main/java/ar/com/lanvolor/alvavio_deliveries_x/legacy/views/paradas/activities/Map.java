/*
 * Shows one stop on a map and returns the chosen coordinates to the caller. onCreate reads the
 * Parada and the ModificarUbicacion flag from the intent and the ForzarActualizaLocalizacion
 * preference, then requests the map. onMapReady decides whether the stop is geocoded, places a
 * marker drawn from a custom layout and handles drags, which change newPoint only when editing is
 * allowed. The confirm button runs continuar_cep, which fills newPoint from the drag, the stop's
 * point or the last known device location. finalizarCEP then returns it as latitud and longitud
 * strings and finishes.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class Map extends FragmentActivity implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * Coordinates to return; null until a drag or continuar_cep fills it, and read by
     * finalizarCEP.
     */
    private LatLng newPoint;
    /**
     * The stop's stored location, taken from the Parada in onCreate and used to centre the map and
     * place the marker.
     */
    private LatLng point;
    /**
     * Current map type, so the menu item alternates between satellite and normal.
     */
    private boolean satelital = false;
    private LinearLayout botonera;
    /**
     * From the ModificarUbicacion intent extra; lets a dragged marker set newPoint instead of
     * snapping back.
     */
    private boolean modificarGeo = false;
    /**
     * From the ForzarActualizaLocalizacion preference; the confirm button then returns the dragged
     * point or the device location whatever the geocoding state.
     */
    private boolean forzarGeo = false;

    private Parada parada;
    /**
     * Set in onMapReady and true only when both coordinates of point are non-zero, so (-34.6, 0)
     * counts as not geocoded; it stays false until the map is ready.
     */
    private boolean geoCodificada;
    /**
     * Shown when a marker is tapped and hidden again on a map tap.
     */
    private View wazeBtn;
    /**
     * Null until onMapReady runs; the satellite toggle checks this before using it.
     */
    private GoogleMap map = null;
    private TextView snackBarMsg;

    /**
     * Renders a view that is not attached to any window into a bitmap for a marker icon. The view
     * is measured and laid out against the screen size, then drawn onto a canvas of its measured
     * size. context must be an Activity, since the cast is needed to get the display metrics.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_test);

        wazeBtn = findViewById(R.id.waze_btn);
        wazeBtn.setVisibility(View.GONE);

        snackBarMsg = findViewById(R.id.snackMsg);
        snackBarMsg.setVisibility(View.INVISIBLE);
        snackBarMsg.setAlpha(0.80f);

        botonera = findViewById(R.id.mapa_botones);
        botonera.setVisibility(View.GONE);

        // Read as a boolean preference that defaults to false; the cast expects the helper to
        // return a Boolean.
        forzarGeo = (Boolean) SharedPreferencesHelper.get(this, "ForzarActualizaLocalizacion", false);

        modificarGeo = getIntent().getBooleanExtra("ModificarUbicacion", false);

        Button buttonStartActivity = findViewById(R.id.startActivityButton);
        buttonStartActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continuar_cep();
            }
        });

        Button cancelCepButton = findViewById(R.id.backActivityButton);
        cancelCepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // 0x20000 is OpenGL ES 2.0; emulators are accepted as well
        boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000
                || Build.FINGERPRINT.startsWith("generic");

        if (!supportsEs2) {
            new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.error_open_gl_2_0)).create().show();
        }

        // The caller must pass the stop under the Parada extra; point is taken from it here
        // because onMapReady depends on it.
        parada = (Parada) getIntent().getSerializableExtra("Parada");
        point = parada.getLocation();

        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // On a fresh instance map is still null here, so the map is requested and handed to
        // onMapReady.
        if (map == null)
            fragment.getMapAsync(this);
    }


    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // Only the satellite toggle stays visible; settings, refresh and logout from the shared
        // menu are hidden.
        MenuItem menuItem = menu.findItem(R.id.action_satelital);
        menuItem.setVisible(true);
        menuItem = menu.findItem(R.id.action_bar_settings);
        menuItem.setVisible(false);
        menuItem = menu.findItem(R.id.action_bar_refresh);
        menuItem.setVisible(false);
        menuItem = menu.findItem(R.id.action_bar_logout);
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each tap flips the map type and sets the title to the mode the next tap will switch to;
        // the item is still passed on to the shared handler below.
        if (item.getItemId() == R.id.action_satelital && map != null) {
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

        return MenuHelper.handleOnItemSelected(item, this);
    }


    public void open_waze(View v) {
        try {
            // Builds a navigation deep link from the stop's latitude and longitude; if no app
            // handles it, the store page for the navigation app is opened instead.
            String url = "waze://?ll=" + parada.getLatitud() + "," + parada.getLongitud() + "&navigate=yes";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            startActivity(intent);
        }
    }

    /**
     * Settles newPoint and then returns it. With forzarGeo, an unset newPoint becomes the last
     * known device location. Otherwise an unset newPoint on a geocoded stop becomes the stop's own
     * point. For a stop that is not geocoded, with modificarGeo and no drag, the first call only
     * stores the device location and returns; the next call sees newPoint set and finishes.
     */
    private void continuar_cep() {
        if (forzarGeo) {
            if (newPoint == null) {
                Location currentLocation = Utils.getLastKnownLocation();
                newPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            }
            finalizarCEP();
        } else {
            if (geoCodificada) {
                if (newPoint == null) newPoint = this.point;
            } else {
                if (modificarGeo) {
                    if (newPoint == null) {
                        Location currentLocation = Utils.getLastKnownLocation();
                        newPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        return;
                    }
                }
            }
            finalizarCEP();
        }
    }

    /**
     * Returns newPoint as string extras with RESULT_OK and closes, so newPoint must already be
     * set. The intent is only a carrier for the result, and its target class plays no part in
     * delivery.
     */
    public void finalizarCEP() {
        Intent intent = new Intent(getApplicationContext(), Map.class);
        intent.putExtra("latitud", String.valueOf(newPoint.latitude));
        intent.putExtra("longitud", String.valueOf(newPoint.longitude));
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {

        wazeBtn.setVisibility(View.VISIBLE);
        // Returning false keeps the default marker behaviour of showing the info window and moving
        // the camera, on top of showing the navigation button.
        return false;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;

        if (map != null) {
            geoCodificada = point.latitude != 0 && point.longitude != 0;

            map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                @Override
                public void onMapLongClick(LatLng latLng) {
                }
            });
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    wazeBtn.setVisibility(View.GONE);
                }
            });
            map.setOnMarkerClickListener(this);

            // Needs location permission to be granted already; without it, the call throws a
            // SecurityException.
            map.setMyLocationEnabled(true);
            // Centres at zoom 13 on the stored point even when it is not geocoded; the branch
            // below then animates to the device location.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 13));
            map.getUiSettings().setZoomControlsEnabled(true);
            String titulo = parada.getDescripcion();
            // Falls back to the stop id as the marker title when the description is null or empty.
            if (titulo == null || titulo.isEmpty()) {
                titulo = parada.getIdParada() + "";
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View viewMarker = inflater.inflate(R.layout.custom_marker_layout, null);
            TextView numTxt = (TextView) viewMarker.findViewById(R.id.num_txt);
            ImageView image = (ImageView) viewMarker.findViewById(R.id.img_marker);
            // Tints the icon with the stop's colour and labels it with its order number, then the
            // view is rendered to a bitmap.
            image.setColorFilter(Parser.parse_color(parada.getColor()));
            numTxt.setText(parada.getOrden() + "");
            // A geocoded stop gets a draggable marker at its own point. A stop that is not
            // geocoded gets a half-transparent marker at the device location only when editing is
            // allowed, plus a banner that slides away when tapped.
            if (geoCodificada) {
                map.addMarker(new MarkerOptions()
                        .draggable(true).position(point).title(titulo)
                        .snippet(parada.getHorarioPlanificado())
                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Map.this, viewMarker))));
            } else {

                Location currentlocation = Utils.getLastKnownLocation();
                LatLng latLng = new LatLng(currentlocation.getLatitude(), currentlocation.getLongitude());
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                if (modificarGeo) {
                    map.addMarker(new MarkerOptions()
                            .draggable(true).position(latLng).title(titulo)
                            .snippet(parada.getHorarioPlanificado())
                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(Map.this, viewMarker)))
                            .alpha(0.5f));
                }
                final Animation slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                final Animation slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

                snackBarMsg.setText("La parada no está Geocodificada");
                snackBarMsg.setVisibility(View.VISIBLE);
                snackBarMsg.setAnimation(slideDownAnimation);
                snackBarMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBarMsg.setAnimation(slideUpAnimation);
                        snackBarMsg.setVisibility(View.GONE);
                    }
                });
            }
            try {
                // When a drag ends and modificarGeo is set, the drop position becomes newPoint and
                // the snippet shows its latitude. Otherwise the marker goes back to the stop's
                // point if it is geocoded, or to the device location if not, and a message says
                // the location cannot be changed.
                map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDragStart(Marker marker) {
                    }

                    @Override
                    public void onMarkerDrag(Marker marker) {
                    }

                    @Override
                    public void onMarkerDragEnd(Marker marker) {
                        if (modificarGeo) {
                            marker.setSnippet(String.valueOf(marker.getPosition().latitude));
                            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                            newPoint = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                        } else {
                            if (geoCodificada) {
                                marker.setPosition(point);

                            } else {
                                LatLng currentCoords;
                                Location currentlocation = Utils.getLastKnownLocation();
                                currentCoords = new LatLng(currentlocation.getLatitude(), currentlocation.getLongitude());
                                marker.setPosition(currentCoords);
                            }
                            Toast.makeText(Map.this, "No está permitido modificar la ubicación de la parada", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // The button bar appears only when editing or a forced update is on.
                if(modificarGeo || forzarGeo){
                    botonera.setVisibility(View.VISIBLE);
                }
                // This is reached only with modificarGeo set, for a stop that is not geocoded.
                // newPoint is then filled with the device location and the screen stays open.
                if (!forzarGeo && !geoCodificada && botonera.getVisibility() == View.VISIBLE) {
                    continuar_cep();
                }
            } catch (Exception e) {
                // An exception while setting up the listener or the buttons is only logged, and a
                // null message is replaced by fixed text.
                Log.e("Exception", e.getMessage() == null ? "Error al intentar cambiar mapa" : e.getMessage());
            }
        }
    }
}
