/*
 * Builds the label list for one BIN: each label, typed or scanned into a repeating input dialog or
 * read by the camera, is looked up on the server and, when found, added both to the visible list
 * and to the orders collected here. The first order found sets the destination shown on screen,
 * and its address id is sent with later lookups. Each lookup outcome reopens the input dialog, so
 * entry continues until the user leaves. When the fragment is opened with existing orders, their
 * labels head the list but the orders stay out of pedidos, and the delete handler accounts for
 * that.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Pedido;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.KUtilsKt;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.CodigoAdapter;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemsFragment extends Fragment {

    /**
     * Inflated once and kept, so a recreated view reuses the same widgets and listeners.
     */
    private View view;
    private TextView textDestino;
    private String mText;
    /**
     * Labels shown in the list, with labels of existing orders first and then those of orders
     * found in this session in scan order; also used to reject duplicates.
     */
    private final List<String> listadoEtiquetas = new ArrayList<>();
    /**
     * Holds only orders found by lookups in this session; existing orders passed in the arguments
     * are never added here.
     */
    private final ArrayList<Pedido> pedidos = new ArrayList<>();
    /**
     * Holds the most recently shown input dialog; the watcher and agregarEtiquetaEscaneada cancel
     * whichever dialog this holds when they run.
     */
    private AlertDialog alertDialog;
    private ArrayList<Pedido> pedidosExistentes = new ArrayList<>();

    /**
     * Stays -1 until a destination is known; it is sent as idDomicilioOrden with every lookup.
     */
    private long idDomicilioDestino = -1;
    private String destino = "";
    private ListView listView;
    private Vibrator v;

    public ItemsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_items, container, false);

            listView = view.findViewById(R.id.list_etiquetas);
            v = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            Button b1 = (Button) view.findViewById(R.id.button_agregar_etiqueta);
            Button b2 = (Button) view.findViewById(R.id.button_scan_nueva_etiqueta);
            Button b3 = (Button) view.findViewById(R.id.button_clear);
            textDestino = view.findViewById(R.id.textDestino);

            b1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    introducirCodigo(view);

                }
            });

            b2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    escanearYAgregar();
                }
            });

            b3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ItemsFragment.this.reset();
                }
            });

        }
        // Runs on every view creation, even with a reused view, so the lists and destination start
        // empty before edit mode reloads them from the arguments.
        reset();

        Bundle b = getArguments();
        if(b!=null){

            // Expects an ArrayList of Pedido under the key pedidos; a missing key leaves
            // pedidosExistentes null, which the next check tolerates.
            pedidosExistentes = (ArrayList<Pedido>) b.getSerializable("pedidos");
            if (pedidosExistentes != null && pedidosExistentes.size() > 0) setModoEdicion(pedidosExistentes);

        }
        // The input dialog opens as soon as the screen is shown.
        introducirCodigo(view);
        return view;
    }

    /**
     * Lists the existing labels and takes the destination and address id from the first existing
     * order; the orders themselves stay out of pedidos.
     */
    private void setModoEdicion(ArrayList<Pedido> pedidosExistentes) {

        for (Pedido p: pedidosExistentes) {
            listadoEtiquetas.add(p.getReferenciaExterna());
        }
        destino = pedidosExistentes.get(0).getDomicilio();
        idDomicilioDestino = pedidosExistentes.get(0).getIdDomicilioOrden();
        textDestino.setText(destino);
        actualizar(listadoEtiquetas);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void introducirCodigo(final View view) {
        // Each call builds a fresh dialog and stores it in alertDialog, replacing the previous
        // reference.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.view.getContext());

        final EditText input = new EditText(this.view.getContext());

        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        builder.setTitle("Ingrese una etiqueta");
        // A label typed by hand is taken when Aceptar is pressed
        builder.setPositiveButton(getString(R.string.action_aceptar), (dialog, which) -> agregarEtiquetaEscaneada(input.getText().toString()));
        // Several characters added in one change (scanner input) are taken as a complete label
        input.addTextChangedListener(new TextWatcher() {
            // Set on each change: true when one change adds more than one character net, as a
            // scanner delivering a whole label at once does. For example, 7 characters pasted into
            // an empty field give 7 - 0 = 7, while a single key press gives 1 - 0 = 1, so typed
            // text waits for Aceptar.
            private boolean completa;
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { completa = count - before > 1; }

            @Override
            public void afterTextChanged(Editable s) {
                if (!completa) return;
                mText = input.getText().toString();
                // Asterisks are removed anywhere in the text and surrounding whitespace is
                // trimmed, so *ABC12* becomes ABC12.
                mText = mText.replace("*","");
                mText = mText.trim();
                // A duplicate vibrates, shows a warning and replaces the dialog with a fresh one
                // without any lookup.
                if(listadoEtiquetas.contains(mText)){
                    Vibrator v = (Vibrator) ItemsFragment.this.view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(300);
                    Toast.makeText(ItemsFragment.this.view.getContext(), "El pedido ya fue escaneado", Toast.LENGTH_SHORT).show();
                    alertDialog.cancel();

                    ItemsFragment.this.introducirCodigo(ItemsFragment.this.view);
                }else{

                    // The dialog is reopened later by the lookup's response or error handler.
                    buscarPedido(mText);

                    alertDialog.cancel();
                }
            }
        });

        // show() returns the dialog, which the watcher reads later through this field.
        alertDialog = builder.show();
    }


    public void escanearYAgregar() {
        // Only starts the camera scanner with the agregarEtiqueta prompt; nothing is added to the
        // list here.
        Utils.launchBarcodeScanner(getActivity(), getResources().getString(R.string.agregarEtiqueta));
    }

    /**
     * A label read by the camera, or typed and accepted in the input dialog: handled like one
     * scanned into that dialog.
     */
    public void agregarEtiquetaEscaneada(String etiqueta) {
        // Normalised exactly as in the dialog watcher, so duplicate checks match on both input
        // paths.
        mText = etiqueta.replace("*", "").trim();
        // The open dialog is closed first; every branch below ends with a new dialog, either
        // directly or from the lookup handlers.
        if (alertDialog != null)
            alertDialog.cancel();
        if (listadoEtiquetas.contains(mText)) {
            v.vibrate(300);
            Toast.makeText(view.getContext(), "El pedido ya fue escaneado", Toast.LENGTH_SHORT).show();
            introducirCodigo(view);
        } else {
            buscarPedido(mText);
        }
    }

    View.OnClickListener deleteClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            // The row's index in the displayed list, found from the clicked view's parent row.
            final int position = listView.getPositionForView((View) v.getParent());

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(view.getContext())
                            .setTitle("¿Desea Borrar la entrada?")
                            .setPositiveButton("Borrar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The list is displayed in reverse order
                                    int realPosition = KUtilsKt.reversedListIndex(position, listadoEtiquetas.size());
                                    // The BIN's existing orders (edit mode) head the labels but are not in pedidos
                                    int existentes = listadoEtiquetas.size() - pedidos.size();

                                    // existentes was computed before this removal, so it still
                                    // reflects both list sizes.
                                    listadoEtiquetas.remove(realPosition);
                                    // For example, 2 existing labels and 3 found orders give
                                    // existentes 2: realPosition 3 removes pedidos index 1, while
                                    // realPosition 0 or 1 removes only the label.
                                    if (realPosition >= existentes) pedidos.remove(realPosition - existentes);
                                    actualizar(listadoEtiquetas);

                                }

                            })
                            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
    };

    /**
     * Builds a new adapter over the given list on every call; a null list is ignored.
     */
    public void actualizar(List<String> codigos)
    {
        if(codigos!=null)
        {
            CodigoAdapter adapter = new CodigoAdapter(getActivity(), codigos, deleteClickListener);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Sends the label and the current address id (-1 before any destination is known) as the POST
     * body; caching is off so each scan reaches the server.
     */
    private void buscarPedido(String referenciaExterna) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("referenciaExterna", referenciaExterna);
            obj.put("idDomicilioOrden", idDomicilioDestino);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent.
            e.printStackTrace();
        }
        ObtenerPedidoReq req = new ObtenerPedidoReq(obj);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }


    /**
     * Posts to the obtenerPedido endpoint; the success path parses and loads the order, and each
     * failure path vibrates, shows a message and reopens the input dialog.
     */
    private class ObtenerPedidoReq extends JSONReq {
        private ObtenerPedidoReq(JSONObject data) {
            super(Method.POST, RequestUtils.makeUrl("obtenerPedido"),
                    data, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            RequestUtils.check_response(response);
                            Pedido p = parsePedidoJson(response);
                            cargarPedido(p);
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String msg;
                            // With no response, a message is shown and the dialog is reopened.
                            if (error.networkResponse == null) {
                                // A timeout gets a no-connection message; other errors without a
                                // response get a generic connection message.
                                if (error.getClass().equals(TimeoutError.class)) {
                                    // Show timeout error message
                                    v.vibrate(300);
                                    Toast.makeText(view.getContext(), "Sin conexión - Intente más tarde.", Toast.LENGTH_SHORT).show();
                                    introducirCodigo(view);
                                } else {
                                    v.vibrate(300);
                                    Toast.makeText(view.getContext(), "Error de conexión al buscar el Pedido.", Toast.LENGTH_SHORT).show();
                                    introducirCodigo(view);
                                }
                            } else {
                                // A response did arrive, so the server error message is shown,
                                // with the error's own message appended when it has one.
                                String errorMsg = error.getMessage();
                                if (errorMsg != null){

                                    msg = "Error en el Servidor al buscar el Pedido."+error.getMessage();
                                } else msg = "Error en el Servidor al buscar el Pedido.";

                                v.vibrate(300);
                                Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
                                introducirCodigo(view);
                            }

                        }

                    });
        }
    }

    /**
     * Expects {d: {entity: {...}, ErrorMessage: ...}}. Because getJSONObject throws on a missing
     * key, a response without d or entity ends in the catch and yields null, as a null response
     * also does. ErrorMessage is kept only when it is present, not JSON null and not empty.
     */
    private Pedido parsePedidoJson(JSONObject response) {
        Pedido pedido = null;
        try {
            if (response != null && response.getJSONObject("d") != null) {
                JSONObject jsonObject = response.getJSONObject("d");
                if (jsonObject != null && jsonObject.getJSONObject("entity") != null) {
                    String errorMessage = null;
                    if (!jsonObject.isNull("ErrorMessage") && jsonObject.getString("ErrorMessage") != null && !jsonObject.getString("ErrorMessage").isEmpty())
                        errorMessage = jsonObject.getString("ErrorMessage");

                    pedido = new Pedido(jsonObject.getJSONObject("entity"), errorMessage);
                    return pedido;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pedido = null;
        }
        return pedido;
    }

    /**
     * Null means not found; a non-empty error message is shown, the dialog is reopened and the
     * method returns, so that order is not added.
     */
    private void cargarPedido(Pedido pedido) {

        if (pedido != null) {

            if (pedido.getErrorMessage() != null && !pedido.getErrorMessage().isEmpty()) {
                v.vibrate(300);
                Toast.makeText(view.getContext(), pedido.getErrorMessage(), Toast.LENGTH_SHORT).show();
                introducirCodigo(view);
                return;
            }

            // The first order of this session sets the destination and address id, also in edit
            // mode, where pedidos starts empty.
            if (pedidos.isEmpty()){
                idDomicilioDestino = pedido.getIdDomicilioOrden();
                this.destino = pedido.getDomicilio();

                textDestino.setText(this.destino);
            }

            // Order and label are appended together, which keeps the new labels at the end of
            // listadoEtiquetas in the same order as pedidos; the delete handler relies on this.
            pedidos.add(pedido);
            listadoEtiquetas.add(pedido.getReferenciaExterna());

            actualizar(listadoEtiquetas);

        } else {
            v.vibrate(300);
            Toast.makeText(view.getContext(), "No se encontró un Pedido con esa Referencia", Toast.LENGTH_SHORT).show();
        }
        // Reached for both found and not-found results, so the input dialog reopens after every
        // lookup.
        introducirCodigo(view);
    }

    /**
     * Returns the live list, which holds only orders found in this session.
     */
    public ArrayList<Pedido> getPedidos() {
        return pedidos;
    }

    public ArrayList<Pedido> getPedidosExistentes() {return pedidosExistentes;}

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Sets the destination to null rather than the field's initial empty string, and leaves
     * pedidosExistentes as it is. It needs textDestino, so it runs only after the view is
     * inflated.
     */
    public void reset(){
        idDomicilioDestino = -1;
        destino = null;
        textDestino.setText("");
        pedidos.clear();
        listadoEtiquetas.clear();
        actualizar(listadoEtiquetas);
    }

    /**
     * Returns null after reset until an order loads or edit mode sets a destination.
     */
    public String returnDestino(){
        return destino;
    }
}
