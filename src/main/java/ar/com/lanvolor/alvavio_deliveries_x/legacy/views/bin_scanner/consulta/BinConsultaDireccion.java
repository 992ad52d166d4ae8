/*
 * Lets the user look up a BIN typed in or read by a scanner that ends its code with "*", then
 * shows what the server returns for it. Input from the key listener or the button goes through
 * ConsultaBIN, which strips asterisks, clears the field and calls ObtenerRecursoDireccion. That
 * method posts the value as "refExt" through Volley and shows a progress dialog. The response
 * fills a summary line and a RecyclerView of the resource's orders, and an error shows a toast.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.consulta;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Pedido;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Recurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class BinConsultaDireccion extends Activity implements BinConsultaDireccionAdapter.ItemClickListener {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    BinConsultaDireccionAdapter mAdapter;
    Button bConsultar;
    EditText etConsultar;
    TextView tvresultado;
    TextView tvPedidos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bin_direccion);

        recyclerView = findViewById(R.id.rvresultado);
        bConsultar = (Button)findViewById(R.id.bconsultar_direccion);
        etConsultar = (EditText)findViewById(R.id.etconsultar_direccion);
        tvresultado = (TextView) findViewById(R.id.tvresultado);
        tvPedidos = (TextView) findViewById(R.id.tvPedidos);

        bConsultar.setOnClickListener(onClickListener);

        //mejora performance
        recyclerView.setHasFixedSize(true);

        //evento on key
        etConsultar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key listener runs on every key event, so it fires once the text holds a "*"
                // past its first character: "AB12*" gives index 4 and a query, while a lone "*"
                // gives 0 and none. Returning true consumes the key, and clearing the field stops
                // the next event from firing again.
                if (etConsultar.getText().toString().indexOf("*")>0) {
                    return ConsultaBIN(etConsultar.getText().toString());
                }
                return false;
            }
        });

        //layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The button queries whatever is typed, with no need for a trailing "*"; the boolean
            // result is ignored here.
            ConsultaBIN(etConsultar.getText().toString());
        }
    };

    /**
     * Returns false with a toast for empty input and true once a request has been sent; every "*"
     * is removed first, so "A*12*" is sent as "A12".
     */
    private boolean ConsultaBIN(String direccion) {

        if (direccion.equals("")) {
            Toast.makeText(getApplicationContext(), "Debe ingresar un BIN a consultar", Toast.LENGTH_LONG).show();

            return false;
        }
        else {
            //quitar el *
            direccion = direccion.replace("*", "");
            //invocar al recurso
            ObtenerRecursoDireccion(direccion);

            //clear editText
            etConsultar.setText("");

            return true;
        }
    }

    private void ObtenerRecursoDireccion(final String direccion) {
        JSONObject objectParameters = new JSONObject();
        try {
            // If building the parameters fails, the error is only logged and the request still
            // goes out.
            objectParameters.put("refExt",direccion);
        } catch (JSONException e) {
            Log.e("Parameters Error",e.getMessage());
        }

        // Every branch of both listeners below dismisses this dialog once the request ends, except
        // the one shown at the JSONException handler.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Cargando");
        mProgressDialog.setMessage("Aguarde mientras carga...");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        Response.Listener<JSONObject> responseListener = response -> {
            try {

                // A missing "d" object counts as no result: the orders header is hidden and the
                // old list is cleared.
                if (response == null || response.optJSONObject("d") == null) {
                    tvresultado.setText("Sin resultados");
                    tvPedidos.setVisibility(View.GONE);
                    recyclerView.setAdapter(null);
                    mProgressDialog.dismiss();
                } else {
                    Recurso recurso = new Recurso(response.getJSONObject("d"));

                    //variable donde se almacenan los pedidos
                    List<Pedido> pedidos_asociados_pickeados = recurso.getPedidos();

                    // The orders header and list appear only when the resource has orders,
                    // otherwise any earlier list is removed.
                    if (pedidos_asociados_pickeados.size() > 0) {
                        //visualizar TextView
                        tvPedidos.setVisibility(View.VISIBLE);

                        //recyclerview
                        mAdapter = new BinConsultaDireccionAdapter(getApplicationContext(), recurso.getPedidos());
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        //ocultar TextView
                        tvPedidos.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                    }

                    //setear resultados
                    tvresultado.setText(String.format("Paquetes: %s | Resultado: %s | %s (ID: %d) ", recurso.getPedidos().size(),
                            recurso.getDescripcion().equals("") ? "Sin descripción" : recurso.getDescripcion(),
                            recurso.getReferenciaExterna(), recurso.getIdOrden()));

                    mProgressDialog.dismiss();
                }
            } catch (JSONException e) {
                // An exception without a message returns here without logging and without
                // dismissing the dialog.
                if (e.getMessage() == null) {
                    return;
                }
                Log.e("Response Error", e.getMessage());
                mProgressDialog.dismiss();
            }
        };

        Response.ErrorListener errorListener = error -> {
            // An error without a message is logged and shown by its description instead.
            if (error.getMessage() == null) {
                Log.e("Parameters Error", error.toString());
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
                return;
            }
            Log.e("Parameters Error", error.getMessage());
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            mProgressDialog.dismiss();
        };

        JSONReq jsonReq = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("ObtenerRecursoDireccion"), objectParameters, responseListener, errorListener);
        // Caching is off so each query goes to the server.
        jsonReq.setShouldCache(false);

        RequestManager.getInstance().queue().add(jsonReq);

    }

    /**
     * Only satisfies the adapter's listener interface; a row click does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
