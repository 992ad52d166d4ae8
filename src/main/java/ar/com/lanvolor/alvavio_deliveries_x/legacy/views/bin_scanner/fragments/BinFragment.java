/*
 * Holds the BIN input field and a spinner of order types for the hosting BinActivity. On the first
 * onCreateView it inflates the layout, wires the scan button and the key listener, and sends a
 * request whose response fills the spinner. It restores the type given to setUltimoUsado if that
 * was set before the types loaded. A BIN typed with a trailing "*" or passed to cargarBinEscaneado
 * is cleaned and then BinActivity.siguiente() is called. The activity reads the values back
 * through obtenerBin and returnTipoOrden.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoOrden;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.BinActivity;

import com.android.volley.TimeoutError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private View view;
    private EditText bin;
    private Spinner spinnerTipoOrden;
    private TipoOrden tipoOrdenAnterior;
    private Vibrator vibrator;

    public BinFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept, so the layout, listeners and order-type request are set up
        // once per fragment instance; later calls only refocus and return the same view.
        if(view == null) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_bin, container, false);
            vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);

            Button button = view.findViewById(R.id.button_agregar_bin);
            bin = view.findViewById(R.id.input_text_bin);
            spinnerTipoOrden = view.findViewById(R.id.spinner_tipo_orden);

            // por pistola, el bin llega directamente a esta caja de texto
            bin.setFocusable(true);

            button.setOnClickListener(view -> escanearYAgregar());

            bin.setOnKeyListener((view, keyCode, event) -> {
                // Same rule as a hardware scan: act only when a "*" appears after the first
                // character; "AB12*" becomes "AB12".
                if (bin.getText().toString().indexOf("*") <= 0) {
                    return false;
                }
                //evitar mandar vacios (null)
                String resultado = bin.getText().toString().trim();
                if (resultado.equals("")) {
                    return true;
                }
                //quitar el *, solo si se leyó por la cajita de texto
                resultado = resultado.replace("*", "");
                // Writing the text back without the "*" keeps further key events from triggering
                // this again.
                bin.setText(resultado);

                ((BinActivity)getActivity()).siguiente();
                return true;
            });

            TiposOrdenReq tiposOrdenReq = new TiposOrdenReq();
            tiposOrdenReq.setShouldCache(false);
            RequestManager.getInstance().queue().add(tiposOrdenReq);
        }

        bin.requestFocus();

        return view;
    }

    private class TiposOrdenReq extends JSONReq {
        private TiposOrdenReq(){
            // Posts an empty JSON body; the response is checked, parsed into TipoOrden objects and
            // loaded into the spinner.
            super(Method.POST, RequestUtils.makeUrl("obtenerTiposOrdenNivelSuperior"), new JSONObject(), response -> {
                RequestUtils.check_response(response);
                cargarTiposOrden(parseTiposOrdenJson(response));
            }, error -> {
                // Without a network response only a timeout is reported, and other errors pass
                // silently. With one, the toast appears only when the error has a message, which
                // is appended to the server-error text.
                if( error.networkResponse == null) {
                    if(error.getClass().equals(TimeoutError.class)){
                        vibrator.vibrate(300);
                        Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String msg = view.getContext().getResources().getString(R.string.error_en_el_servidor);
                    if(error.getMessage() != null) {
                        msg = msg + error.getMessage();
                        vibrator.vibrate(300);
                        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private List<TipoOrden> parseTiposOrdenJson(JSONObject response){
        List<TipoOrden> ret = new ArrayList<>();
        try {
            // getJSONArray throws when "d" is missing, so that case ends in the catch below and
            // also yields an empty list.
            if (response == null || response.getJSONArray("d") == null || response.getJSONArray("d").length() == 0) {
                return new ArrayList<>(0);
            }
            JSONArray arr = response.getJSONArray("d");
            for (int i = 0; i < arr.length(); i++) {
                ret.add(new TipoOrden(arr.optJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return ret;
    }

    private void cargarTiposOrden(List<TipoOrden> tiposOrdenes){
        if(tiposOrdenes == null) return;
        // An empty list still replaces the spinner's adapter, so the spinner ends up empty after
        // the warning.
        if(tiposOrdenes.size() <= 0) {
            vibrator.vibrate(300);
            Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.tipo_de_orden_no_encontrado), Toast.LENGTH_SHORT).show();
        }
        ArrayAdapter<TipoOrden> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, tiposOrdenes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTipoOrden.setAdapter(adapter);
        // Reselects the type last used, matched by description; this runs only when the types
        // arrive, so a later setUltimoUsado call has no effect until the view is created again.
        if(tipoOrdenAnterior != null) {
            spinnerTipoOrden.setSelection(getIndex(spinnerTipoOrden, tipoOrdenAnterior.getDescripcion()));
        }
    }

    /**
     * Compares each item's toString() to the text, ignoring case, and falls back to position 0
     * when nothing matches.
     */
    private int getIndex(Spinner spinner, String myString){

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                return i;
            }
        }
        return 0;
    }

    public void setUltimoUsado(TipoOrden texto) {
        tipoOrdenAnterior = texto;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void escanearYAgregar() {
        Activity act = getActivity();
        Resources res = getResources();
        Utils.launchBarcodeScanner(act, res.getString(R.string.agregarEtiqueta));
    }

    /**
     * A BIN read by the camera: taken like one typed by a hardware scanner.
     */
    public void cargarBinEscaneado(String codigo) {
        // Unlike the key path, an empty code is not rejected here before moving on.
        bin.setText(codigo.replace("*", "").trim());
        ((BinActivity)getActivity()).siguiente();
    }

    public String obtenerBin() {
        return bin.getText().toString();
    }

    public TipoOrden returnTipoOrden() {
        // Returns null when the spinner has no selection, for example when no types were loaded.
        return (TipoOrden)spinnerTipoOrden.getSelectedItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so view is set; clearing here means a BIN never survives
        // leaving and returning to the screen.
        bin = view.findViewById(R.id.input_text_bin);
        bin.setText("");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
