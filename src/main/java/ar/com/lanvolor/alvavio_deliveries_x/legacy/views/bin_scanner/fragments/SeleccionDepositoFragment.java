/*
 * Lets the user pick a departure warehouse from a spinner, filled by a server request sent each
 * time the view is created. The response is parsed into Deposito objects and loaded into the
 * spinner, preselecting the warehouse set through setUltimoUsado when one matches by description.
 * The chosen item is read back with returnDeposito, and failures only vibrate and show a message.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Deposito;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeleccionDepositoFragment extends Fragment {

    View view;
    Spinner sp;

    private OnFragmentInteractionListener mListener;
    private LinearLayout ll;
    private Vibrator v;
    /**
     * Warehouse to preselect; it is read when the list arrives, so setUltimoUsado must run before
     * the response to take effect.
     */
    private Deposito depositoAnterior;


    public SeleccionDepositoFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with empty arguments.
     */
    public static SeleccionDepositoFragment newInstance(String param1, String param2) {
        SeleccionDepositoFragment fragment = new SeleccionDepositoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The request is queued before the layout is inflated; the view and sp fields its handlers
        // use are set before this method returns, and Volley delivers responses later on the main
        // thread.
        JSONObject obj = new JSONObject();

        DepositosReq r = new DepositosReq(obj);
        // Caching is off, so each view creation fetches a fresh list.
        r.setShouldCache(false);
        RequestManager.getInstance().queue().add(r);

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_seleccion_deposito, container, false);

        v = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);

        sp = (Spinner) view.findViewById(R.id.spinner_selection_deposito);
        return view;
    }

    private class DepositosReq extends JSONReq{
        private DepositosReq(JSONObject data) {
            super(Method.POST, RequestUtils.makeUrl("obtenerDepositos"),
                    data, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            RequestUtils.check_response(response);
                            List<Deposito> depositos = parseDepositosJson(response);
                            cargarDepositos(depositos);
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String msg;
                            // Without a response, only a timeout shows a message; other connection
                            // errors pass silently.
                            if (error.networkResponse == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    // Show timeout error message
                                    v.vibrate(300);
                                    Toast.makeText(view.getContext(), "Sin conexión - Intente más tarde.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // With a response, the server message has the error's own message
                                // appended when it has one.
                                String errorMsg = error.getMessage();
                                if (errorMsg != null){

                                    msg = "Error en el Servidor al obtener los Depósitos."+error.getMessage();
                                } else msg = "Error en el Servidor al obtener los Depósitos.";

                                v.vibrate(300);
                                Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    }
    /**
     * Expects d to be an array of warehouse objects. A null response, an empty array or a missing
     * d all give an empty list, the last through the JSONException that getJSONArray throws. A
     * non-object element reaches Deposito as null through optJSONObject.
     */
    private List<Deposito> parseDepositosJson(JSONObject response) {
        List<Deposito> depositos = new ArrayList<Deposito>();

        try {
            if (response != null && response.getJSONArray("d") != null && response.getJSONArray("d").length() != 0) {
                JSONArray jDepositos = response.getJSONArray("d");
                for (int i = 0; i < jDepositos.length(); i++)
                    depositos.add(new Deposito(jDepositos.optJSONObject(i)));
            } else {
                return new ArrayList<Deposito>(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            depositos = new ArrayList<Deposito>();
        }
        return depositos;
    }

    private void cargarDepositos(List<Deposito> rutas) {
        // Skips the update once the fragment has no activity, as when the response arrives after
        // it was detached.
        if (rutas == null || getActivity() == null) return;

        // An empty list shows a warning but still sets an empty adapter, which clears any earlier
        // entries.
        if (rutas.size() <= 0) {
            v.vibrate(300);
            Toast.makeText(view.getContext(), "No se encontraron Depósitos de Salida.", Toast.LENGTH_SHORT).show();
        }

        ArrayAdapter<Deposito> dataAdapter = new ArrayAdapter<Deposito>
                (this.getActivity(), android.R.layout.simple_spinner_item, rutas);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(dataAdapter);

        // Reselection compares each item's toString text with the previous description, ignoring
        // case.
        if (depositoAnterior != null) {
            sp.setSelection(getIndex(sp, depositoAnterior.getDescripcion()));
        }
    }

    /**
     * Linear search that returns 0 when nothing matches, so a previous warehouse absent from the
     * new list leaves the first warehouse selected.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Forwards only when a listener is set; onDetach clears it.
     */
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Returns null when the spinner has no items, as with an empty or not yet loaded list; the
     * cast relies on cargarDepositos filling the spinner with Deposito items.
     */
    public Deposito returnDeposito() {
        return (Deposito) sp.getSelectedItem();
    }

    public void setUltimoUsado(Deposito ultimoUsado) {
        depositoAnterior = ultimoUsado;
    }
}
