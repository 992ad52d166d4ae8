/*
 * Shows what a scanned label identifies as. onCreate reads the scanned text from the launching
 * Intent's "contents" extra and the branch and operation codes saved in default shared
 * preferences. It posts them as JSON to the "buscarEtiqueta" endpoint through the shared Volley
 * queue. The response listener maps each element of the "d" array with Gson into
 * resultadosIdentificados and binds that list to a RecyclerView. Request errors become short
 * toasts, and regresarMenuPrincipal returns to the main menu with the task stack cleared.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.IdentificacionResultado;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.IndentificacionAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentificacionResultadoActivity extends Activity {

    /**
     * Created empty in onCreate and filled only by the response listener; this same list instance
     * is handed to the adapter in cargarResultados.
     */
    private ArrayList<IdentificacionResultado> resultadosIdentificados;
    private IndentificacionAdapter mAdapter;

    private SharedPreferences sharedPref ;

    /**
     * Preference keys read in onCreate; when a key has never been saved, an empty string is sent
     * in the request instead.
     */
    static final String KEY_SUCURSAL = "_barcode_sucursal";
    static final String KEY_OPERACION = "_barcode_operacion";
    String barcode_sucursal;
    String barcode_operacion;

    private View mLoadingForm;
    private View mContentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado_identificacion);

        resultadosIdentificados = new ArrayList<>();
        mLoadingForm = findViewById(R.id.identificados_loading_form);
        mContentForm = findViewById(R.id.identificados_content_form);


        Bundle mBundle = getIntent().getExtras();

        sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        barcode_sucursal = sharedPref.getString(KEY_SUCURSAL, "");
        barcode_operacion = sharedPref.getString(KEY_OPERACION, "");

        // Without extras no request is queued, so the list is never bound and nothing in this
        // class calls mostrarCargando.
        if(mBundle != null){
            JSONObject postParams = new JSONObject();
            try
            {
                postParams.put("etiqueta", mBundle.getString("contents"));
                postParams.put("sucursal", barcode_sucursal);
                postParams.put("operacion", barcode_operacion);

            }catch (JSONException e){
                // The request is still sent after this, carrying only the keys that were put
                // before the failure.
                e.printStackTrace();
            }

            IdentificarEtiquetaReq requestIdentificarEtiqueta = new IdentificarEtiquetaReq(postParams);
            // Disables the Volley cache so each scan reaches the server instead of reusing an
            // earlier response.
            requestIdentificarEtiqueta.setShouldCache(false);
            RequestManager.getInstance().queue().add(requestIdentificarEtiqueta);
        }
    }


    private void mostrarCargando(final boolean show) {
        UI.mostrarCargando(show,this,mLoadingForm, mContentForm);
    }

    /**
     * Inner class so both listeners can reach the activity's list, views and helper methods.
     */
    private class IdentificarEtiquetaReq extends JSONReq {
        public IdentificarEtiquetaReq(JSONObject data) {
            super(Request.Method.POST, RequestUtils.makeUrl("buscarEtiqueta"), data,
                    new Response.Listener<JSONObject>() {
                        public void onResponse(JSONObject response) {
                            //Se chequea el response
                            RequestUtils.check_response(response);
                            /*Oculta el indicador de carga*/
                            mostrarCargando(false);

                            /*Recorre los elementos devueltos para la etiqueta leida*/
                            JSONArray identificacionJsonArray = new JSONArray();
                            try {
                                // If "d" is missing, the exception skips the loop, and
                                // cargarResultados below still binds the list, empty in that case.
                                identificacionJsonArray= response.getJSONArray("d");
                                for(int index = 0 ; index < identificacionJsonArray.length() ; index++){
                                    // Each element is read as a JSON object, turned back into text
                                    // and mapped by Gson; elements parsed before a JSONException
                                    // stay in the list.
                                    JSONObject resultadoobj = (JSONObject) response.getJSONArray("d").get(index);
                                    resultadosIdentificados.add(new Gson().fromJson(resultadoobj.toString(), IdentificacionResultado.class));
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                            cargarResultados(resultadosIdentificados);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A null networkResponse means no HTTP reply arrived; only a TimeoutError
                    // produces a toast here, and other errors without a reply show nothing.
                    if(volleyError.networkResponse == null ){
                        if(volleyError.getClass().equals(TimeoutError.class)) {
                            Toast.makeText(getApplicationContext(),
                                    "Sin conexi\u00f3n - Intente m\u00e1s tarde.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // With an HTTP reply, the Volley message is appended when present, e.g.
                        // "Error en el Servidor " followed by that message.
                        String error_message = "Error en el Servidor ";
                        if(volleyError.getMessage() != null )
                            error_message =  "Error en el Servidor "+ volleyError.getMessage();
                        Toast.makeText(getApplicationContext(),error_message,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

        /**
     * Metodo para completar la view de los listitems a la lista
     * @param listitems Lista con elementos identificados
     */
    private void cargarResultados(List<IdentificacionResultado> listitems){
        // A new layout manager and adapter are set on each call, replacing any earlier binding.
        RecyclerView mRecyclerView = (RecyclerView)findViewById(R.id.list_identificados_main);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IndentificacionAdapter(this,listitems);
        mRecyclerView.setAdapter(mAdapter);
    }

        /**
     * Regresa al Menu Principal
     *
     * @param v View
     */
    public void regresarMenuPrincipal(View v) {
        Intent intent = new Intent(this, MainMenuActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so the
        // main menu becomes its only activity and back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

}
