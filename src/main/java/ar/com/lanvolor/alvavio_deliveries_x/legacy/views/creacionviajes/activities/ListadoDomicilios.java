/*
 * Lets the user search addresses and return one, or several when multiple stops are being created,
 * to the activity that started this one. onCreate reads the mode, builds the adapter in that mode
 * and runs a first search at once. Every search sends both typed references to obtenerDomicilios,
 * then parses the "d" array of the answer and hands it to the adapter. A row tap ends the screen
 * with one address. In multiple mode the confirm menu item collects the adapter's checked rows
 * instead.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityListadoDomiciliosBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import com.android.volley.Request;
import com.android.volley.TimeoutError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address picker of trip and stop creation: searches the addresses (obtenerDomicilios) by client
 * and address reference. A tap on an address returns it as "Domicilio"; with
 * "crear_multiples_paradas" the user checks several and confirms, and they return as "Domicilios".
 */
public class ListadoDomicilios extends BaseActivity {

    /**
     * Inflated once in onCreate; every other method reaches the views through it, so none may run
     * before onCreate.
     */
    private ActivityListadoDomiciliosBinding binding;
    private ListadoDomiciliosAdapter mAdapter;
    /**
     * Read once from the intent. It chooses both the adapter's mode and whether the confirm item
     * shows in the menu.
     */
    private boolean multiplesParadas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListadoDomiciliosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // BaseActivity keeps this view in its baseview field; here it is the address list.
        setBaseview(binding.recyclerlistDomiciliosMain);

        multiplesParadas = getIntent().getBooleanExtra("crear_multiples_paradas", false);

        binding.aListOrderBaseToolBar.setTitle(R.string.listado_domicilios);
        String tipoOperacion = getIntent().getStringExtra("crear_viaje_tipo_operacion");
        if (tipoOperacion != null) {
            binding.aListOrderBaseToolBar.setSubtitle(tipoOperacion);
        }
        setSupportActionBar(binding.aListOrderBaseToolBar);

        // The list starts empty, with no rows until the first search answers.
        mAdapter = new ListadoDomiciliosAdapter(new ArrayList<>(), multiplesParadas);
        // Only called in single mode, because in multiple mode a row tap toggles its check box
        // instead of reporting.
        mAdapter.setOnDomicilioClickListener(this::devolverDomicilio);
        binding.recyclerlistDomiciliosMain.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerlistDomiciliosMain.setAdapter(mAdapter);

        // Both search buttons, the swipe gesture and the first load all run the same search with
        // whatever both fields hold at that moment.
        binding.buscarClienteButton.setOnClickListener(v -> buscarDomicilios());
        binding.buscarDomiciliosButton.setOnClickListener(v -> buscarDomicilios());
        binding.aAddressListSwipeRefresh.setOnRefreshListener(this::buscarDomicilios);

        buscarDomicilios();
    }

    @Override
    protected void setBaseview(View view) {
        this.baseview = view;
    }

    private void mostrarCargando(boolean show) {
        binding.domiciliosLoadingForm.setVisibility(show ? View.VISIBLE : View.GONE);
        // The swipe spinner is always stopped, even when loading starts, because
        // domiciliosLoadingForm is the progress shown here.
        binding.aAddressListSwipeRefresh.setRefreshing(false);
    }

    /**
     * Searches with both references as typed; an empty reference matches every address.
     */
    private void buscarDomicilios() {
        JSONObject json = new JSONObject();
        try {
            json.put("RefDomicilioExterno", texto(binding.buscarDomiciliosEditText));
            json.put("RefClienteExterna", texto(binding.buscarClienteEditText));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set before the request is queued; each listener hides it again on both success and
        // failure.
        mostrarCargando(true);
        JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("obtenerDomicilios"), json,
                response -> {
                    mostrarCargando(false);
                    RequestUtils.check_response(response);
                    cargarDomicilios(parseDomiciliosJson(response));
                },
                error -> {
                    mostrarCargando(false);
                    // No networkResponse means the server was never reached, as with a timeout, so
                    // the user is asked to retry. Any answer with a status is reported as a server
                    // error.
                    if (error.networkResponse == null || error instanceof TimeoutError) {
                        showMsg(getString(R.string.error_no_network_retry));
                    } else {
                        showMsg(getString(R.string.error_en_el_servidor));
                    }
                });
        // Results are never cached, so each search and each pull-to-refresh asks the server again.
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    private static String texto(android.widget.EditText editText) {
        // A null text yields "" and anything else is trimmed, so "  123 " is sent as "123".
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    private List<Domicilio> parseDomiciliosJson(JSONObject json) {
        List<Domicilio> domicilios = new ArrayList<>();
        // A null response or one without a "d" array gives an empty list, which cargarDomicilios
        // shows as "no addresses found".
        JSONArray jsonArray = json == null ? null : json.optJSONArray("d");
        if (jsonArray == null) {
            return domicilios;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            // Entries of "d" that are not JSON objects are skipped, not treated as errors.
            if (obj != null) {
                domicilios.add(new Domicilio(obj));
            }
        }
        return domicilios;
    }

    private void cargarDomicilios(List<Domicilio> domicilios) {
        // Replacing the items also clears any check boxes, so a new search loses the earlier
        // selection.
        mAdapter.setItems(domicilios);
        binding.paradasStatusMessage.setText(R.string.error_no_se_encontraron_domicilios);
        // The message only shows when the search returned nothing; otherwise it stays hidden.
        binding.paradasStatusMessage.setVisibility(domicilios.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void devolverDomicilio(Domicilio domicilio) {
        Intent data = new Intent();
        data.putExtra("Domicilio", domicilio);
        setResult(RESULT_OK, data);
        finish();
    }

    private void devolverSeleccionados() {
        List<Domicilio> elegidos = mAdapter.getSeleccionados();
        if (elegidos.isEmpty()) {
            Toast.makeText(this, R.string.error_seleccione_domicilio, Toast.LENGTH_LONG).show();
            return;
        }
        Intent data = new Intent();
        // Copied into an ArrayList because putExtra needs a Serializable, which the List type does
        // not promise. The list keeps the adapter's row order.
        data.putExtra("Domicilios", (Serializable) new ArrayList<>(elegidos));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_listado_domicilios, menu);
        // The confirm item is the only way to return several addresses, so it shows only in
        // multiple mode.
        menu.findItem(R.id.action_confirmar_domicilios).setVisible(multiplesParadas);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirmar_domicilios) {
            devolverSeleccionados();
            return true;
        }
        // Items other than confirm go to MenuHelper first; the default handling runs only if
        // MenuHelper returns false.
        return MenuHelper.handleOnItemSelected(item, this) || super.onOptionsItemSelected(item);
    }
}
