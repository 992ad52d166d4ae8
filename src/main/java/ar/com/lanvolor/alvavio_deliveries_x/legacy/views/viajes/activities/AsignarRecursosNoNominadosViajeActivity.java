/*
 * Lets the user set quantities of non-nominated resource types for the trip whose IdViaje arrives
 * in the Intent, then posts them to the server. The rows come from one of two sources, chosen by
 * the session flag ChequearRecursoPropietario. Without the flag, the types from Maquina are loaded
 * locally with zero quantities. With it, a server call returns the types along with their owner
 * clients, and the client list used for filtering is built from that. The single list
 * recursosAgregar is shared by the recycler adapter, the filter autocomplete and the payload
 * builder. A filter dialog opened from the menu narrows the displayed rows into recursosFiltrados
 * and leaves a chip that can reopen the dialog or drop the filter.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cliente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.AgregarRecursosNoNominadosAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields filled in onCreate or in the owner request's response
 * handler, so every later step assumes that loading has finished.
 */
public class AsignarRecursosNoNominadosViajeActivity extends BaseActivity {

    /**
     * One row per resource type. cantidad is what gets submitted, and clientes_propietarios is
     * what the client filter matches against.
     */
    public static class RecursoNoNominadoRow implements Serializable {
        public TipoRecurso tr;
        /**
         * Only rows with cantidad greater than zero are sent by getJsonParams or counted by
         * existenRecursosParaAsignar.
         */
        public int cantidad;
        /**
         * Empty in local mode. In owner mode the entries are the same objects held in the clientes
         * list, except for rows without owners, which get their own SIN_PROPIETARIO entry.
         */
        public List<Cliente> clientes_propietarios;

        @Override
        public String toString(){
            // The ArrayAdapter of the filter autocomplete renders each row through this text, so
            // suggestions and the restored field text show the description.
            return tr.getDescripcion();
        }
    }

    /**
     * Sentinel client id for the "show all" choice. It is also the default client passed when the
     * filter is opened from the menu.
     */
    public static int MOSTRAR_TODO = -2;
    /**
     * Sentinel client id shared by the "without owners" spinner choice and the per-row
     * placeholder, so comparing ids links them.
     */
    public static int SIN_PROPIETARIO = -3;
    private RecyclerView rvSeleccionados;
    /**
     * Master list. The same instance is given to the adapter and to the autocomplete, so it must
     * be filled before cargarAdapter runs.
     */
    private List<RecursoNoNominadoRow> recursosAgregar;
    /**
     * Cleared and refilled on each filter that has criteria, then shown by the adapter in place of
     * the master list.
     */
    private List<RecursoNoNominadoRow> recursosFiltrados;
    /**
     * Spinner source, filled only in owner mode. Its first two entries are always the MOSTRAR_TODO
     * and SIN_PROPIETARIO pseudo clients.
     */
    private List<Cliente> clientes;
    private AgregarRecursosNoNominadosAdapter mAdapter;
    /**
     * Last row picked from the autocomplete suggestions. It survives between dialog openings and
     * is only reset to null when the filter text is empty.
     */
    private RecursoNoNominadoRow recurso_filter;
    private View mLoadingForm,mContentForm;
    private int IdViaje;
    private ChipGroup chipGroup;
    /**
     * Read once in onCreate. It chooses the row source, enables the client spinner and is passed
     * to the adapter.
     */
    private boolean chequear_propietarios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asignar_recursos_no_nominados_viaje);

        Toolbar toolbar = (Toolbar)findViewById(R.id.asignar_recursos_toolbar);
        toolbar.setTitle(getString(R.string.action_asignar_recursos_no_nominados));
        setSupportActionBar(toolbar);

        Intent data = getIntent();
        // Falls back to -1 when the caller omits the extra, and that value is sent unchanged in
        // both requests.
        IdViaje = data.getIntExtra("IdViaje",-1);

        rvSeleccionados = findViewById(R.id.rv_no_nominados_seleccionados);
        mLoadingForm = findViewById(R.id.asignar_no_nominados_loading_form);
        mContentForm = findViewById(R.id.ll_contenedor_asignar_no_nominados);
        chipGroup = findViewById(R.id.filter_row_chip_group_recursos_nn);

        recursosAgregar = new ArrayList<>();
        recursosFiltrados = new ArrayList<>();
        clientes = new ArrayList<>();

        setBaseview(mContentForm);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.activity_asignar_recursos_no_nominados_continuar);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires server API version 10.80.32 or newer
                if ( !RequestUtils.isMajor(10,80,32)){
                    showMsg(getString(R.string.error_version_server));
                } else if ( ! existenRecursosParaAsignar()){
                    showMsg(getString(R.string.wrn_agregar_recurso_no_nominado));
                } else {
                    // Only rows with a positive quantity go into the payload, so the check above
                    // guarantees at least one entry in recursos.
                    final JSONObject jparams = getJsonParams();
                    UI.mostrarCargando(true,AsignarRecursosNoNominadosViajeActivity.this,mLoadingForm,mContentForm);
                    JSONReq jsObjRequest = new JSONReq(RequestUtils.makeUrl("asignarViajeTiposRecurso"),
                            jparams,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    RequestUtils.check_response(response);
                                    JSONObject d = response.optJSONObject("d");
                                    if ( d != null){
                                        // Three outcomes: a server error shows ErrorMessage or a
                                        // generic text; a warning opens the dialog with
                                        // WarningMessage; otherwise the dialog opens with the
                                        // success text and no title.
                                        if ( d.optBoolean("HasError") ){
                                            showMsg(d.optString("ErrorMessage",getResources().getString(R.string.error_en_el_servidor)));
                                        } else {
                                            boolean hasWarning = d.optBoolean("HasWarning");
                                            String wrnMsg = hasWarning ? d.optString("WarningMessage") : getString(R.string.msg_recursos_asignados_ok);
                                            launchDialogRecursosAgregados(hasWarning,wrnMsg);
                                        }
                                    } else {
                                        showMsg(getString(R.string.error_al_procesar));
                                    }
                                    // Reached on every path of this handler, so the call with true
                                    // made before the request is always matched by one with false.
                                    UI.mostrarCargando(false,AsignarRecursosNoNominadosViajeActivity.this,mLoadingForm,mContentForm);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On a transport failure no dialog opens and the activity
                                    // stays open with the entered quantities intact.
                                    RequestUtils.manageServerErrors(context, error);
                                    UI.mostrarCargando(false,AsignarRecursosNoNominadosViajeActivity.this,mLoadingForm,mContentForm);
                                }
                            });
                    // The request runs asynchronously; the listeners above run later, after
                    // onClick has returned.
                    RequestManager.getInstance().queue().add(jsObjRequest);
                }
            }
        });

        SharedPreferences sp = getSharedPreferences("user_session", MODE_PRIVATE);
        // Defaults to false, so a missing preference selects the local list without owners.
        chequear_propietarios = sp.getBoolean("ChequearRecursoPropietario",false);
        if ( ! chequear_propietarios){
            // Local mode: each type starts at zero, so nothing is sent until the user raises a
            // quantity, and the adapter can be built at once.
            for (TipoRecurso tr: Maquina.getTiposRecursosNoNominados()){
                RecursoNoNominadoRow item = new RecursoNoNominadoRow();
                item.tr = tr;
                item.cantidad = 0;
                item.clientes_propietarios = new ArrayList<>();
                recursosAgregar.add(item);
            }
            cargarAdapter();
        } else {
            // Owner mode: the adapter is created only inside the response handler. If the request
            // fails, mAdapter stays null until the filter OK button creates it.
            cargarRecursosNoNominadosPropietarios();
        }
    }

    @Override
    protected void setBaseview(View vistabase) {
        // Keeps the content container as baseview instead of the activity root.
        this.baseview = vistabase;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // Refresh is hidden and filter shown, so action_filter is the one item handled locally in
        // onOptionsItemSelected.
        menu.findItem(R.id.action_bar_refresh).setVisible(false);
        menu.findItem(R.id.action_filter).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ( item.getItemId() == R.id.action_filter ){
            // Opens the filter with no preset: no type id (-1), empty text and the MOSTRAR_TODO
            // client.
            launchDialogFilter(-1,"",MOSTRAR_TODO);
            return true;
        }
        // All other menu items are delegated to the shared helper.
        return MenuHelper.handleOnItemSelected(item,this);
    }

    /**
     * Returns true at the first row with a positive quantity. An empty list or all zero or
     * negative quantities yields false.
     */
    private boolean existenRecursosParaAsignar(){
        boolean ret = false;
        for (RecursoNoNominadoRow item: recursosAgregar){
            if ( item.cantidad > 0 ){
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Builds a new adapter on the master list each time it is called, replacing any previous one
     * on the RecyclerView.
     */
    private void cargarAdapter(){
        mAdapter = new AgregarRecursosNoNominadosAdapter(context,recursosAgregar, chequear_propietarios);
        rvSeleccionados.setHasFixedSize(true);
        rvSeleccionados.setLayoutManager(new LinearLayoutManager(this));
        rvSeleccionados.setAdapter(mAdapter);
    }

    /**
     * Example: IdViaje 15 with rows of quantity 2 and 0 produces
     * {"IdViaje":15,"recursos":[{"IdTipoRecurso":…,"Descripcion":…,"Cantidad":2}]}. If a put
     * throws, the message is shown and null is returned.
     */
    private JSONObject getJsonParams(){
        JSONObject jparams = new JSONObject();
        try {
            jparams.put("IdViaje",IdViaje);
            JSONArray jRecursos = new JSONArray();
            for (RecursoNoNominadoRow item: recursosAgregar){
                if ( item.cantidad > 0 ){
                    JSONObject jrecurso = new JSONObject();
                    jrecurso.put("IdTipoRecurso",item.tr.getIdTipoRecurso());
                    jrecurso.put("Descripcion",item.tr.getDescripcion());
                    jrecurso.put("Cantidad",item.cantidad);
                    jRecursos.put(jrecurso);
                }
            }
            jparams.put("recursos",jRecursos);
        } catch (Exception ex){
            jparams = null;
            showMsg(getString(R.string.error_al_procesar));
        }
        return jparams;
    }

    private void cargarRecursosNoNominadosPropietarios(){
        // Same server version gate as the submit button. When it fails, no request is made and the
        // list stays without an adapter.
        if ( ! RequestUtils.isMajor(10,80,32)){
            showMsg(getString(R.string.error_version_server));
        } else {
            JSONObject jparams = new JSONObject();
            try {
                jparams.put("IdViaje", this.IdViaje);
                UI.mostrarCargando(true,this,mLoadingForm,mContentForm);
                JSONReq jsObjRequest_ = new JSONReq(RequestUtils.makeUrl("obtenerTiposRecursoNoNominadosClientesViaje"),
                        jparams,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                RequestUtils.check_response(response);
                                JSONArray jClientesPropietarios = response.optJSONArray("d");
                                if (jClientesPropietarios != null) {
                                    // The two pseudo clients are added before any real owner, so
                                    // they sit at spinner positions 0 and 1.
                                    Cliente todos = new Cliente();
                                    todos.setIdCliente(MOSTRAR_TODO);
                                    todos.setRazonSocial(getString(R.string.show_all));
                                    Cliente sin_propietarios = new Cliente();
                                    sin_propietarios.setIdCliente(SIN_PROPIETARIO);
                                    sin_propietarios.setRazonSocial(getString(R.string.sin_propietarios));
                                    clientes.add(todos);
                                    clientes.add(sin_propietarios);
                                    for (int i = 0; i < jClientesPropietarios.length(); i++) {
                                        JSONObject jrecurso = jClientesPropietarios.optJSONObject(i);
                                        // Missing fields default to -1, an empty string and zero.
                                        // Cantidad lets the server prefill quantities.
                                        int IdTipoRecurso = jrecurso.optInt("IdTipoRecurso", -1);
                                        String Descripcion = jrecurso.optString("Descripcion", "");
                                        int Cantidad = jrecurso.optInt("Cantidad", 0);
                                        JSONArray jClientes = jrecurso.optJSONArray("ClientesPropietarios");
                                        List<Cliente> clientes_propietarios = new ArrayList<>();
                                        if (jClientes != null && jClientes.length() > 0) {
                                            for (int j = 0; j < jClientes.length(); j++) {
                                                JSONObject jCliente = jClientes.optJSONObject(j);
                                                int IdCliente = jCliente.optInt("IdCliente", -1);
                                                boolean existe = false;
                                                // Deduplicates by IdCliente against the shared list.
                                                // For example, client 7 owning two types is created
                                                // once, and both rows hold the same object, which is
                                                // also listed only once in the spinner.
                                                for (Cliente cliente : clientes) {
                                                    if (cliente.getIdCliente() == IdCliente) {
                                                        clientes_propietarios.add(cliente);
                                                        existe = true;
                                                        break;
                                                    }
                                                }
                                                if (existe) {
                                                    continue;
                                                }
                                                String cliente_nombre = jCliente.optString("RazonSocial", "");
                                                Cliente cliente = new Cliente();
                                                cliente.setIdCliente(IdCliente);
                                                cliente.setRazonSocial(cliente_nombre);
                                                clientes.add(cliente);
                                                clientes_propietarios.add(cliente);
                                            }
                                        } else {
                                            Cliente sin_propietario = new Cliente();
                                            sin_propietario.setIdCliente(SIN_PROPIETARIO);
                                            sin_propietario.setRazonSocial(getString(R.string.sin_propietarios));
                                            clientes_propietarios.add(sin_propietario);
                                        }
                                        RecursoNoNominadoRow recurso = new RecursoNoNominadoRow();
                                        TipoRecurso tr = new TipoRecurso();
                                        tr.setIdTipoRecurso(IdTipoRecurso);
                                        tr.setDescripcion(Descripcion);
                                        recurso.tr = tr;
                                        recurso.cantidad = Cantidad;
                                        recurso.clientes_propietarios = clientes_propietarios;
                                        // Rows keep the server's order, which is also the order
                                        // the autocomplete and the id lookup in launchDialogFilter
                                        // walk.
                                        recursosAgregar.add(recurso);
                                    }
                                } else {
                                    // With no array in the response the list stays empty, but the
                                    // adapter below is still created so the screen shows an empty
                                    // list.
                                    showMsg(getString(R.string.error_al_procesar));
                                }
                                // Called after the loop so the adapter is built over the complete
                                // list.
                                cargarAdapter();
                                UI.mostrarCargando(false,AsignarRecursosNoNominadosViajeActivity.this,mLoadingForm,mContentForm);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                RequestUtils.manageServerErrors(context, error);
                                UI.mostrarCargando(false,AsignarRecursosNoNominadosViajeActivity.this,mLoadingForm,mContentForm);
                            }
                        });
                RequestManager.getInstance().queue().add(jsObjRequest_);
            } catch (Exception e) {
                showMsg(getString(R.string.error_al_procesar));
            }
        }
    }

    /**
     * The title is shown only for warnings. The OK button alone sets RESULT_OK and closes the
     * activity, so dismissing the dialog another way keeps the screen open.
     */
    private void launchDialogRecursosAgregados(boolean hasWrn, String msg){
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_recursos_nn_asignados_wrn, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        TextView tvTitle = (TextView)dialogView.findViewById(R.id.recurso_nn_asignado_wrn_title);
        TextView tvMsg = (TextView)dialogView.findViewById(R.id.recurso_nn_asignado_wrn_msg);
        Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok_dialog_recursos_nn_wrn);
        if ( hasWrn) {
            tvTitle.setText(getString(R.string.msg_recursos_nn_asignado_wrn));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMsg.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        dialogBuilder.show();
    }

    /**
     * The arguments preset the dialog: a positive idTipoRecurso restores that row's description,
     * otherwise descripcion_tr is written as typed, and idCliente selects the spinner entry.
     */
    private void launchDialogFilter(final int idTipoRecurso, final String descripcion_tr, final int idCliente){
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_filtrar_recursos_no_nominados, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.txt_filtrar));
        dialogBuilder.setView(dialogView);
        final AutoCompleteTextView ac_tipo_recurso = (AutoCompleteTextView)dialogView.findViewById(R.id.ac_dialog_nn_filter_tipo_recurso);
        final Spinner sp_clientes = (Spinner)dialogView.findViewById(R.id.sp_dialog_nn_filter_cliente);
        Button btnOk = (Button)dialogView.findViewById(R.id.btn_ok_dialog_filter_recurso_nn);
        Button btnCancel = (Button)dialogView.findViewById(R.id.btn_cancel_dialog_filter_recurso_nn);

        ArrayAdapter<RecursoNoNominadoRow> autocomplete_adapter = new ArrayAdapter<RecursoNoNominadoRow>(this,android.R.layout.simple_dropdown_item_1line,recursosAgregar);
        autocomplete_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ac_tipo_recurso.setAdapter(autocomplete_adapter);
        ac_tipo_recurso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set only when a suggestion is picked. Typing text alone leaves the previous pick
                // in place.
                recurso_filter = (RecursoNoNominadoRow) parent.getItemAtPosition(position);
            }
        });

        // Searches by id to find the row's position in the master list, which is also its position
        // in the autocomplete adapter.
        if ( idTipoRecurso > 0 ) {
            int i = 0;
            for (RecursoNoNominadoRow item: recursosAgregar){
                if ( item.tr.getIdTipoRecurso() == idTipoRecurso ){
                    break;
                }
                i++;
            }
            ac_tipo_recurso.setText(autocomplete_adapter.getItem(i).toString());
            autocomplete_adapter.getFilter().filter(null);
        } else {
            ac_tipo_recurso.setText(descripcion_tr);
        }

        // Without owner mode the spinner has no adapter and is hidden, so getSelectedItem returns
        // null and the client criterion is skipped.
        if ( chequear_propietarios ){
            ArrayAdapter<Cliente> spinner_clientes = new ArrayAdapter<Cliente>(this,android.R.layout.simple_dropdown_item_1line,clientes);
            spinner_clientes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_clientes.setAdapter(spinner_clientes);
            // For MOSTRAR_TODO the default selection is kept, which is position 0, the "show all"
            // pseudo client.
            if ( idCliente != MOSTRAR_TODO ){
                int i = 0;
                for (Cliente cliente: clientes){
                    if ( cliente.getIdCliente() == idCliente){
                        break;
                    }
                    i++;
                }
                sp_clientes.setSelection(i);
            }
        } else {
            sp_clientes.setVisibility(View.GONE);
        }

        // Created rather than shown directly, so both button handlers can dismiss this instance.
        final AlertDialog dialog_filter = dialogBuilder.create();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_filter.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowercased so that both the comparison and the substring match below ignore
                // case.
                String tipo_recurso_texto = ac_tipo_recurso.getText().toString().toLowerCase();
                Cliente cliente_selec = (Cliente)sp_clientes.getSelectedItem();
                int tr_nombre_filter = -1;
                int tr_id_filter = -1;
                boolean has_name_filter = true;
                // Clearing the text also forgets the picked suggestion.
                if ( tipo_recurso_texto.equals("") ) recurso_filter = null;
                if ( recurso_filter != null ){
                    tr_id_filter = recurso_filter.tr.getIdTipoRecurso();
                    // has_name_filter is false only when the text still equals the picked row's
                    // description. For example, picking "Pallet" leaves "pallet", so the chip
                    // stores the row id; editing it to "pal" makes it true and the chip keeps only
                    // the text.
                    has_name_filter = ! recurso_filter.tr.getDescripcion().toLowerCase().equals(tipo_recurso_texto);
                }
                // Covers owner mode when the load request failed before any adapter existed.
                if ( mAdapter == null ){
                    cargarAdapter();
                }
                recursosFiltrados.clear();
                // No criteria at all restores the full list and removes the chip.
                if ( recurso_filter == null && tipo_recurso_texto.equals("") && ( cliente_selec == null || cliente_selec.getIdCliente() == MOSTRAR_TODO ) ){
                    mAdapter.setItems(recursosAgregar);
                    chipGroup.removeAllViews();
                } else {
                    for (RecursoNoNominadoRow item : recursosAgregar) {
                        boolean cumple_filtro = true;
                        // Matching is by substring even when a suggestion was picked, so "pal"
                        // keeps both "Pallet grande" and "Pallet chico".
                        if ( ! tipo_recurso_texto.equals("") && ! item.tr.getDescripcion().toLowerCase().contains(tipo_recurso_texto) ) {
                            cumple_filtro = false;
                        }
                        // A row passes the client criterion only if one of its owners has the
                        // selected id. SIN_PROPIETARIO matches the placeholder of rows without
                        // owners.
                        if ( cumple_filtro && cliente_selec != null && cliente_selec.getIdCliente() != MOSTRAR_TODO ){
                            boolean tiene_cliente = false;
                            for(Cliente cliente : item.clientes_propietarios){
                                if ( cliente.getIdCliente() == cliente_selec.getIdCliente() ){
                                    tiene_cliente = true;
                                    break;
                                }
                            }
                            if ( !tiene_cliente ){
                                cumple_filtro = false;
                            }
                        }
                        if ( cumple_filtro ){
                            agregarTipoRecursoFiltrado(item);
                        }
                    }
                    // The adapter now shows the filtered list, even when nothing matched and it is
                    // empty.
                    mAdapter.setItems(recursosFiltrados);
                    tr_nombre_filter = has_name_filter ? -1 : tr_id_filter;
                    // Without the spinner, cliente_selec is null, so the chip records
                    // MOSTRAR_TODO.
                    int cliente_filter = cliente_selec != null ? cliente_selec.getIdCliente() : MOSTRAR_TODO;
                    addChipView(tr_nombre_filter,tipo_recurso_texto, cliente_filter);
                }
                dialog_filter.dismiss();
            }
        });

        dialog_filter.show();
    }

    /**
     * Linear check by type id that keeps the first row with a given id. The dialog only adds from
     * the master list, so a row appears at most once.
     */
    private void agregarTipoRecursoFiltrado(RecursoNoNominadoRow filtro){
        boolean existe = false;
        for (RecursoNoNominadoRow item: recursosFiltrados){
            if ( item.tr.getIdTipoRecurso() == filtro.tr.getIdTipoRecurso() ){
                existe = true;
                break;
            }
        }
        if ( ! existe ){
            recursosFiltrados.add(filtro);
        }
    }

    /**
     * Keeps at most one chip by clearing the group first. Tapping the chip reopens the dialog
     * preset with the captured criteria.
     */
    private void addChipView(final int idTipoRecurso, final String descripcion_tr, final int idCliente){
        chipGroup.removeAllViews();
        Chip chip = new Chip(context);
        chip.setText(getString(R.string.filter_applied));
        chip.setClickable(true);
        chip.setFocusable(true);
        chip.setCloseIconVisible(true);
        chip.setCloseIconTintResource(R.color.colorBlue_x);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchDialogFilter(idTipoRecurso,descripcion_tr,idCliente);
            }
        });
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the chip and shows the full list again, but leaves recurso_filter and
                // recursosFiltrados as they were.
                if (v instanceof Chip){
                    Chip chip = (Chip)v;
                    chipGroup.removeView(chip);
                }
                mAdapter.setItems(recursosAgregar);
            }
        });
        chipGroup.addView(chip);
    }
}
