/*
 * Lists the addresses the server finds for the entered references and lets the user assign the
 * picked coordinates to one of them. onCreate reads the references and coordinates from the intent
 * and starts the lookup, whose response fills the RecyclerView through cargarDomicilios. Tapping a
 * row, after a connectivity check and a confirmation dialog, sends that address's IdDomicilioOrden
 * with the coordinates in a second POST. Both requests show the loading panel while pending, and
 * the update returns to GeocodificacionActivity whether it succeeds or fails.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.geocodificacion.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.Connectivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListadoDomicilios extends BaseActivity {


    private View mLoadingForm;
    private View mContentForm;
    /**
     * Coordinates from GeocodificacionActivity passed through GeoFormularioActivity; they stay 0.0
     * if the intent has no extras.
     */
    private double longitud;
    private double latitud;
    /**
     * External address and client references typed in the form; either may be an empty string.
     */
    private String refDomicilio;
    private String refCliente;
    private Toolbar toolbar;
    RecyclerView list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_domicilios);

        mLoadingForm = findViewById(R.id.domicilios_loading_form);
        mContentForm = findViewById(R.id.domicilios_content_form);
        toolbar = (Toolbar) findViewById(R.id.a_list_order_base_tool_bar);
        setSupportActionBar(toolbar);
        //Bundle de datos
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            longitud = bundle.getDouble("longitud");
            latitud = bundle.getDouble("latitud");
            refDomicilio = bundle.getString("refDomicilio");
            refCliente = bundle.getString("refCliente");
        }
        list = (RecyclerView) findViewById(R.id.recyclerlist_domicilios_main);
        // The lookup only queues a request here; results arrive later through DomicilioReq's
        // listeners.
        buscarDomicilios();
        toolbar.setTitle(R.string.listado_domicilios);
    }

    @Override
    protected void setBaseview(View view) {
        baseview = mLoadingForm;
    }

    private void mostrarCargando(boolean show) {
        // Passing true swaps the content panel for the loading one; each request's success and
        // error listeners turn it back off.
        UI.mostrarCargando(show, this, mLoadingForm, mContentForm);
    }

    public void buscarDomicilios(){

        mostrarCargando(true);
        DomicilioReq req = new DomicilioReq(makeJson());

        // Caching is off so each lookup goes to the server.
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    public void registrarUbicacion(View v) {
        Intent intent = new Intent(this, GeocodificacionActivity.class);
        // CLEAR_TOP finishes the activities above an existing GeocodificacionActivity in the task
        // instead of stacking a new map screen on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * A null reference is not written as a JSON null: JSONObject.put with a null value removes the
     * key, so the request leaves it out.
     */
    private JSONObject makeJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("RefDomicilioExterno", refDomicilio);
            json.put("RefClienteExterna", refCliente);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns the elements of the response's "d" array as Domicilio objects. It returns an empty
     * list when the response is null, "d" is empty, or "d" is missing or not an array, since
     * getJSONArray throws JSONException in those cases.
     */
    private List<Domicilio> parseDomiciliosJson(JSONObject json) {

        List<Domicilio> domicilios = new ArrayList<Domicilio>();
        try {
            if (json == null || json.getJSONArray("d") == null || json.getJSONArray("d").length() == 0) {
                return new ArrayList(0);
            }
            JSONArray jsonArray = json.getJSONArray("d");

            for (int i = 0; i < jsonArray.length(); i++) {
                domicilios.add(new Domicilio(jsonArray.optJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<Domicilio>();
        }
        return domicilios;
    }

    private void cargarDomicilios(final List<Domicilio> domicilios) {

        // A new adapter is built for each response, so a later lookup replaces the whole list.
        DomiciliosAdapter adapter = new DomiciliosAdapter(domicilios);
        adapter.setOnItemClickListener(new DomiciliosAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Checked at tap time; when offline only an informational dialog is shown and
                // nothing is sent.
                if (!Connectivity.isConnected(getApplication())) {
                    new AlertDialog.Builder(ListadoDomicilios.this)
                            .setTitle("Sin conexión.")
                            .setMessage("No se encuentran conexiones activas.")
                            .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                } else {

                    // Read from the same list the adapter shows, so the position maps to the
                    // tapped address.
                    final Domicilio dom = domicilios.get(position);

                    new AlertDialog.Builder(ListadoDomicilios.this)
                            .setTitle(R.string.addres_change_title)
                            .setMessage(R.string.address_change_question)
                            .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                // Only the positive button triggers the update; dismissing the
                                // dialog sends nothing.
                                public void onClick(DialogInterface dialog, int which) {
                                    updateDomicilio(dom);
                                }
                            }).show();
                }
            }

        });

        list.setAdapter(adapter);
        // Set layout manager to position the items
        list.setLayoutManager(new LinearLayoutManager(this));

    }

    private void updateDomicilio(Domicilio dom) {
        mostrarCargando(true);
        JSONObject json = new JSONObject();

        try {
            // The update sends the address's IdDomicilioOrden with the coordinates picked on the
            // map.
            json.put("IdDomicilioOrden", dom.getIdDomicilioOrden());
            json.put("Latitud", latitud);
            json.put("Longitud", longitud);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DomicilioUpdateReq req = new DomicilioUpdateReq(json);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    private class DomicilioReq extends JSONReq {

        public DomicilioReq(JSONObject jsonRequest) {
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerDomicilios"), jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // check_response runs before the loading panel is hidden and the list
                            // is built from "d".
                            RequestUtils.check_response(response);
                            mostrarCargando(false);
                            cargarDomicilios(parseDomiciliosJson(response));
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mostrarCargando(false);
                            // No networkResponse means no HTTP reply arrived: only a timeout gets
                            // a toast here, and other such errors close the screen with no
                            // message.
                            if (error.networkResponse == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    Toast.makeText(getApplicationContext(), "Sin conexión - Intente más tarde.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Error en el Servidor",
                                        Toast.LENGTH_SHORT).show();
                            }
                            // Any lookup error closes this screen, returning to the previous one.
                            finish();
                        }
                    });
        }
    }



    private class DomicilioUpdateReq extends JSONReq {

        public DomicilioUpdateReq(JSONObject jsonRequest) {
            super(Request.Method.POST, RequestUtils.makeUrl("guardarDomicilio"), jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // Here the loading panel is hidden before check_response, the reverse
                            // of the lookup's order.
                            mostrarCargando(false);
                            RequestUtils.check_response(response);
                            Toast.makeText(getApplicationContext(), R.string.gps_location_change,
                                    Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(ListadoDomicilios.this, GeocodificacionActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mostrarCargando(false);
                            // Unlike the lookup, any error without an HTTP reply shows the offline
                            // toast, not just timeouts.
                            if (error.networkResponse == null) {
                                Toast.makeText(getApplicationContext(), "Sin conexión - Intente más tarde.",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error en el Servidor",
                                        Toast.LENGTH_SHORT).show();
                            }

                            // Success and failure both go back to the map screen; CLEAR_TOP closes
                            // the form and this list if GeocodificacionActivity is already below
                            // them in the task.
                            Intent intent = new Intent(ListadoDomicilios.this, GeocodificacionActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
        }
    }
}
