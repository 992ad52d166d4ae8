/*
 * Keeps a capture session's labels in etiquetas. That list also backs the CodigoAdapter, and it is
 * written back to user_session after each change. Labels arrive through addLabel from three
 * sources: the resultados extra at start, camera scan results for request 5001, and keystrokes
 * from a hardware scanner collected in barcode. In load control mode the fetched trip or route
 * labels are compared with the read ones by faltantes. That comparison drives the counter, the
 * missing labels dialog and the registration guard. A successful registration hands both label
 * lists on and clears the stored session.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityResumenRegistroBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaControlCarga;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.LoadControlLabelsRequest;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model.LoadControlLabelsResponse;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary of a label capture started in CodigoRegistroActivity. Labels come in the "resultados"
 * extra and are added with the camera or a hardware scanner; the list survives in user_session
 * "etiquetas" until it is registered or discarded. Registering posts the labels to the method
 * RequestUtils.nombreMetodoRegEtiq() selects and opens ListadoResultadosRegistro. In load control
 * mode (option 1) the trip or route labels are fetched first, so the screen shows how many were
 * read and registration carries the trip/route.
 */
public class ResumenRegistroActivity extends AppCompatActivity {

    /**
     * This user_session key holds the pending labels as a JSON array of strings.
     */
    static final String KEY_ETIQUETAS = "etiquetas";
    /**
     * modo is compared with this value. Any other value, including the default 0, means plain
     * registration.
     */
    static final int MODO_CONTROL_CARGA = 1;

    private ActivityResumenRegistroBinding binding;
    private SharedPreferences pref;
    /**
     * The same list object is the CodigoAdapter's data. It is final and only changed in place, so
     * the adapter always shows the current labels.
     */
    private final ArrayList<String> etiquetas = new ArrayList<>();
    private final ArrayList<EtiquetaControlCarga> etiquetasControlCarga = new ArrayList<>();
    /**
     * Collects the characters a hardware scanner types until Enter or '*' ends the label. It is
     * reset after each label.
     */
    private String barcode = "";

    private int modo;
    private String sucursal;
    private String operacion;
    private String estado;
    private String estadoPedido;
    private String codigo;
    private String horaInicioEscaneo;
    private String viajeRuta;
    private int opcionCC;
    /**
     * permiteLpn controls three things: whether the LPN button is shown, whether LPNs count in
     * faltantes, and the flag sent in both requests.
     */
    private boolean permiteLpn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResumenRegistroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.aAResumenRegistroAppBarToolBar);
        pref = getSharedPreferences("user_session", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        modo = intent.getIntExtra(CodigoRegistroActivity.KEY_OPTIONS_BCS_SELECTED, 0);
        // A missing extra becomes "", so the key is still written to the registration body.
        // JSONObject.put with a null value would remove the key instead.
        sucursal = valueOf(intent.getStringExtra("sucursal"));
        operacion = valueOf(intent.getStringExtra("operacion"));
        estado = valueOf(intent.getStringExtra("estado"));
        estadoPedido = valueOf(intent.getStringExtra("estado_pedido"));
        codigo = valueOf(intent.getStringExtra("codigo"));
        horaInicioEscaneo = valueOf(intent.getStringExtra("hora_inicio_escaneo"));
        viajeRuta = valueOf(intent.getStringExtra("viaje_ruta"));
        opcionCC = intent.getIntExtra("opcionCC", 0);
        permiteLpn = intent.getBooleanExtra("permitelpn", false);

        // Labels not registered yet in an earlier visit come first, then the ones just read.
        etiquetas.addAll(storedLabels());
        ArrayList<String> resultados = intent.getStringArrayListExtra("resultados");
        if (resultados != null) {
            // With avisar false, invalid or repeated labels in the extra are skipped without a
            // toast.
            for (String etiqueta : resultados) addLabel(etiqueta, false);
        }

        binding.aAResumenRegistroAppBarToolBar.setTitle(modo == MODO_CONTROL_CARGA
                ? R.string.lbl_control_de_cargas : R.string.titulo_registro_etiquetas);
        // PermiteEscanearAgregar defaults to true, unlike the other flags this screen reads. The
        // scan button shows unless the flag is explicitly false.
        binding.codigoRegistroBtn.setVisibility(pref.getBoolean("PermiteEscanearAgregar", true) ? View.VISIBLE : View.GONE);
        binding.codigoRegistroBtn.setOnClickListener(v -> Utils.launchBarcodeScanner(this, getString(R.string.agregarEtiqueta)));
        binding.allow.setOnClickListener(v -> registrar());
        binding.deny.setOnClickListener(v -> descartar());
        binding.lpn.setVisibility(modo == MODO_CONTROL_CARGA && permiteLpn ? View.VISIBLE : View.GONE);
        binding.lpn.setOnClickListener(v -> mostrarFaltantes());
        // The adapter is read back from the list by actualizar. The delete button calls
        // confirmarBorrado with the tapped button.
        binding.listResumen.setAdapter(new CodigoAdapter(this, etiquetas, this::confirmarBorrado));

        // In load control mode the loading view stays up until obtenerEtiquetasControlCarga gets
        // an answer. Otherwise the main form is shown at once.
        if (modo == MODO_CONTROL_CARGA) {
            // opcionCC 0 selects the trip text. Any other value selects the route text.
            binding.textviewIdViajeRuta.setText(getString(opcionCC == 0 ? R.string.txt_viaje_n : R.string.txt_ruta_n, viajeRuta));
            obtenerEtiquetasControlCarga();
        } else {
            binding.textviewIdViajeRuta.setVisibility(View.GONE);
            binding.textviewControlNumber.setVisibility(View.GONE);
            mostrarCargando(false, "");
        }
        // actualizar also saves the merged list at once, so stored and freshly read labels persist
        // together.
        actualizar();
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    private List<String> storedLabels() {
        List<String> stored = new ArrayList<>();
        try {
            // CodigoRegistroActivity clears the key with "" when the trip/route changes.
            String json = pref.getString(KEY_ETIQUETAS, "");
            // An empty preference is read as an empty array. If the JSON is malformed, the
            // exception is logged and the labels parsed before the error are kept.
            JSONArray array = new JSONArray(json.isEmpty() ? "[]" : json);
            for (int i = 0; i < array.length(); i++) stored.add(array.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stored;
    }

    private void guardarEtiquetas() {
        // The whole list is written again on each change, replacing the previous value.
        pref.edit().putString(KEY_ETIQUETAS, new JSONArray(etiquetas).toString()).apply();
    }

    /**
     * Adds a read label unless it is blank, fails the configured pattern, or repeats one already
     * read while repeats are not allowed. Returns whether it was added.
     */
    private boolean addLabel(String etiqueta, boolean avisar) {
        // The label is trimmed first. A null or blank label is rejected silently, even when avisar
        // is true.
        String label = etiqueta == null ? "" : etiqueta.trim();
        if (label.isEmpty()) return false;
        String regex = pref.getString("validacion_regex_codigo", "");
        if (!regex.isEmpty() && !UI.validarRegex(label, regex)) {
            if (avisar) showMsg(getString(R.string.error_codigo_invalido) + ": " + label);
            return false;
        }
        // PermiteRepetidosCB defaults to false. This check is case-sensitive, while faltantes
        // ignores case, so "abc" and "ABC" are both kept but count as one read.
        if (!pref.getBoolean("PermiteRepetidosCB", false) && etiquetas.contains(label)) {
            if (avisar) showMsg(getString(R.string.msg_etiqueta_repetida, label));
            return false;
        }
        etiquetas.add(label);
        return true;
    }

    private void agregarEtiqueta(String etiqueta) {
        // The screen is refreshed and saved only when a label was actually added.
        if (addLabel(etiqueta, true)) actualizar();
    }

    /**
     * The list is saved first, then redrawn, then the counters are set. For example, with 10
     * control labels and 3 missing, the control text is formatted with 7 and 10.
     */
    private void actualizar() {
        guardarEtiquetas();
        ((CodigoAdapter) binding.listResumen.getAdapter()).notifyDataSetChanged();
        binding.textviewResumenContador.setText(getString(R.string.cantidad_codigos) + " " + etiquetas.size());
        if (modo == MODO_CONTROL_CARGA) {
            binding.textviewControlNumber.setText(getString(R.string.txt_etiquetas_controladas,
                    etiquetasControlCarga.size() - faltantes().size(), etiquetasControlCarga.size()));
        }
    }

    /**
     * Trip/route labels not read yet; a read LPN counts for every label it carries.
     */
    private List<EtiquetaControlCarga> faltantes() {
        List<EtiquetaControlCarga> faltantes = new ArrayList<>();
        for (EtiquetaControlCarga e : etiquetasControlCarga) {
            // For example, if control labels A and B both carry LPN "P1", reading "p1" marks both
            // as read, but only while permiteLpn is on.
            boolean leida = containsIgnoreCase(e.getEtiqueta())
                    || (permiteLpn && e.getLPN() != null && !e.getLPN().isEmpty() && containsIgnoreCase(e.getLPN()));
            if (!leida) faltantes.add(e);
        }
        return faltantes;
    }

    private boolean containsIgnoreCase(String label) {
        // Each control label scans the whole read list, so faltantes takes time proportional to
        // both sizes multiplied together.
        for (String e : etiquetas) if (e.equalsIgnoreCase(label)) return true;
        return false;
    }

    private void confirmarBorrado(View v) {
        // The button's parent is passed to getPositionForView to get the row's displayed position.
        // For example, with five labels the top row is position 0, and OK removes index 4, the
        // label read last.
        final int position = binding.listResumen.getPositionForView((View) v.getParent());
        new AlertDialog.Builder(this)
                .setTitle(R.string.msg_borrar_etiqueta)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // The list is shown newest first.
                    etiquetas.remove(etiquetas.size() - 1 - position);
                    // Redraws the list and saves the shorter list.
                    actualizar();
                })
                .setNegativeButton(R.string.cancelar, null)
                .show();
    }

    private void mostrarFaltantes() {
        List<String> items = new ArrayList<>();
        for (EtiquetaControlCarga e : faltantes()) {
            // Each missing label is shown with its description, plus its LPN when that is not
            // empty.
            items.add(e.getEtiqueta() + " - " + e.getDescripcion() + (e.getLPN() == null || e.getLPN().isEmpty() ? "" : " (LPN " + e.getLPN() + ")"));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.txt_etiquetas_faltantes)
                .setItems(items.toArray(new String[0]), null)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    private void descartar() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.msg_descartar_etiquetas)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // The empty list is saved before finish, so the next visit's storedLabels
                    // starts empty.
                    etiquetas.clear();
                    guardarEtiquetas();
                    finish();
                })
                .setNegativeButton(R.string.cancelar, null)
                .show();
    }

    private void mostrarCargando(boolean show, String message) {
        binding.paradasStatusMessage.setText(message);
        binding.paradasStatusMessage.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only the register button is disabled while loading. This blocks a second registration
        // while one is running.
        UI.mostrarCargando(show, this, binding.resumenRegistroLoadingForm, binding.resumenRegistroPrincipal);
        binding.allow.setEnabled(!show);
    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    // region Control de carga

    /**
     * Fetches the labels of the trip (opcionCC 0) or route (1) under control.
     */
    private void obtenerEtiquetasControlCarga() {
        mostrarCargando(true, getString(R.string.txt_loader));
        try {
            // The request object is serialised with Gson and then parsed into a JSONObject,
            // because JSONReq takes a JSONObject body.
            JSONObject body = new JSONObject(new Gson().toJson(new LoadControlLabelsRequest(viajeRuta, opcionCC, permiteLpn)));
            JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("obtenerEtiquetasControlCarga"), body, response -> {
                mostrarCargando(false, "");
                LoadControlLabelsResponse resp = new Gson().fromJson(response.toString(), LoadControlLabelsResponse.class);
                // The first value of d is read as the success flag and the second as the labels.
                // On failure, the control list keeps its earlier contents.
                if (resp == null || resp.getD() == null || !resp.getD().getFirst()) {
                    showMsg(getString(R.string.error_control_carga_sin_etiquetas));
                    return;
                }
                // The list is cleared first, so fetching again replaces the labels instead of
                // adding to them.
                etiquetasControlCarga.clear();
                etiquetasControlCarga.addAll(resp.getD().getSecond());
                // Recomputes the controlled count against the new control labels.
                actualizar();
            }, error -> {
                mostrarCargando(false, "");
                mostrarError(error);
            });
            // Turns off Volley's response cache for this request.
            req.setShouldCache(false);
            RequestManager.getInstance().queue().add(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region Registro

    private void registrar() {
        // An empty list is sent only when UNIApp.isVacioCB() returns true.
        if (etiquetas.isEmpty() && !UNIApp.isVacioCB()) {
            showMsg(getString(R.string.error_sin_etiquetas_a_registrar));
            return;
        }
        // PermiteEtiquetasFaltantes defaults to true. Missing labels block registration only when
        // this flag is explicitly false.
        if (modo == MODO_CONTROL_CARGA && !faltantes().isEmpty() && !pref.getBoolean("PermiteEtiquetasFaltantes", true)) {
            showMsg(getString(R.string.error_etiquetas_faltantes, faltantes().size()));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("etiquetas", new JSONArray(etiquetas));
            body.put("sucursal", sucursal);
            body.put("operacion", operacion);
            body.put("estado", estado);
            body.put("estado_pedido", estadoPedido);
            body.put("codigo", codigo);
            body.put("hora_inicio_escaneo", horaInicioEscaneo);
            // The trip or route fields are sent only in load control mode.
            if (modo == MODO_CONTROL_CARGA) {
                body.put("viaje_ruta", viajeRuta);
                body.put("opcionCC", opcionCC);
                body.put("permitelpn", permiteLpn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mostrarCargando(true, getString(R.string.msg_registrando_etiquetas));
        JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl(RequestUtils.nombreMetodoRegEtiq()), body, response -> {
            RequestUtils.check_response(response);
            mostrarCargando(false, "");
            // "d" lists the labels the server rejected.
            JSONArray rechazadas = response.optJSONArray("d");
            // Without the rejection array, the labels stay stored and the screen stays open.
            if (rechazadas == null) {
                showMsg(getString(R.string.error_al_procesar));
                return;
            }
            ArrayList<String> registrosWrong = new ArrayList<>();
            for (int i = 0; i < rechazadas.length(); i++) registrosWrong.add(rechazadas.optString(i));
            Intent resultados = new Intent(this, ListadoResultadosRegistro.class);
            // A copy is needed here because etiquetas is cleared before startActivity.
            resultados.putStringArrayListExtra("registros", new ArrayList<>(etiquetas));
            resultados.putStringArrayListExtra("registrosWrong", registrosWrong);
            // The ArrayList is sent through the Serializable overload of putExtra.
            if (modo == MODO_CONTROL_CARGA) resultados.putExtra("controlCargalista", etiquetasControlCarga);
            etiquetas.clear();
            guardarEtiquetas();
            startActivity(resultados);
            // finish closes this screen, so going back from the results does not show this emptied
            // summary.
            finish();
        }, error -> {
            mostrarCargando(false, "");
            mostrarError(error);
        });
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    private void mostrarError(com.android.volley.VolleyError error) {
        // No response with a timeout asks the user to retry. No response for any other reason
        // means the server was not reached. Any HTTP response counts as a server error.
        if (error.networkResponse == null && error instanceof TimeoutError) {
            showMsg(getString(R.string.error_no_network_retry));
        } else if (error.networkResponse == null) {
            showMsg(getString(R.string.error_servidor_inalcanzable));
        } else {
            showMsg(getString(R.string.error_en_el_servidor));
        }
    }

    // endregion

    // region Lectura

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 5001 and RESULT_OK are taken as scans. The label is read
        // from the SCAN_RESULT extra.
        if (requestCode == 5001 && resultCode == RESULT_OK && data != null) {
            agregarEtiqueta(data.getStringExtra("SCAN_RESULT"));
        }
    }

    /**
     * Hardware scanners type the label; it ends with '*' or Enter.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            // Enter sends the collected buffer to agregarEtiqueta. An empty buffer is rejected
            // there by addLabel.
            if (e.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                agregarEtiqueta(barcode);
                barcode = "";
                return true;
            }
            // Keys without a character, such as Shift, return 0 and go to the superclass. For
            // example, the keys A, B, C and * add the label "ABC".
            if (e.getUnicodeChar() != 0) {
                barcode += (char) e.getUnicodeChar();
                if (barcode.endsWith("*")) {
                    agregarEtiqueta(barcode.substring(0, barcode.length() - 1));
                    barcode = "";
                }
                // Printable keys are consumed here, so they never reach a focused view.
                return true;
            }
        }
        return super.dispatchKeyEvent(e);
    }

    // endregion
}
