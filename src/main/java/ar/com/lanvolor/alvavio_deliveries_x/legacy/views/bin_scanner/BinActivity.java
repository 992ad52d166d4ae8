/*
 * Runs a four-step wizard inside one fragment container, all moved forward by a single button:
 * pick a source deposit, choose an order type and enter a bin code, scan pedidos into that bin,
 * then view a summary. The click handler finds which step fragment is visible and validates its
 * input. It then either swaps in the next fragment or, on the bin and items steps, posts a JSON
 * request through the shared Volley queue whose success callback swaps the fragment. Values
 * gathered on the way stay in fields until the final request. The last deposit and order type live
 * in static fields so the next visit can preselect them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner;

import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Deposito;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Orden;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Pedido;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Recurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoOrden;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.fragments.BinFragment;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.fragments.ItemsFragment;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.fragments.SeleccionDepositoFragment;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.fragments.SummaryFragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinActivity extends AppCompatActivity {
    private BinFragment binFragment;
    private ItemsFragment itemsFragment;
    private SummaryFragment summaryFragment;
    private Button botonSiguiente;
    private Deposito depositoSeleccionado;
    private TipoOrden tipoOrden;
    /**
     * Starts empty so the summary arguments never carry null before a bin is entered.
     */
    private String bin = "";
    private String destino = "";

    private ArrayList<Pedido> pedidos;
    private ArrayList<Pedido> pedidosExistentes;
    private Recurso binResult;
    private Vibrator vibrator;
    private View mLoadingForm;
    private View mContentForm;
    /**
     * Order id taken from the resolved bin and sent back unchanged as idOrden in the final
     * request.
     */
    private long otExistente;

    /**
     * Static, so these values outlive the activity within the process and are handed to the first
     * two fragments as the last used choices.
     */
    private static Deposito depositoAnterior;
    private static TipoOrden tipoOrdenAnterior;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bin);
        // Every validation failure and network error below buzzes this vibrator for 300 ms.
        vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        botonSiguiente = findViewById(R.id.sButton);

        // Each step fragment is created once per activity and reused, so pressing the button on
        // the summary step goes back to the same binFragment instance.
        SeleccionDepositoFragment seleccionDepositoFragment = new SeleccionDepositoFragment();
        binFragment = new BinFragment();
        itemsFragment = new ItemsFragment();
        summaryFragment = new SummaryFragment();

        // Preselects the choices saved by an earlier run of this screen, or passes null on the
        // first run.
        seleccionDepositoFragment.setUltimoUsado(depositoAnterior);
        binFragment.setUltimoUsado(tipoOrdenAnterior);
        mLoadingForm = findViewById(R.id.loading_bin);
        mContentForm = findViewById(R.id.bin_contenedor);

        FragmentManager fragmentManager =
                getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.bin_contenedor, seleccionDepositoFragment);
        // The first step takes the whole container, dropping any step restored by the system.
        // Every later step replaces it in the same container.
        fragmentTransaction.commit();

        botonSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one step sits in the container at a time, so the first visible fragment in
                // this chain identifies the current step.
                if (seleccionDepositoFragment != null && seleccionDepositoFragment.isVisible()) {
                    if (seleccionDepositoFragment.returnDeposito() == null) {
                        vibrator.vibrate(300);
                        Toast.makeText(BinActivity.this, "Debe elegir un Depósito de Salida.", Toast.LENGTH_SHORT).show();
                    } else {
                        depositoSeleccionado = seleccionDepositoFragment.returnDeposito();
                        // Saved statically before advancing, so a later visit to this screen
                        // starts with this deposit selected.
                        depositoAnterior = depositoSeleccionado;
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.bin_contenedor, binFragment);
                        fragmentTransaction.commit();
                    }

                } else if (binFragment != null && binFragment.isVisible()) {
                    tipoOrden = binFragment.returnTipoOrden();
                    if (tipoOrden == null) {
                        vibrator.vibrate(300);
                        Toast.makeText(BinActivity.this, "Debe seleccionar un Tipo de Orden", Toast.LENGTH_SHORT).show();
                    } else {
                        bin = binFragment.obtenerBin();
                        if (bin.equals("")) {
                            vibrator.vibrate(300);
                            Toast.makeText(BinActivity.this, "Debe ingresar un Bin", Toast.LENGTH_SHORT).show();
                        } else {
                            tipoOrdenAnterior = tipoOrden;
                            // The button stays disabled and the loading view stays up until a
                            // response or error callback calls mostrarCargando(false).
                            mostrarCargando(true);
                            // The deposit id is held as a string and parsed here; obtenerRecurso
                            // silently ignores ids of zero or less.
                            obtenerRecurso(bin, Integer.parseInt(depositoSeleccionado.getIdDeposito()));
                        }
                    }
                } else if (itemsFragment != null && itemsFragment.isVisible()) {//Paso de Seleccion Items
                    pedidos = itemsFragment.getPedidos();
                    pedidosExistentes = itemsFragment.getPedidosExistentes();

                    // When the bin already held pedidos, the message gains a suffix and reads
                    // "Debe escanear algún Pedido nuevo".
                    if (pedidos == null || pedidos.size() <= 0) {
                        String debeEscanearPedido = "Debe escanear algún Pedido";
                        if (pedidosExistentes != null && pedidosExistentes.size() > 0)
                            debeEscanearPedido += " nuevo";
                        vibrator.vibrate(300);
                        Toast.makeText(BinActivity.this, debeEscanearPedido, Toast.LENGTH_SHORT).show();
                    } else {
                        destino = itemsFragment.returnDestino();
                        // terminar only posts the request; the summary step appears from the
                        // success callback in cargarOrden.
                        terminar();
                    }
                } else if (summaryFragment != null && summaryFragment.isVisible()) {//Paso de Resumen
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // summaryFragment's id is the bin_contenedor container, so this goes back to
                    // the bin step to start another bin with the same deposit.
                    fragmentTransaction.replace(summaryFragment.getId(), binFragment);
                    fragmentTransaction.commit();
                    botonSiguiente.setText(getResources().getString(R.string.next));
                }
            }
        });
    }

    /**
     * Disables the button and greys it while a request is running, restores the fixed color
     * afterwards, and lets UI toggle between the loading and content views.
     */
    private void mostrarCargando(boolean mostrar) {
        botonSiguiente.setEnabled(!mostrar);
        if (mostrar)
            botonSiguiente.setBackgroundColor(getResources().getColor(R.color.gris_intermedio));
        else
            botonSiguiente.setBackgroundColor(Color.parseColor("#d32f2f"));
        UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
    }

    /**
     * Builds the lookup body from the bin code as referenciaExterna, the resource type BIN and the
     * deposit id; a JSON failure is only logged and the request is still sent.
     */
    private void obtenerRecurso(String bin, int idDeposito) {
        if (bin == null || bin.isEmpty()) {
            return;
        }
        if (idDeposito <= 0) {
            return;
        }
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("referenciaExterna", bin);
            jsonRequest.put("tipoRecurso", "BIN");
            jsonRequest.put("idDeposito", idDeposito);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ObtenerRecursoReq request = new ObtenerRecursoReq(jsonRequest);
        // Caching is off, so each lookup goes to the server instead of reusing an earlier reply.
        request.setShouldCache(false);
        RequestManager.getInstance().queue().add(request);

    }

    //Parse JSONObject a Bin para obtenerRecurso
    public static Recurso parseRecursoJson(JSONObject response) {
        try {
            if (response != null && response.getJSONObject("d") != null) {
                return new Recurso(response.getJSONObject("d"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //Cargar el recurso recibido de obtenerRecurso
    private void cargarRecurso(Recurso resultBin) {
        binResult = resultBin;
        mostrarCargando(false);
        String texto = "Bin " + resultBin.getReferenciaExterna();
        texto += resultBin.isNuevo() ? " creado" : " encontrado";
        Toast.makeText(getApplicationContext(), texto, Toast.LENGTH_SHORT).show();


        Bundle args = new Bundle();
        otExistente = binResult.getIdOrden();
        args.putSerializable("pedidos", binResult.getPedidos());
        itemsFragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.bin_contenedor, itemsFragment);
        ft.commit();
    }

    /**
     * Stops unless a resolved bin, at least one pedido and an order type are present; this guard
     * runs before the loading view is shown.
     */
    private void terminar() {
        if (binResult == null || pedidos == null || pedidos.isEmpty() || tipoOrden == null) {
            return;
        }

        mostrarCargando(true);

        JSONArray jsonArray = new JSONArray();
        // Pedido ids are strings and are sent as integers; ids "12" and "15" become the array [12,
        // 15].
        for (int i = 0; i < pedidos.size(); i++) {
            jsonArray.put(Integer.parseInt(pedidos.get(i).getIdPedido()));
        }

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("idRecurso", binResult.getIdRecurso());
            jsonRequest.put("pedidos", jsonArray);
            jsonRequest.put("idTipoOrden", tipoOrden.getIdTipoOrden());
            jsonRequest.put("destino", destino);
            jsonRequest.put("idOrden", otExistente);
        } catch (JSONException e) {
            e.printStackTrace();
            mostrarCargando(false);
        }

        CrearOrdenNivelSuperiorReq request = new CrearOrdenNivelSuperiorReq(jsonRequest);
        request.setShouldCache(false);
        RequestManager.getInstance().queue().add(request);
    }

    /**
     * Works the same way as parseRecursoJson, but builds an Orden from the "d" object.
     */
    private Orden parseOrdenJson(JSONObject response) {
        try {
            if (response != null && response.getJSONObject("d") != null) {
                return new Orden(response.getJSONObject("d"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On success this plays the default notification sound, shows the new order's description, and
     * fills the summary with every pedido reference. Existing pedidos come first, then new ones,
     * so existing A with new B and C lists A, B, C.
     */
    private void cargarOrden(Orden orden) {
        mostrarCargando(false);
        // Reproducir un sonido
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();
        String texto = "OT " + orden.getDescripcion() + " creada con éxito";
        Toast.makeText(getApplicationContext(), texto, Toast.LENGTH_LONG).show();

        Bundle args = new Bundle();
        ArrayList<String> pedidosString = new ArrayList<>();
        for (Pedido p : pedidosExistentes) {
            pedidosString.add(p.getReferenciaExterna());
        }
        for (Pedido p : pedidos) {
            pedidosString.add(p.getReferenciaExterna());
        }
        args.putStringArrayList("pedidos", pedidosString);
        args.putString("OT", orden.getRefOrdenExterna());
        args.putString("destino", destino);
        args.putString("BIN", bin);
        summaryFragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The summary replaces whatever fragment occupies the items fragment's container.
        // Relabelling the button to "Nuevo" signals that the next press restarts at the bin step.
        ft.replace(itemsFragment.getId(), summaryFragment);
        ft.commit();
        botonSiguiente.setText("Nuevo");
    }

    /**
     * BinFragment and ItemsFragment launch the camera scanner through this activity (request
     * 5001), so its reading arrives here and goes to the step on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other request codes and results without a SCAN_RESULT extra, such
        // as a cancelled scan.
        if (requestCode != 5001 || data == null || data.getStringExtra("SCAN_RESULT") == null)
            return;
        String leido = data.getStringExtra("SCAN_RESULT");
        // Any other step on screen drops the reading.
        if (binFragment.isVisible())
            binFragment.cargarBinEscaneado(leido);
        else if (itemsFragment.isVisible())
            itemsFragment.agregarEtiquetaEscaneada(leido);
    }

    /**
     * Lets other code advance the wizard just as a tap would, running the same step checks.
     */
    public  void  siguiente(){
        botonSiguiente.performClick();
    }

    /**
     * As an inner class, its callbacks reach the activity's fields and fragments directly. A
     * successful reply feeds cargarRecurso.
     */
    private class ObtenerRecursoReq extends JSONReq {
        private ObtenerRecursoReq(JSONObject jsonRequest) {super(Request.Method.POST, RequestUtils.makeUrl("obtenerRecurso"), jsonRequest,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        cargarRecurso(parseRecursoJson(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Loading ends before any message is shown. When there is no network
                        // response, only a timeout shows a message; other such errors just
                        // re-enable the button.
                        mostrarCargando(false);
                        String mensaje;
                        if (error.networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                vibrator.vibrate(300);
                                mensaje = "Sin conexión - Intente más tarde.";
                                Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (error.getMessage() != null) {
                                // Volley's error message, when present, is appended directly after
                                // the fixed text.
                                mensaje = "Error en el Servidor al obtener/crear el BIN" + error.getMessage();
                            } else {
                                mensaje = "Error en el Servidor al obtener/crear el BIN";
                            }
                            vibrator.vibrate(300);
                            Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_LONG).show();
                        }
                    }
                });
        }
    }

    /**
     * Posts the final order request and feeds cargarOrden on success. Its error handling mirrors
     * ObtenerRecursoReq, except the server-error toast is short and loading ends after the
     * message.
     */
    private class CrearOrdenNivelSuperiorReq extends JSONReq {
        private CrearOrdenNivelSuperiorReq(JSONObject jsonRequest) {
            super(Request.Method.POST, RequestUtils.makeUrl("CrearOrdenNivelSuperior"), jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            RequestUtils.check_response(response);
                            cargarOrden(parseOrdenJson(response));
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String mensaje;
                            if (error.networkResponse == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    vibrator.vibrate(300);
                                    mensaje = "Sin conexión - Intente más tarde.";
                                    Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (error.getMessage() != null) {
                                    mensaje = "Error en el Servidor al crear la OT " + error.getMessage();
                                } else {
                                    mensaje = "Error en el Servidor al crear la OT ";
                                }
                                vibrator.vibrate(300);
                                Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_SHORT).show();
                            }
                            mostrarCargando(false);
                        }
                    }
            );
        }
    }

    /**
     * Turns the "Pedidos" array into Pedido objects, each built with an empty second argument. A
     * null result, a missing or empty array, or a JSON error all yield an empty list.
     * optJSONObject returns null for non-object elements, and that null goes straight to the
     * constructor.
     */
    public static ArrayList<Pedido> parsePedidos(JSONObject result) {
        ArrayList<Pedido> resultarray = new ArrayList<>();
        JSONArray jsonarray;
        try {
            if (result == null || result.getJSONArray("Pedidos") == null ||
                    result.getJSONArray("Pedidos").length() == 0) {
                return new ArrayList<>(0);
            }

            jsonarray = result.getJSONArray("Pedidos");
            for (int i = 0; i < jsonarray.length(); i++) {
                Pedido nuevo = new Pedido(jsonarray.optJSONObject(i), "");
                resultarray.add(nuevo);
            }

            return resultarray;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>(0);
        }
    }

}
