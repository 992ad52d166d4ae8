/*
 * Shows the stops of one trip on a Google map and lets the user act on them. onCreate reads the
 * trip and its stops from the ViajeParadaItem singleton by trip id and requests the map;
 * onMapReady then centres the camera and draws one marker per stop. The options menu switches
 * between satellite and normal view, asks the presenter for planned events (drawn as a red route
 * by setArrayContent), and shows or hides vehicle markers (drawn by setContent). A first tap on a
 * stop marker arms a two-second window, and a second tap inside it opens the stop detail. The
 * navigation button routes to the last tapped stop.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.VehiculoViajes;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.VehiculosViajesInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.VehiculosViajesView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_viajes.VehiculosViajesPresenter;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapaMostrarParadas extends FragmentActivity implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback, VehiculosViajesView {

    /**
     * Current map type, flipped by the satellite menu item so each press switches to the other
     * type.
     */
    private boolean satelital = false;
    /**
     * Set by the first tap on a stop marker and cleared by a delayed runnable, so only a second
     * tap within that window opens the stop detail.
     */
    private boolean dobleTab = false;
    private double latitude ;
    private double longitude ;

    /**
     * Made visible by any marker tap and hidden again by a tap on empty map.
     */
    private View wazeBtn;

    private GoogleMap map = null;

    /**
     * Only looked up when vehicle viewing is allowed; otherwise they stay null, so
     * manejarVisibilidadDeVehiculos must only run when the allowed flag is true.
     */
    private MenuItem show_vehicles, hide_vehicles;

    /**
     * The first flag comes from preferences in configurarVisibilidadDeVehiculos; vehiculos records
     * whether the user currently wants vehicles, so results that arrive after hiding are dropped
     * in setContent.
     */
    private boolean
            permite_ver_vehiculos_en_mapa = false,
            vehiculos = false;

    private Menu menu;


    private List<Parada> paradas;
    private Viaje viaje;

    /**
     * Vehicle markers are kept here so they can be removed one by one without clearing the stop
     * markers.
     */
    private ArrayList<Marker> vehicles_markers = new ArrayList<>();
    /**
     * Created only when the version check in configurarVisibilidadDeVehiculos passes, so it may be
     * null.
     */
    private VehiculosViajesPresenter vehiculos_viajes_presenter;
    private int idViaje;
    /**
     * Stop behind the last tapped marker, or null when that marker carried no Parada tag;
     * open_waze navigates to it.
     */
    private Parada mParada = null;
    
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_paradas);

        wazeBtn = findViewById(R.id.waze_btn);
        wazeBtn.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        // Falls back to trip id 270 when the launching intent carries no "IdViaje" extra.
        idViaje = intent.getIntExtra("IdViaje", 270);

        latitude = 0;
        longitude = 0;

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means OpenGL ES
        // 2.0; a build fingerprint starting with "generic", as emulator images use, is also
        // accepted.
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000 || Build.FINGERPRINT.startsWith("generic");

        if (!supportsEs2) {
            // Only warns; the activity still goes on to load the map.
            new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.error_open_gl_2_0)).create().show();
        }
        
        
        //Activo el SharedPreference USER SESSION
        pref = getSharedPreferences("user_session", MODE_PRIVATE);
        
        // Both lookups use the shared singleton, and onMapReady iterates paradas without a null
        // check, so the trip must already be loaded there.
        paradas = ViajeParadaItem.getInstance().getParadasByIdViaje(idViaje);
        viaje =ViajeParadaItem.getInstance().getViaje(idViaje);
		SupportMapFragment fm_mapa = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapListaParadas);
        if (map == null && fm_mapa != null) {
            // The map arrives later through onMapReady; until then map stays null and the menu
            // handlers that need it do nothing.
            fm_mapa.getMapAsync(this);
        }

        // Sets the flag that onCreateOptionsMenu reads to decide whether the vehicle items appear.
        configurarVisibilidadDeVehiculos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // ACT_CAMBIO_ESTADO is the request code used when opening the stop detail, so a successful
        // state change there also closes this map.
        if (requestCode == Constants.ACT_CAMBIO_ESTADO && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_action_bar, menu);

        this.menu = menu;

        MenuItem satelital_menu = menu.findItem(R.id.action_satelital);
        if (satelital_menu != null) {
            satelital_menu.setVisible(true);
        }

        // The planned-events item is shown only when RequestUtils.isMajor(5,179) holds.
        if (RequestUtils.isMajor(5,179))
            menu.findItem(R.id.action_eventos_planificados).setVisible(true);

        // ocultar los otros elementos
        menu.findItem(R.id.action_bar_settings).setVisible(false);
        menu.findItem(R.id.action_bar_refresh).setVisible(false);
        menu.findItem(R.id.action_bar_logout).setVisible(false);

        // Starts in the hidden state: the show item is visible and the hide item is not, matching
        // vehiculos being false.
        if (permite_ver_vehiculos_en_mapa) {
            show_vehicles = menu.findItem(R.id.action_map_show_vehicle);
            show_vehicles.setVisible(true);

            hide_vehicles = menu.findItem(R.id.action_map_hide_vehicle);
            hide_vehicles.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item title always names the mode the next press switches to; for example, after
        // switching to satellite it offers the normal map.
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
        // Results come back through setArrayContent or setError.
        if (item.getItemId() == R.id.action_eventos_planificados && vehiculos_viajes_presenter != null) {
            vehiculos_viajes_presenter.obtenerEventosPlanificados(idViaje, this);
        }

        // The conditions are separate ifs, and every item, handled here or not, is then passed on
        // to MenuHelper.
        if (item.getItemId() == R.id.action_map_show_vehicle && menu != null) {
            manejarVisibilidadDeVehiculos(true);
        }

        if (item.getItemId() == R.id.action_map_hide_vehicle && menu != null) {
            manejarVisibilidadDeVehiculos(false);
        }

        return MenuHelper.handleOnItemSelected(item, this);

    }

    /**
     * Redraws all stops: clears the map first (removing any route and vehicle markers too), then
     * adds one custom icon per stop with its order number, tagged with the Parada so onMarkerClick
     * can recognise it.
     */
    private void marcarEnMapa(List<Parada> paradas) {
        String descripcion;
        map.clear();
        for (Parada parada : paradas) {


            descripcion = parada.getDescripcion();
            if (descripcion == null || descripcion.isEmpty()) {
                // A stop with no description is titled with its id instead.
                descripcion = ""+parada.getIdParada();
            }
           // Exactly (0,0) means the stop has no location, so no marker is drawn for it.
           if (parada.getLocation().latitude == 0 && parada.getLocation().longitude == 0)
               continue;

            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = mLayoutInflater.inflate(R.layout.custom_marker_layout, null);

            TextView num_txt = customView.findViewById(R.id.num_txt);
            ImageView img_marker = customView.findViewById(R.id.img_marker);

            // si es una "P" quiere decir que el tipo es parada de recolección, y va a tener un marcador distinto.
            img_marker.setImageResource(R.drawable.custom_marker_entrega);
            // Later assignments win: the delivery icon is the default, "P" turns it into the
            // pickup icon, and zero other customer orders overrides both, so a "P" stop with 0
            // other orders gets the customer icon.
            if (parada.getTipo_Orden().equals("P"))
                img_marker.setImageResource(R.drawable.custom_marker_recoleccion);

            // si la parada no tiene otras órdenes del cliente, se usa el ícono de cliente.
            if (parada.getOtrasOrdenesCliente() == 0)
                img_marker.setImageResource(R.drawable.custom_marker_cliente);

            // The chosen icon is tinted with the stop's colour as converted by Parser.parse_color.
            img_marker.setColorFilter(Parser.parse_color(parada.getColor()));
            num_txt.setText(String.valueOf(parada.getOrden()));


            Marker custom_marker = map.addMarker(new MarkerOptions()
                    .position(parada.getLocation())
                    .title(getResources().getString(R.string.obj_parada) + ": " + descripcion)
                    .snippet(parada.getHorarioPlanificado())
                    .icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(this, customView))));

            // The tag is what onMarkerClick uses to tell stop markers from vehicle markers.
            custom_marker.setTag(parada);

        }
    }

    @SuppressLint("InflateParams")
    private void marcarVehiculosEnMapa(List<VehiculoViajes.Vehiculo> vehiculos) {
        vehicles_markers.clear();
        for (VehiculoViajes.Vehiculo vehiculo: vehiculos) {
            if (vehiculo.getLatitud() == 0 && vehiculo.getLongitud() == 0)
                continue;

            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = mLayoutInflater.inflate(R.layout.custom_marker_truck, null);

            LatLng location = new LatLng(vehiculo.getLatitud(), vehiculo.getLongitud());

            Marker custom_marker = map.addMarker(new MarkerOptions()
                    .position(location)
                    .title(getResources().getString(R.string.txt_vehiculo_dominio) + ": " + vehiculo.getDominio())
                    .snippet(getResources().getString(R.string.ref_externa) + ": " + vehiculo.getReferenciaExterna())
                    .icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(this, customView))));

            vehicles_markers.add(custom_marker);
            // A vehicle tag makes onMarkerClick set mParada to null, so the navigation button does
            // nothing for it.
            custom_marker.setTag(vehiculo);
        }
    }

    /**
     * Removes only the vehicle markers from the map; stop markers and any drawn route stay.
     */
    private void removerVehiculosEnMapa() {

        for (Marker marker : vehicles_markers) {
            marker.remove();
        }

    }

    @SuppressLint("InflateParams")
    private void macarPolilineas(ArrayList<LatLng> markers) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = mLayoutInflater.inflate(R.layout.custom_marker_layout_2, null);

        TextView num_txt = customView.findViewById(R.id.num_txt);
        num_txt.setText("D");

        map.addMarker(new MarkerOptions().position(new LatLng(markers.get(0).latitude, markers.get(0).longitude))
                .title(getResources().getString(R.string.obj_cedis_abrev)).snippet(getResources().getString(R.string.obj_cedis))
                .icon(BitmapDescriptorFactory.fromBitmap(Utils.createDrawableFromView(this, customView))));

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(5).color(Color.RED);
        polylineOptions.geodesic(true);
        polylineOptions.addAll(markers);

        map.addPolyline(polylineOptions);
    }

    /**
     * true asks the presenter for vehicles, whose markers are drawn when setContent is called, and
     * swaps the menu items; false swaps them back and removes the vehicle markers at once.
     */
    void manejarVisibilidadDeVehiculos(boolean b) {
        if (b) {
            vehiculos_viajes_presenter.buscarVehiculosViajes(this);
            show_vehicles.setVisible(false);
            hide_vehicles.setVisible(true);
            vehiculos = true;
        } else {
            show_vehicles.setVisible(true);
            hide_vehicles.setVisible(false);
            removerVehiculosEnMapa();
            vehiculos = false;
        }
    }

    private void configurarVisibilidadDeVehiculos() {
        // The presenter and the permission preference are set up only when
        // RequestUtils.isMajor(10,70,14) holds; the permission defaults to false when
        // "PermiteVerUbicacionVehiculos" is not stored.
        if (RequestUtils.isMajor(10,70,14)) {
            vehiculos_viajes_presenter = new VehiculosViajesPresenter(this, new VehiculosViajesInteractor());
            permite_ver_vehiculos_en_mapa = (boolean) SharedPreferencesHelper.get(this, "PermiteVerUbicacionVehiculos", false);

        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        latitude = marker.getPosition().latitude;
        longitude = marker.getPosition().longitude;
        wazeBtn.setVisibility(View.VISIBLE);

        mParada = marker.getTag() instanceof Parada ? (Parada) marker.getTag() : null;

        if (marker.getTag() instanceof Parada) {
            // A second tap on any stop marker while the flag is armed opens that stop's detail,
            // with the trip passed along.
            if (dobleTab) {
                if ( mParada== null)
                    return false;

                Intent i = new Intent(this, DetalleParadaActivity.class);
                i.putExtra("Parada", mParada);
                i.putExtra("Viaje",viaje);
                startActivityForResult(i, Constants.ACT_CAMBIO_ESTADO);
                return false;
            }
            else {
                dobleTab = true;
                Toast.makeText(this, getResources().getString(R.string.msg_pulse_de_nuevo_cep), Toast.LENGTH_SHORT).show();
            }

        }
        // Each tap posts its own reset 2000 ms later, so the armed state ends two seconds after
        // the tap that set it: a tap at 0 s followed by one at 1.5 s opens the detail, while one
        // at 2.5 s only shows the hint again.
        Handler h = new Handler();
        h.postDelayed( new Runnable() {
            public void run() {
                dobleTab = false;
            }
        }, 2000);

        return false;
    }

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		if (map != null) {
            map.setOnMapClickListener(latLng -> {
                wazeBtn.setVisibility(View.INVISIBLE);

            });

			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
					ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
					return;
			}
			map.setMyLocationEnabled(true);
			map.setOnMarkerClickListener(this);
			map.getUiSettings().setZoomControlsEnabled(true);
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	        Criteria criteria = new Criteria();
	        String provider = null;
	        if (locationManager != null) {
	            // Passing false lets getBestProvider choose a provider even if it is disabled.
	            provider = locationManager.getBestProvider(criteria, false);
	        }
	        android.location.Location l = null;
	        if (locationManager != null) {
	            l = locationManager.getLastKnownLocation(provider);
	        }
	        
	        // Starts from the device's last known position, or (0,0), then takes the first stop
	        // whose latitude and longitude are both non-zero. This is stricter than marcarEnMapa,
	        // which skips only (0,0): a stop at (0,-58) gets a marker but is never used to centre
	        // the camera.
	        LatLng posicion = new LatLng(l != null ? l.getLatitude() : 0, l != null ? l.getLongitude() : 0);
			for (Parada parada : paradas) {
                if (parada.getLocation().latitude == 0 || parada.getLocation().longitude == 0)
                    continue;

                posicion = new LatLng(parada.getLocation().latitude, parada.getLocation().longitude);
                break;
            }
			
			// The camera moves, at zoom 13, only when the trip has stops; if none has usable
			// coordinates, it centres on the device position.
			if(paradas.size() > 0){
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion, 13));
			}
			marcarEnMapa(paradas);
			
		}
	}

    @Override
    public void setError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setContent(ArrayList<VehiculoViajes.Vehiculo> vehiculos) {
        if (!this.vehiculos)
            return;
        marcarVehiculosEnMapa(vehiculos);
    }

    @Override
    public void setArrayContent(ArrayList<LatLng> eventos) {
        macarPolilineas(eventos);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_polilineas_aplicadas), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * A Volley POST to "obtenerEventosPlanPorViaje". It reads d.entity.data, gathers the points in
     * each event's "second" array in order, and draws them as a route with the first point as
     * depot.
     */
    private class EventosPlanReq extends JSONReq {
        private EventosPlanReq(JSONObject request) {
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerEventosPlanPorViaje"), request, response -> {

                try {
                    ArrayList<LatLng> puntos = new ArrayList<>();
                    JSONObject d = response.getJSONObject("d");
                    JSONObject entity = d.getJSONObject("entity");
                    JSONArray data = entity.getJSONArray("data");

                    for (int  i = 0; i < data.length(); i++) {
                        JSONObject evento = data.getJSONObject(i);

                        // isNull is true both when the key is missing and when it is JSON null, so
                        // such events add no points.
                        if (!evento.isNull("second")) {
                            JSONArray eventos_segundos = evento.getJSONArray("second");

                            for (int e = 0; e < eventos_segundos.length(); e++) {
                                JSONObject item = eventos_segundos.getJSONObject(e);
                                // A point missing a coordinate gets 0 for it and is still added to
                                // the route.
                                double lat = item.optDouble("Latitud", 0);
                                double lon = item.optDouble("Longitud", 0);
                                LatLng nuevo = new LatLng(lat, lon);
                                puntos.add(nuevo);
                            }
                        }
                    }

                    macarPolilineas(puntos);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_polilineas_aplicadas), Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.error_en_el_servidor), Toast.LENGTH_SHORT).show();
                }

            }, error -> {
                // With no HTTP response, only a timeout shows a message; other connection failures
                // end silently.
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        // Show timeout error message
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.error_no_network_retry),
                                Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                String message = getResources().getString(R.string.error_en_el_servidor);
                if (error.getMessage() != null) {
                    // The error text is appended directly after the generic message, with no
                    // separator.
                    message += error.getMessage();
                }

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            });

        }
    }

    /**
     * Does nothing unless the last tapped marker was a stop. It opens a waze: deep link that
     * navigates to that stop; if no installed app handles it, ActivityNotFoundException leads to
     * the app's store page instead.
     */
    public void open_waze(View v){

        if (mParada == null)
            return;

        try
        {
            String url = "waze://?ll="+ mParada.getLatitud() +"," + mParada.getLongitud()+"&navigate=yes";
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
            startActivity( intent );
        }
        catch ( ActivityNotFoundException ex  )
        {
            Intent intent =
                    new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.waze" ) );
            startActivity(intent);
        }
    }

}
