/*
 * Shows the alarm types the server returns, lets the user pick one and, after a confirmation
 * dialog, posts a new alarm for the current trip with the device's position, closing the screen
 * once the server accepts it. Control runs from onCreate to obtenerTipos to the TipoAlarmasReq
 * response, which fills listaTipos, builds the list and only then starts obtenerLocation. A tap
 * runs onItemClick, then the dialog, then crearAlarma and CrearAlarmaReq. The activity is its own
 * location listener, so onLocationChanged writes latitud and longitud and crearAlarma reads them.
 * Both requests show the loading view when sent and hide it again in their listeners.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmaActivity extends Activity implements LocationListener, AdapterView.OnItemClickListener {
    /**
     * Stays null until the first tiposAlarma response is parsed; after that it is never null,
     * because parseTipoAlarmas always returns a list. Its order matches the list rows, so row
     * position i is listaTipos.get(i).
     */
    private List<TipoAlarma> listaTipos;
    private int idViaje;
    /**
     * Assigned only by the dialog's accept button, just before crearAlarma reads it.
     */
    private String idTipoAlarma;
    /**
     * Longitude and latitude stay 0 until onLocationChanged runs, so an alarm sent before any fix
     * arrives carries 0, 0.
     */
    private double longitud;
    private double latitud = 0;
    private ListView listView;
    // Vistas
    private View mLoadingForm;
    private View mContentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarma);
        listView = findViewById(R.id.list);
        mLoadingForm = findViewById(R.id.alarmas_loading_form);
        mContentForm = findViewById(R.id.alarmas_content_form);
        // Falls back to 270 when the launching intent has no IdViaje extra.
        idViaje = getIntent().getIntExtra("IdViaje", 270);
        obtenerTipos();
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh repeats the full load, which also asks for the location again once the types
        // arrive.
        if (item.getItemId() == R.id.action_bar_refresh) {
            obtenerTipos();
            return true;
        }

        return MenuHelper.handleOnItemSelected(item, this);
    }

    private void mostrar(boolean mostrar) {
        // Passes both views to UI.mostrarCargando; callers pass true when a request is queued and
        // false from its listeners.
        UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
    }

    /**
     * Keeps listaTipos order so each row index maps back to its type; for example, types with
     * descriptions "X" and "Y" give ["X", "Y"].
     */
    public String[] getNombresAlarmas() {
        List<String> l = new ArrayList<>();
        for (TipoAlarma tipoAlarma : listaTipos) {
            l.add(tipoAlarma.getDescripcion());
        }
        String[] array = new String[l.size()];
        l.toArray(array);
        return array;
    }

    public void obtenerLocation() {
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // With an empty Criteria and enabledOnly true, the best enabled provider is chosen; if
        // none is enabled the method returns and the coordinates keep their current values.
        String provider = lm.getBestProvider(criteria, true);
        if (provider == null) {
            return;
        }
        Location location = lm.getLastKnownLocation(provider);

        // A cached fix is applied at once; otherwise one fresh update is requested, and a null
        // Looper makes its callback arrive on the calling thread.
        if (location != null) {
            onLocationChanged(location);
        } else {
            lm.requestSingleUpdate(provider, this, null);
        }
    }

    public void llenarTabla() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, getNombresAlarmas());
        listView.setAdapter(arrayAdapter);
        // The click listener is attached only after the adapter is set, so a tap can only happen
        // once listaTipos is filled.
        listView.setOnItemClickListener(this);
    }

    /**
     * Solicita los tipos de alarma disponibles para el operador.
     */
    public void obtenerTipos() {

        mostrar(true);

        JSONObject parameters = new JSONObject();
        TipoAlarmasReq req = new TipoAlarmasReq(parameters);
        // Caching is disabled so each refresh goes to the server rather than reusing an earlier
        // response.
        req.setShouldCache(false);

        RequestManager.getInstance().queue().add(req);
    }

    public List<TipoAlarma> parseTipoAlarmas(JSONObject json) {
        List<TipoAlarma> alarmas = new ArrayList<>();
        try {

            // A missing or non-array "d" makes getJSONArray throw, which the catch below turns
            // into an empty list; an empty array returns early the same way.
            if (json == null || json.getJSONArray("d") == null || json.getJSONArray("d").length() == 0)
                return new ArrayList<>(0);

            JSONArray jArr = json.getJSONArray("d");
            for (int i = 0; i < jArr.length(); i++) {
                alarmas.add(new TipoAlarma(jArr.optJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse error discards the entries already read and yields an empty list, so the
            // screen shows no rows rather than a partial set.
            alarmas = new ArrayList<>();
        }
        return alarmas;
    }

    /**
     * CrearAlarma POST
     */
    public void crearAlarma() {
        mostrar(true);

        JSONObject parameters = new JSONObject();
        try {
            // The body sends the trip id, the chosen type id as a string, and whatever coordinates
            // the location callbacks last stored.
            parameters.put("IdViaje", idViaje);
            parameters.put("IdTipoAlarma", idTipoAlarma);
            parameters.put("Latitud", latitud);
            parameters.put("Longitud", longitud);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CrearAlarmaReq req = new CrearAlarmaReq(parameters);
        req.setShouldCache(false);

        RequestManager.getInstance().queue().add(req);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is read at tap time and captured in a final local, because the dialog callback
        // runs later.
        final String tipoAlrma = listaTipos.get(position).getIdTipoAlarma();
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msg_desea_crear_alarma))
                .setPositiveButton(getResources().getString(R.string.action_aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The field is set only on accept, so cancelling leaves it unchanged and
                        // sends nothing.
                        idTipoAlarma = tipoAlrma;
                        crearAlarma();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Called both with the cached fix from obtenerLocation and by the single-update callback;
        // each call overwrites both coordinates.
        longitud = location.getLongitude();
        latitud = location.getLatitude();
    }

    /**
     * These three callbacks are required by LocationListener and need no handling here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /* Internally used classes below. */
private class TipoAlarmasReq extends JSONReq {
    /**
     * Posts an empty body to the tiposAlarma endpoint.
     */
    public TipoAlarmasReq(JSONObject parameters) {
        super(Request.Method.POST, RequestUtils.makeUrl("tiposAlarma"), parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        mostrar(false);
                        // Order matters: llenarTabla reads listaTipos, so it must be replaced
                        // first, and the location is requested only after the list exists.
                        listaTipos = parseTipoAlarmas(response);
                        llenarTabla();
                        obtenerLocation();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null networkResponse means no HTTP reply arrived; only a TimeoutError
                        // shows a message, and other failures just hide the loading view.
                        if (error.networkResponse == null) {
                            mostrar(false);
                            if (error.getClass().equals(TimeoutError.class)) {
                                // Show timeout error message
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.error_no_network_retry),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // When the server did reply, the toast shows the error_en_el_servidor
                            // text with Volley's message appended if it has one.
                            String msg = getResources().getString(R.string.error_en_el_servidor);
                            if (error.getMessage() != null) {
                                msg += error.getMessage();
                            }
                            Toast.makeText(getApplicationContext(), msg,
                                    Toast.LENGTH_SHORT).show();
                            mostrar(false);

                        }
                    }
                }
        );
    }
}

    private class CrearAlarmaReq extends JSONReq {
        public CrearAlarmaReq(JSONObject parameters) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearAlarma"), parameters,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            RequestUtils.check_response(response);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_alarma_creada_exitosamente), Toast.LENGTH_SHORT).show();
                            mostrar(false);
                            // Closing the activity on success also triggers onDestroy, which
                            // removes the location listener.
                            finish();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String msg;
                            if (error.networkResponse == null) {
                                mostrar(false);
                                if (error.getClass().equals(TimeoutError.class)) {
                                    // Show timeout error message
                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.error_no_network_retry),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Unlike the type request, a server error here shows the literal
                                // "Error" line plus Volley's message, if any.
                                msg = "Error\n";
                                if (error.getMessage() != null) {
                                    msg += error.getMessage();
                                }
                                Toast.makeText(getApplicationContext(), msg,
                                        Toast.LENGTH_SHORT).show();
                                mostrar(false);

                            }
                        }
                    }
            );
        }
    }

    /**
     * One selectable type; a missing IdTipoAlarma or Descripcion key becomes an empty string.
     */
    private class TipoAlarma {
        private final String idTipoAlarma;
        private final String descripcion;

        public TipoAlarma(JSONObject json) {
            idTipoAlarma = json.optString("IdTipoAlarma", "");
            descripcion = json.optString("Descripcion", "");
        }

        public String getIdTipoAlarma() {
            return idTipoAlarma;
        }

        public String getDescripcion() {
            return descripcion;
        }
    }
}
