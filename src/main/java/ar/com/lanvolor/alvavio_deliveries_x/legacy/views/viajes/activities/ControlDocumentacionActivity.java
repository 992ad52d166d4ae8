/*
 * Shows the controllable documents of a trip, or of a single stop when the soloParada extra is
 * set, and lets the user filter them and move them through the state transitions held by Maquina.
 * onResume requests the list from the server, and cargarListaDocumentos fills the adapter, the
 * derived client list and the RecyclerView. A single change runs from launchDialogCambioEstadoVCD
 * through the state picker or the bottom-sheet form to performChangeStatusControlDocument. That
 * call may first collect photos through MaquinaTransactionExecutor and then send the change in
 * cambiarEstadoVCD. A bulk change goes from launchCambioEstadoMasivo through onItemClick to
 * cambiarEstadoMasivoVCD. Both kinds end in manageChangeStatusResult, which reloads the list and
 * clears the pending fields vcdNuevoEstado, actualizarCamposVCD and selectAll, which are shared
 * between form submission and server response.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cliente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoViaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeControlDocumentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.maquina.MaquinaTransactionExecutor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.ControlDocumentacionAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.EstadosViajeControlDocumentacionAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ControlDocumentacionActivity extends BaseActivity implements ControlDocumentacionAdapter.OnChangeStatusListener, MaquinaTransactionExecutor.OnFlagsFinishListener, EstadosViajeControlDocumentacionAdapter.OnItemClicked {


    /**
     * Read from intent extras in onCreate and left at -1 when the extra is absent. Only positive
     * values are forwarded to NuevoDocumentoControlActivity.
     */
    private int IdViaje;
    private int IdParada;

    /**
     * Swapped with mContentForm through UI.mostrarCargando: true while a state change is in
     * flight, false once it answers or fails.
     */
    private View mLoadingForm;
    private View mContentForm;

    /**
     * Stays false unless IdViaje is positive and the session permission allows it. It decides
     * whether the add-document menu item is shown.
     */
    private boolean puedeAgregarDocumentos;
    /**
     * Tracks which action the check-all menu item performs next. It is reset to false after every
     * bulk or single change response, and after a bulk error.
     */
    private boolean selectAll;

    /**
     * Holds at most one chip describing the active filter, because addChipView empties the group
     * before adding.
     */
    private ChipGroup chipGroup;

    private ControlDocumentacionAdapter adapter;
    private MaquinaTransactionExecutor executor;

    /**
     * Full server list, replaced on every load and used as the source for filtering and for
     * restoring the unfiltered view. It is null until the first successful response.
     */
    private List<ViajeControlDocumentacion> documentacionControlableViaje;
    /**
     * First entry is a placeholder with id -1 meaning "all clients", followed by each distinct
     * client found in the documents.
     */
    private List<Cliente> clientesViaje;
    /**
     * State picked from the filter's autocomplete list. It persists between dialog openings until
     * the state text is cleared.
     */
    private Maquina.EstadoViajeControlDocumentacion evcd_seleccionado_filter;
    /**
     * Checked documents captured by launchCambioEstadoMasivo and sent by onItemClick when the
     * picker was opened in bulk mode.
     */
    private List<ViajeControlDocumentacion> documentosCambioMasivo = null;

    /**
     * Reused buffer for filter results: cleared on each OK of the filter dialog and handed to the
     * adapter as the same instance.
     */
    private final List<ViajeControlDocumentacion> documentosFiltrados = new ArrayList<>();
    /**
     * Kept so onItemClick can reach the dialog fragment built from this same adapter and dismiss
     * it.
     */
    private EstadosViajeControlDocumentacionAdapter adapterEstados;

    /**
     * Pending single change built by the form or by onItemClick. cambiarEstadoVCD reads it and
     * manageChangeStatusResult uses it to register photos, so it must stay set until the server
     * answers.
     */
    private ViajeControlDocumentacion vcdNuevoEstado;
    /**
     * Photo paths of the pending single change, stored by cambiarEstadoVCD and registered only
     * after a response without HasError.
     */
    private List<String> fotosPath;
    /**
     * Sent as "actualizarCampos": true only when the form's extra options were open, so the typed
     * amounts, number and observations count.
     */
    private boolean actualizarCamposVCD;

    /**
     * Selects which endpoint loads the list: by stop when true, by trip otherwise.
     */
    private boolean soloParada;
    /**
     * When true, cantidadIngresadaCorrecta accepts any amount. It is computed once from the
     * operation id in onCreate.
     */
    private boolean cantidadesLibres;


    //region Constantes estados documentos de control
    public static final int ID_ESTADO_INICIAL = 1;
    /**
     * State ids compared against server state ids. Each plain/_P pair is handled together in the
     * quantity checks and in the switches of the change form.
     */
    public static final int ID_ESTADO_RECIBIDO = 2;
    public static final int ID_ESTADO_RECIBIDO_P = 3;
    public static final int ID_ESTADO_PRESENTADO = 4;
    public static final int ID_ESTADO_PRESENTADO_P = 5;
    public static final int ID_ESTADO_RENDIDO = 6;
    public static final int ID_ESTADO_RENDIDO_P = 7;
    public static final int ID_ESTADO_ANULADO = 8;
    //endregion


    @Override
    protected void onCreate(Bundle savedInstance) {

        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_control_documentacion);

        final int idOperacion;
        Intent intent = getIntent();

        // Missing extras yield -1, which the menu and request code treat as "no stop" or "no
        // trip".
        IdParada = intent.getIntExtra("IdParada", -1);
        IdViaje = intent.getIntExtra("IdViaje", -1);
        soloParada = intent.getBooleanExtra("soloParada", false);

        idOperacion = intent.getIntExtra("IdOperacion", -1);
        int idTipoViaje = intent.getIntExtra("IdTipoViaje", -1);

        boolean hasBtnContinue = intent.getBooleanExtra("MostrarContinuar", false);
        // Session-wide permission. It is combined with the trip type's own flag when a trip type
        // id is given.
        boolean _puedeAgregarDocumentos = getSharedPreferences("user_session", MODE_PRIVATE).getBoolean("PermiteAgregarDocumentosControlables", false);

        // Puede agregar documentos solo si el viaje existe, y tiene permiso
        if (IdViaje > 0) {

            // With a known trip type, adding needs both the session permission and the type's
            // permission. If getTipoViaje returns null the flag stays false.
            if (idTipoViaje > 0) {

                Maquina maquina = UNIApp.getMaquina();
                TipoViaje tipoViaje = maquina.getTipoViaje(idTipoViaje);

                if (tipoViaje != null) {
                    puedeAgregarDocumentos = _puedeAgregarDocumentos && tipoViaje.isPermiteAgregarDocumentosControlables();
                }

            } else {
                // Without a trip type id only the session permission counts.
                puedeAgregarDocumentos = _puedeAgregarDocumentos;
            }
        }

        Toolbar toolbar = findViewById(R.id.control_documentacion_toolbar);
        toolbar.setTitle(getString(R.string.txt_documentation_control));
        setSupportActionBar(toolbar);

        FloatingActionButton buttonContinuar = findViewById(R.id.activity_ctrl_doc_continuar);
        // The continue button is shown only when the caller passed MostrarContinuar.
        buttonContinuar.setVisibility(hasBtnContinue ? View.VISIBLE : View.GONE);

        buttonContinuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Returns RESULT_OK with an empty intent so the caller knows the user finished the
                // control step.
                ControlDocumentacionActivity.this.setResult(RESULT_OK, new Intent());
                ControlDocumentacionActivity.this.finish();
            }

        });

        mLoadingForm = findViewById(R.id.vcd_loading_form);
        mContentForm = findViewById(R.id.ll_contenedor_vcd);

        chipGroup = findViewById(R.id.filter_row_chip_group_doc_ctrl);
        // The list field is still null here. The adapter gets real items through setItems once
        // cargarListaDocumentos runs.
        adapter = new ControlDocumentacionAdapter(this, this, documentacionControlableViaje);

        // Stores the content form as the base view used by BaseActivity.
        setBaseview(mContentForm);

        selectAll = false;
        // Must run after the intent is read, because it needs the operation id.
        definirValidarCantidadesLibres(idOperacion);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Shows the content form. The list is then refreshed on every resume, so returning from
        // the new-document screen or from photo capture reloads the documents.
        UI.mostrarCargando(false, ControlDocumentacionActivity.this, mLoadingForm, mContentForm);

        if (soloParada) {

            cargarDocumentacionParada();
        } else {

            cargarDocumentacionViaje();
        }
    }

    @Override
    protected void setBaseview(View baseview) {
        // Only records the view. No other setup happens here.
        this.baseview = baseview;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_action_bar, menu);

        // Refresh is hidden; the filter action is always shown in the bar.
        menu.findItem(R.id.action_bar_refresh).setVisible(false);

        menu.findItem(R.id.action_filter).setVisible(true);
        menu.findItem(R.id.action_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The add-document action appears only when puedeAgregarDocumentos was granted in
        // onCreate.
        if (puedeAgregarDocumentos) {

            menu.findItem(R.id.action_add_paradaitem).setVisible(true);
            menu.findItem(R.id.action_add_paradaitem).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        }

        // Check-all and bulk-change actions are shown only when RequestUtils.isMajor(10, 80, 24)
        // holds. The same check is repeated when the bulk action runs.
        if (RequestUtils.isMajor(10, 80, 24)) {

            menu.findItem(R.id.action_check_all).setVisible(true);
            menu.findItem(R.id.action_check_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            MenuItem item = menu.findItem(R.id.action_done_all);
            item.setVisible(true);
            item.setTitle(getString(R.string.cambio_de_estado_masivo));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_add_paradaitem) {

            // Only positive ids are put as extras. The list reloads in onResume after the
            // new-document screen returns.
            Intent intent = new Intent(context, NuevoDocumentoControlActivity.class);

            if (IdParada > 0) intent.putExtra("IdParada", IdParada);

            if (IdViaje > 0) intent.putExtra("IdViaje", IdViaje);

            startActivityForResult(intent, Constants.REQ_NEW_CONTROL_DOCUMENT);

            return true;
        }

        if (item.getItemId() == R.id.action_check_all) {

            // Alternates between selecting and unselecting every row of the adapter. The flag is
            // flipped afterwards, so the next press does the opposite.
            if (selectAll) {

                adapter.unselectAll();
            } else {

                adapter.selectAll();
            }

            selectAll = !selectAll;

            return true;
        }

        if (item.getItemId() == R.id.action_done_all) {

            // Re-evaluates the version check at press time and shows the server-version error
            // instead of starting the bulk flow.
            if (RequestUtils.isMajor(10, 80, 24)) {

                launchCambioEstadoMasivo();
            } else {

                showMsg(getString(R.string.error_version_server));
            }

            return true;
        }

        if (item.getItemId() == R.id.action_filter) {

            // Opens the filter dialog with no document number, no preselected state or client
            // (-1), and empty state text.
            launchFilterDialog("", -1, "", -1);

            return true;
        }

        // Any other item is handled by the shared menu helper.
        return MenuHelper.handleOnItemSelected(item, this);
    }


    /**
     * Replaces the filter chips with one chip that remembers the applied filter. Tapping the chip
     * reopens the dialog prefilled with those values, and closing it restores the full list.
     */
    private void addChipView(final String nroDocumento, final int idEstado, final String estadoTexto, final int idCliente) {

        // Clearing first keeps at most one filter chip, even when filters are applied repeatedly.
        chipGroup.removeAllViews();

        final Chip chip = new Chip(context);
        chip.setText(getString(R.string.filter_applied));
        chip.setClickable(true);
        chip.setFocusable(true);
        chip.setCloseIconVisible(true);

        chip.setCloseIconTintResource(R.color.colorBlue_x);

        chip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                launchFilterDialog(nroDocumento, idEstado, estadoTexto, idCliente);
            }
        });

        chip.setOnCloseIconClickListener(c -> {

            if (c instanceof Chip) {

                Chip chipCerrado = (Chip) c;

                chipGroup.removeView(chipCerrado);
            }

            // Closing the chip shows the unfiltered server list again; documentosFiltrados is left
            // as is.
            adapter.setItems(documentacionControlableViaje);
        });

        chipGroup.addView(chip);
    }

    /**
     * Builds the filter dialog, prefilled from the given values, and applies the filter to
     * documentacionControlableViaje on OK. An idEstado or idCliente of -1 means nothing is
     * preselected.
     */
    private void launchFilterDialog(String nroDocumento, int idEstado, String estadoTexto, int idCliente) {

        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_filter_documentation_control, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.txt_filtrar));
        builder.setView(dialogLayout);

        int cont;

        Maquina maquina = UNIApp.getMaquina();
        List<Maquina.EstadoViajeControlDocumentacion> estados = maquina.estadosViajeControlDocumentacion();

        AutoCompleteTextView ac_estados = dialogLayout.findViewById(R.id.ac_dialog_filter_estado_vcd);
        EditText etNroDocumento = dialogLayout.findViewById(R.id.et_dialog_filter_nro_doc);
        Button btnOk = dialogLayout.findViewById(R.id.btn_ok_dialog_filter_vcd);
        Button btnCancel = dialogLayout.findViewById(R.id.btn_cancel_dialog_filter_vcd);

        Spinner spinnerClientes = dialogLayout.findViewById(R.id.sp_dialog_filter_cliente_vcd);

        // Número de documento
        if (!nroDocumento.equals("")) etNroDocumento.setText(nroDocumento);

        // The client spinner is shown only when there is more than the "all clients" placeholder,
        // that is, at least one real client.
        if (clientesViaje != null && clientesViaje.size() > 1) {

            spinnerClientes.setVisibility(View.VISIBLE);
            ArrayAdapter<Cliente> clientesArrayAdapter = new ArrayAdapter<>(ControlDocumentacionActivity.this, android.R.layout.simple_dropdown_item_1line, clientesViaje);
            clientesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerClientes.setAdapter(clientesArrayAdapter);

            if (idCliente > 0) {

                // cont ends at the index of the matching client. For example, clients
                // [placeholder, 12, 30] with idCliente 30 give cont 2, which becomes the spinner
                // selection.
                cont = 0;

                for (Cliente c : clientesViaje) {

                    if (c.getIdCliente() == idCliente) {

                        break;
                    }

                    cont++;
                }

                spinnerClientes.setSelection(cont);
            }
        }

        // This local adapter shadows the list adapter field, which is why the OK handler reaches
        // the list through ControlDocumentacionActivity.this.adapter.
        final ArrayAdapter<Maquina.EstadoViajeControlDocumentacion> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, estados);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ac_estados.setHint(getString(R.string.estado_documentos));
        ac_estados.setAdapter(adapter);
        ac_estados.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                // Picking from the dropdown stores the chosen state in the field. Typing alone
                // does not change it.
                evcd_seleccionado_filter = (Maquina.EstadoViajeControlDocumentacion) adapterView.getItemAtPosition(pos);
            }
        });

        if (idEstado > 0) {

            // Finds the index of the preselected state so its text can be shown. For example,
            // idEstado 4 at position 3 of estados gives cont 3.
            cont = 0;

            for (Maquina.EstadoViajeControlDocumentacion e : estados) {

                if (idEstado == e.IdEstadoViajeControlDocumentacion) {

                    break;
                }

                cont++;
            }

            ac_estados.setText(adapter.getItem(cont).toString());
            // setText on an AutoCompleteTextView starts filtering by that text; filter(null)
            // clears it so the dropdown again lists every state.
            adapter.getFilter().filter(null);

        } else {
            // Without a valid state id the free text from the previous filter is restored.
            ac_estados.setText(estadoTexto);
        }

        final AlertDialog dialog_filter = builder.create();

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (dialog_filter.isShowing()) {

                    dialog_filter.dismiss();
                }
            }

        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String nroDoc;
                String estadoDoc;
                int idEstadoDoc = -1;
                boolean estadoIncorrecto = false;

                Cliente cliente = null;

                nroDoc = etNroDocumento.getText().toString();
                // The state text is lower-cased so it can be compared with lower-cased
                // descriptions below.
                estadoDoc = ac_estados.getText().toString().toLowerCase();
                cliente = (Cliente) spinnerClientes.getSelectedItem();

                // Clearing the state text drops any state picked earlier, so an empty box means no
                // state filter.
                if (estadoDoc.equals("")) evcd_seleccionado_filter = null;

                if (evcd_seleccionado_filter != null) {

                    idEstadoDoc = evcd_seleccionado_filter.IdEstadoViajeControlDocumentacion;
                    // estadoIncorrecto becomes true when the text was edited after picking from
                    // the list. The chip then stores -1 as the id, and reopening shows the free
                    // text instead of the picked state.
                    estadoIncorrecto = !evcd_seleccionado_filter.Descripcion.toLowerCase().equals(estadoDoc);
                }

                documentosFiltrados.clear();

                // With no number, no real client and no state, the filter is removed: the chip is
                // cleared and the full list is shown.
                if (nroDoc.equals("") && (cliente == null || cliente.getIdCliente() <= 0) && evcd_seleccionado_filter == null && estadoDoc.equals("")) {

                    chipGroup.removeAllViews();
                    ControlDocumentacionActivity.this.adapter.setItems(documentacionControlableViaje);
                } else {

                    for (ViajeControlDocumentacion doc : documentacionControlableViaje) {

                        boolean cumple = true;

                        // Number matches are case-insensitive substrings. For example, "ab"
                        // matches "FAB-12".
                        if (!nroDoc.equals("") && !doc.getNroDocumento().toLowerCase().contains(nroDoc.toLowerCase())) {

                            cumple = false;
                        }

                        // The state matches when its description contains the typed text. For
                        // example, "rec" matches any description containing "rec".
                        if (cumple && !estadoDoc.equals("")) {

                            Maquina estadoVCDMaquina = UNIApp.getMaquina();
                            Maquina.EstadoViajeControlDocumentacion estadoVCD;

                            estadoVCD = estadoVCDMaquina.getEstadoViajeControlDocumentacion(doc.getIdEstadoViajeControlDocumentacion());

                            // Documents whose state id is not found in Maquina are excluded
                            // whenever a state filter is active.
                            if (estadoVCD == null || !estadoVCD.Descripcion.toLowerCase().contains(estadoDoc)) {

                                cumple = false;
                            }
                        }

                        // The placeholder client (id -1) applies no client restriction; only a
                        // positive id must equal the document's client.
                        if (cumple && (cliente != null && cliente.getIdCliente() > 0) && cliente.getIdCliente() != doc.getIdCliente()) {
                            cumple = false;
                        }

                        if (cumple) {

                            // Goes through the de-duplicating helper rather than adding directly.
                            agregarDocumentoFiltrado(doc);
                        }
                    }

                    ControlDocumentacionActivity.this.adapter.setItems(documentosFiltrados);
                    // The chip keeps the raw text, the state id (or -1 when the text was edited)
                    // and the client id, so reopening the dialog restores the same inputs.
                    addChipView(nroDoc, estadoIncorrecto ? -1 : idEstadoDoc, estadoDoc, cliente != null ? cliente.getIdCliente() : -1);
                }

                dialog_filter.dismiss();
            }

        });

        dialog_filter.show();
    }

    /**
     * Adds doc to documentosFiltrados unless a document with the same IdViajeControlDocumentacion
     * is already there. It scans the buffer linearly each time.
     */
    private void agregarDocumentoFiltrado(ViajeControlDocumentacion doc) {

        boolean agregado = false;

        for (ViajeControlDocumentacion dFiltrado : documentosFiltrados) {

            if (dFiltrado.getIdViajeControlDocumentacion() == doc.getIdViajeControlDocumentacion()) {
                agregado = true;
                break;
            }
        }

        if (!agregado) documentosFiltrados.add(doc);
    }

    /**
     * Starts a bulk change for the checked rows. It requires at least two rows, all in the same
     * state, and at least one transition out of that state before it opens the state picker.
     */
    private void launchCambioEstadoMasivo() {

        List<ViajeControlDocumentacion> checkedItems;

        checkedItems = adapter.getCheckedItems();
        // Stored before validation, so onItemClick always sees the latest checked set when the
        // picker reports a choice.
        documentosCambioMasivo = checkedItems;

        // Zero or one checked row shows a warning; the single-document flow handles one row.
        if (checkedItems.size() < 2) {

            showMsg(getString(R.string.msg_cambio_vcd_masivo_warning));
            return;
        }

        Maquina maquina = UNIApp.getMaquina();
        // The first row's state is the reference; any row with a different state id aborts with
        // the mixed-states message.
        Maquina.EstadoViajeControlDocumentacion estadoVCD = maquina.getEstadoViajeControlDocumentacion(checkedItems.get(0).getIdEstadoViajeControlDocumentacion());

        for (ViajeControlDocumentacion item : checkedItems) {

            if (item.getIdEstadoViajeControlDocumentacion() != estadoVCD.IdEstadoViajeControlDocumentacion) {

                showMsg(getString(R.string.msg_cambio_vcd_masivo_estados_diferentes));
                return;
            }
        }

        List<Maquina.EstadoViajeControlDocumentacionTransicion> transiciones = maquina.getTransicionesEstadoViajeControlDocumentacion(estadoVCD.IdEstadoViajeControlDocumentacion);

        if (transiciones.size() == 0) {

            showMsg(getString(R.string.msg_no_transiciones_evcd));
            return;
        }

        // A null document and document type plus all=true put the picker in bulk mode. Its choice
        // comes back to onItemClick with masivo set.
        launchDialogSeleccionProximoEstado(null, null, estadoVCD, transiciones, true);
    }

    /**
     * Parses the server response into the document list, rebuilds the client list, binds the
     * RecyclerView and clears any filter chip.
     */
    private void cargarListaDocumentos(JSONObject json) {

        boolean contiene;

        documentacionControlableViaje = ViajeControlDocumentacion.hydrateArray(json);

        // With an empty response only a toast is shown. The adapter and the client list keep their
        // previous contents.
        if (documentacionControlableViaje.size() == 0) {

            Toast.makeText(context, getString(R.string.error_no_doc_requerida_disponible), Toast.LENGTH_LONG).show();
            return;
        }

        // VES TODOS LOS CLIENTES
        if (clientesViaje == null) clientesViaje = new ArrayList<>();
        else clientesViaje.clear();

        // The placeholder goes first so the spinner defaults to "all clients" and the filter
        // treats its id -1 as no restriction.
        Cliente clienteTodos = new Cliente();
        clienteTodos.setIdCliente(-1);
        clienteTodos.setRazonSocial("- " + getString(R.string.cliente) + " -");
        clientesViaje.add(clienteTodos);

        for (ViajeControlDocumentacion doc : documentacionControlableViaje) {

            // Documents without a client are skipped, and each client id is added once with the
            // first document's business name. For example, documents for clients 7, 7 and 9 give
            // [placeholder, 7, 9].
            if (doc.getIdCliente() > 0) {
                Cliente cliente = new Cliente();
                cliente.setIdCliente(doc.getIdCliente());
                cliente.setRazonSocial(doc.getClienteRazonSocial());
                // The automatic state-change flag is copied from the document onto the derived
                // client.
                cliente.setCambioEstadoDocumentoControlableAutomatico(doc.isCambioEstadoAutomatico());

                contiene = false;

                for (Cliente clienteQuery : clientesViaje) {

                    if (clienteQuery.getIdCliente() == cliente.getIdCliente()) {

                        contiene = true;
                        break;
                    }
                }

                if (!contiene) clientesViaje.add(cliente);
            }
        }

        RecyclerView rvListado;

        // The RecyclerView is set up on every load and bound to the adapter created in onCreate.
        rvListado = findViewById(R.id.rv_documentation_ctrl_list);
        rvListado.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ControlDocumentacionActivity.this);
        rvListado.setLayoutManager(layoutManager);
        rvListado.setAdapter(adapter);

        // Showing the fresh full list while the chip is removed keeps the list and the chip
        // consistent after reloads.
        adapter.setItems(documentacionControlableViaje);
        chipGroup.removeAllViews();

        // Shows the content again after a reload started by a state change.
        UI.mostrarCargando(false, ControlDocumentacionActivity.this, mLoadingForm, mContentForm);
    }

    /**
     * Posts {"IdParada": IdParada} to obtenerDocumentacionControlableParada. A successful response
     * goes to cargarListaDocumentos, and errors go to RequestUtils.manageServerErrors.
     */
    private void cargarDocumentacionParada() {

        JSONObject body = new JSONObject();

        try {

            body.put("IdParada", IdParada);
        } catch (Exception e) {

            showMsg(getString(R.string.error_al_procesar));
            return;
        }

        JSONReq req = new JSONReq(RequestUtils.makeUrl("obtenerDocumentacionControlableParada"), body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {

                cargarListaDocumentos(json);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                RequestUtils.manageServerErrors(context, error);
            }
        });

        // The request runs asynchronously on the shared Volley queue; the listeners run later.
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Same flow as the stop version, but posts the trip id under the key "idViaje" to
     * obtenerDocumentacionControlableViaje.
     */
    private void cargarDocumentacionViaje() {

        JSONObject body = new JSONObject();

        try {

            body.put("idViaje", IdViaje);
        } catch (Exception e) {

            showMsg(getString(R.string.error_al_procesar));
            return;
        }

        JSONReq req = new JSONReq(RequestUtils.makeUrl("obtenerDocumentacionControlableViaje"), body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {

                cargarListaDocumentos(json);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                RequestUtils.manageServerErrors(context, error);
            }
        });

        // Queued on the shared Volley queue; cargarListaDocumentos runs when the response arrives.
        RequestManager.getInstance().queue().add(req);
    }


    /**
     * Checks an entered amount against the document's current state. Any amount passes when
     * cantidadesLibres is set. In the received and presented states, including their _P variants,
     * the amount may not exceed CantidadRecibida. For example, with received 10, entering 12 fails
     * and 10 passes. Other states have no cap.
     */
    private boolean cantidadIngresadaCorrecta(int cantidadIngresada, ViajeControlDocumentacion vcd) {

        if (cantidadesLibres) return true;

        if (vcd.getIdEstadoViajeControlDocumentacion() == ID_ESTADO_RECIBIDO || vcd.getIdEstadoViajeControlDocumentacion() == ID_ESTADO_RECIBIDO_P || vcd.getIdEstadoViajeControlDocumentacion() == ID_ESTADO_PRESENTADO || vcd.getIdEstadoViajeControlDocumentacion() == ID_ESTADO_PRESENTADO_P) {

            if (cantidadIngresada > vcd.getCantidadRecibida()) {

                return false;
            }
        }

        return true;
    }

    /**
     * Returns the destination id of the first transition whose Parcial flag fits the entered
     * amount. Starting from ID_ESTADO_INICIAL the amount is compared with Cantidad; from other
     * states except ID_ESTADO_ANULADO it is compared with CantidadRecibida. An amount short of
     * that value needs a Parcial destination, and a full one needs a non-Parcial destination. For
     * example, Cantidad 10 and amount 7 pick the first Parcial destination. ANULADO or no fitting
     * transition gives -1.
     */
    private int obtenerIdEstadoSiguiente(ViajeControlDocumentacion documentoSeleccionado, Maquina.EstadoViajeControlDocumentacion estadoActual, List<Maquina.EstadoViajeControlDocumentacionTransicion> listaTransiciones, int cantidadIngresada) {

        Maquina maquina = UNIApp.getMaquina();
        Maquina.EstadoViajeControlDocumentacion estadoNuevo = null;

        for (Maquina.EstadoViajeControlDocumentacionTransicion transicion : listaTransiciones) {

            estadoNuevo = maquina.getEstadoViajeControlDocumentacion(transicion.IdEstadoViajeControlDocumentacionDestino);

            if (estadoActual.IdEstadoViajeControlDocumentacion == ID_ESTADO_INICIAL) {

                if (cantidadIngresada < documentoSeleccionado.getCantidad()) {

                    if (!estadoNuevo.Parcial) continue;

                } else {

                    if (estadoNuevo.Parcial) continue;
                }

            } else if (estadoActual.IdEstadoViajeControlDocumentacion != ID_ESTADO_ANULADO) {

                if (cantidadIngresada < documentoSeleccionado.getCantidadRecibida()) {

                    if (!estadoNuevo.Parcial) continue;

                } else {

                    if (estadoNuevo.Parcial) continue;
                }

            } else {

                continue;
            }

            return estadoNuevo.IdEstadoViajeControlDocumentacion;
        }

        return -1;
    }

    /**
     * Records the pending change for cambiarEstadoVCD and manageChangeStatusResult. When photos
     * are required, the executor collects them and later calls onChangeStatusCommit. Otherwise the
     * change is sent at once with no photos.
     */
    public void performChangeStatusControlDocument(final ViajeControlDocumentacion vcdActualizado, final boolean requiereFoto, final boolean actualizarCamposVCD) {

        // Definir el estado actualizado
        vcdNuevoEstado = vcdActualizado;
        this.actualizarCamposVCD = actualizarCamposVCD;

        if (requiereFoto) {

            // Kept in a field because onActivityResult must forward camera or picker results to
            // this executor.
            executor = new MaquinaTransactionExecutor(context, this);
            executor.ExecOnlyPhotos();
        } else {

            cambiarEstadoVCD(null);
        }
    }

    /**
     * Starts a single-document change from the list adapter. No transitions out of the current
     * state shows a message. Several transitions open the state picker. Exactly one transition
     * skips the picker and opens the form for its destination.
     */
    @Override
    public void launchDialogCambioEstadoVCD(final ViajeControlDocumentacion documentoSeleccionado, final Maquina.EstadoViajeControlDocumentacion estadoActual, final Maquina.TipoDocumento tipoDocumento) {

        Maquina maquina = UNIApp.getMaquina();
        List<Maquina.EstadoViajeControlDocumentacionTransicion> transiciones = maquina.getTransicionesEstadoViajeControlDocumentacion(estadoActual.IdEstadoViajeControlDocumentacion);

        int cantTransiciones = transiciones.size();

        if (cantTransiciones == 0) {

            showMsg(context.getString(R.string.msg_no_transiciones_evcd));
            return;
        } else if (cantTransiciones > 1) {

            launchDialogSeleccionProximoEstado(documentoSeleccionado, tipoDocumento, estadoActual, transiciones, false);
        } else {

            Maquina.EstadoViajeControlDocumentacion estadoNuevo = maquina.getEstadoViajeControlDocumentacion(transiciones.get(0).IdEstadoViajeControlDocumentacionDestino);
            launchDialogFormCambiarEstado(documentoSeleccionado, tipoDocumento, estadoActual, estadoNuevo, transiciones);
        }
    }

    @Override
    public void showMsgCambioEstadoAutomatico() {

        // The list adapter calls this when the user is not allowed to change the state because the
        // change is automatic.
        showMsg(getString(R.string.msg_conductor_no_puede_cambiar_evcd));
    }

    /**
     * Opens the state picker dialog. The adapter is kept in adapterEstados so onItemClick can
     * dismiss the same fragment, and all is passed back to onItemClick as masivo.
     */
    public void launchDialogSeleccionProximoEstado(ViajeControlDocumentacion vcd, Maquina.TipoDocumento tipoDocumento, Maquina.EstadoViajeControlDocumentacion actual, List<Maquina.EstadoViajeControlDocumentacionTransicion> transiciones, boolean all) {

        adapterEstados = new EstadosViajeControlDocumentacionAdapter(context, vcd, tipoDocumento, actual, transiciones, all, this);
        EstadoViajeControlDocumentacionDialogFragment dialogHelper = EstadoViajeControlDocumentacionDialogFragment.getInstance(adapterEstados);

        dialogHelper.show(this.getSupportFragmentManager(), "dialog");
    }

    // form de cambio de estado
    public void launchDialogFormCambiarEstado(ViajeControlDocumentacion vcd, Maquina.TipoDocumento tipoDocumento, Maquina.EstadoViajeControlDocumentacion actual, Maquina.EstadoViajeControlDocumentacion nuevo, List<Maquina.EstadoViajeControlDocumentacionTransicion> listaTransiciones) {

        // Shows the change form in a bottom sheet. A missing destination state, or no transition
        // from actual to nuevo in the list, ends with the no-transitions message.
        if (nuevo == null) {

            showMsg(this.context.getString(R.string.msg_no_transiciones_evcd));
            return;
        }

        Maquina.EstadoViajeControlDocumentacionTransicion proximaTransicion = obtenerProximaTransicion(actual, nuevo, listaTransiciones);

        if (proximaTransicion == null) {

            showMsg(this.context.getString(R.string.msg_no_transiciones_evcd));
            return;
        }

        final boolean requiereFotoAtomico;

        final View viewCustomDialog;
        final BottomSheetDialog bottomSheetDialog;

        TextView tvTipoDoc;

        View vEstadoActual;
        View vEstadoNuevo;

        TextView tvEstadoActual;
        TextView tvEstadoNuevo;

        TextInputLayout tiCantidad;
        EditText etCantidad;
        EditText etNroDoc;
        EditText etObservaciones;

        final CheckBox cvMasOpciones;
        final LinearLayout llMasOpciones;

        Button btnOk;
        Button btnNo;

        // The bottom sheet is inflated without a parent and given a fixed peek height of 1800
        // pixels.
        viewCustomDialog = getLayoutInflater().inflate(R.layout.dialog_estado_documento_controlable, null);

        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.getBehavior().setPeekHeight(1800, true);
        bottomSheetDialog.setContentView(viewCustomDialog);

        tvTipoDoc = viewCustomDialog.findViewById(R.id.cambio_estado_ctrl_doc_tipo_doc);

        vEstadoActual = viewCustomDialog.findViewById(R.id.estado_ctrl_doc_background_bandera);
        vEstadoNuevo = viewCustomDialog.findViewById(R.id.estado_nuevo_ctrl_doc_background_bandera);

        tvEstadoActual = viewCustomDialog.findViewById(R.id.estado_estado_actual_ctrl_doc);
        tvEstadoNuevo = viewCustomDialog.findViewById(R.id.estado_estado_nuevo_ctrl_doc);

        tiCantidad = viewCustomDialog.findViewById(R.id.et_ctrl_doc_cantidad_hint);
        etCantidad = viewCustomDialog.findViewById(R.id.et_ctrl_doc_cantidad);
        etNroDoc = viewCustomDialog.findViewById(R.id.et_nro_doc);
        etObservaciones = viewCustomDialog.findViewById(R.id.et_observaciones);

        cvMasOpciones = viewCustomDialog.findViewById(R.id.cb_mostrar_mas_ctrl_doc);
        llMasOpciones = viewCustomDialog.findViewById(R.id.ctrl_doc_mas_opciones_ll);

        btnOk = viewCustomDialog.findViewById(R.id.btn_ok_dialog_change_status_ctrl_doc);
        btnNo = viewCustomDialog.findViewById(R.id.btn_cancel_dialog_change_status_ctrl_doc);

        boolean _requiereFoto = false;
        String nroDoc = vcd.getNroDocumento();

        // An existing document number is shown and locked, so only documents without one can get
        // it typed in.
        if (nroDoc != null && !nroDoc.equals("")) {

            etNroDoc.setText(vcd.getNroDocumento());
            etNroDoc.setEnabled(false);
        }

        // Requiere foto solo si lo requieren tanto el tipo de documento como la transición
        _requiereFoto = tipoDocumento.RequiereFoto && proximaTransicion.RequiereFoto;

        // Copied into a final local so the click listener created in onShow can read it.
        requiereFotoAtomico = _requiereFoto;
        // Existing observations are prefilled and can be edited under the extra options.
        etObservaciones.setText(vcd.getObservaciones());

        // Documents linked to an IdDocumento, and targets that are ID_ESTADO_ANULADO or marked
        // NoRealizado, get no amount field and a locked number. Their amounts are then copied
        // unchanged on OK.
        if (vcd.getIdDocumento() > 0 || nuevo.IdEstadoViajeControlDocumentacion == ID_ESTADO_ANULADO || nuevo.NoRealizado) {
            tiCantidad.setVisibility(View.GONE);
            etNroDoc.setEnabled(false);
        }

        // Final copies of the parameters, for use inside the anonymous listeners below.
        final Maquina.EstadoViajeControlDocumentacion estadoNuevo = nuevo;
        final ViajeControlDocumentacion vcdSeleccionado = vcd;
        final Maquina.EstadoViajeControlDocumentacion estadoActual = actual;

        // Views are filled and buttons wired in onShow, so the OK and cancel buttons act only once
        // the sheet is displayed; the handlers dismiss through dialogInterface.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {


                ((GradientDrawable) vEstadoActual.getBackground()).setColor(Parser.parse_color(estadoActual.Color));
                ((GradientDrawable) vEstadoNuevo.getBackground()).setColor(Parser.parse_color(estadoNuevo.Color));

                tvEstadoActual.setText(estadoActual.Descripcion.trim());
                tvEstadoNuevo.setText(estadoNuevo.Descripcion.trim());
                tvTipoDoc.setText(tipoDocumento.Descripcion);

                // The hint depends on the target state. The OK handler reads the hint text back to
                // decide which amount was entered, so these strings and those comparisons must
                // stay in sync. The default hint matches none of them, so an amount typed under it
                // updates no amount field.
                switch (estadoNuevo.IdEstadoViajeControlDocumentacion) {

                    case ID_ESTADO_PRESENTADO:
                    case ID_ESTADO_PRESENTADO_P:
                        tiCantidad.setHint(context.getString(R.string.txt_cantidad_presentada));
                        break;
                    case ID_ESTADO_RENDIDO:
                    case ID_ESTADO_RENDIDO_P:
                        tiCantidad.setHint(context.getString(R.string.txt_cantidad_rendida));
                        break;
                    case ID_ESTADO_RECIBIDO:
                    case ID_ESTADO_RECIBIDO_P:
                        tiCantidad.setHint(context.getString(R.string.txt_cantidad_recibida));
                        break;
                    default:
                        tiCantidad.setHint(context.getString(R.string.txt_cantidad));
                        break;
                }

                // Extra options start collapsed. Each click on the checkbox toggles their
                // visibility, and that visibility is what the OK handler checks.
                cvMasOpciones.setSelected(false);
                llMasOpciones.setVisibility(View.GONE);

                cvMasOpciones.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (llMasOpciones.getVisibility() == View.GONE) {

                            llMasOpciones.setVisibility(View.VISIBLE);
                        } else {
                            llMasOpciones.setVisibility(View.GONE);
                        }
                    }

                });

                btnOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Builds a fresh document holding only the fields to send. Ids are copied
                        // from the selected document, and the other values come from the form or
                        // from the current amounts.
                        int cantidadIngresada = 0;
                        boolean opcionesExtrasTildadas;

                        boolean requiereFoto = requiereFotoAtomico;
                        ViajeControlDocumentacion vcdActualizado = new ViajeControlDocumentacion();

                        vcdActualizado.setIdDocumento(vcdSeleccionado.getIdDocumento());
                        vcdActualizado.setIdViajeControlDocumentacion(vcdSeleccionado.getIdViajeControlDocumentacion());

                        // Open extra options mean the typed amounts, number and observations are
                        // sent. The same flag becomes actualizarCampos in the request.
                        opcionesExtrasTildadas = llMasOpciones.getVisibility() == View.VISIBLE;

                        if (opcionesExtrasTildadas) {

                            if (tiCantidad.getVisibility() == View.VISIBLE) {

                                // Validation order: empty text, non-numeric text, zero or
                                // negative, then the state-based cap. Each failure shows a toast
                                // and keeps the sheet open.
                                if (etCantidad.getText().toString().equals("")) {

                                    Toast.makeText(context, context.getString(R.string.error_cantidad_invalida), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                try {
                                    cantidadIngresada = Integer.parseInt(etCantidad.getText().toString());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(context, context.getString(R.string.error_cantidad_invalida), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                if (cantidadIngresada <= 0) {

                                    Toast.makeText(context, context.getString(R.string.error_cantidad_no_valida), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                if (!cantidadIngresadaCorrecta(cantidadIngresada, vcdSeleccionado)) {

                                    Toast.makeText(context, context.getString(R.string.error_cantidad_docs), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                // Only the amount matching the hint is replaced; the other two are
                                // copied. For example, a received hint with 8 entered gives
                                // CantidadRecibida 8, and presented and rendered stay as they
                                // were.
                                if (tiCantidad.getHint().toString().equals(context.getString(R.string.txt_cantidad_recibida))) {

                                    vcdActualizado.setCantidadRecibida(Integer.parseInt(etCantidad.getText().toString()));
                                    vcdActualizado.setCantidadPresentada(vcdSeleccionado.getCantidadPresentada());
                                    vcdActualizado.setCantidadRendida(vcdSeleccionado.getCantidadRendida());

                                } else if (tiCantidad.getHint().toString().equals(context.getString(R.string.txt_cantidad_presentada))) {

                                    vcdActualizado.setCantidadRecibida(vcdSeleccionado.getCantidadRecibida());
                                    vcdActualizado.setCantidadPresentada(Integer.parseInt(etCantidad.getText().toString()));
                                    vcdActualizado.setCantidadRendida(vcdSeleccionado.getCantidadRendida());

                                } else if (tiCantidad.getHint().toString().equals(context.getString(R.string.txt_cantidad_rendida))) {

                                    vcdActualizado.setCantidadRecibida(vcdSeleccionado.getCantidadRecibida());
                                    vcdActualizado.setCantidadPresentada(vcdSeleccionado.getCantidadPresentada());
                                    vcdActualizado.setCantidadRendida(Integer.parseInt(etCantidad.getText().toString()));
                                }

                                // The number field is read even when it was locked, so a locked
                                // number is sent back unchanged.
                                vcdActualizado.setNroDocumento(etNroDoc.getText().toString());
                                vcdActualizado.setObservaciones(etObservaciones.getText().toString());
                                vcdActualizado.setIdEstadoViajeControlDocumentacion(estadoNuevo.IdEstadoViajeControlDocumentacion);

                            } else {

                                // Options open but no amount field: the amounts are copied and
                                // only the observations are taken. The document number is not set
                                // in this branch.
                                vcdActualizado.setCantidadRecibida(vcdSeleccionado.getCantidadRecibida());
                                vcdActualizado.setCantidadPresentada(vcdSeleccionado.getCantidadPresentada());
                                vcdActualizado.setCantidadRendida(vcdSeleccionado.getCantidadRendida());
                                vcdActualizado.setObservaciones(etObservaciones.getText().toString());
                                vcdActualizado.setIdEstadoViajeControlDocumentacion(estadoNuevo.IdEstadoViajeControlDocumentacion);
                            }

                        } else {

                            // Options closed: the amounts are derived from the current state. From
                            // INICIAL, received becomes Cantidad and the other two become 0. From
                            // the received states, presented copies received. From the presented
                            // states, rendered copies received. For example, RECIBIDO with
                            // received 6 sends 6, 6, 0. In any other state no amount is set.
                            if (tiCantidad.getVisibility() == View.VISIBLE) {

                                switch (vcdSeleccionado.getIdEstadoViajeControlDocumentacion()) {

                                    case ID_ESTADO_INICIAL:

                                        vcdActualizado.setCantidadRecibida(vcdSeleccionado.getCantidad());
                                        vcdActualizado.setCantidadPresentada(0);
                                        vcdActualizado.setCantidadRendida(0);
                                        break;

                                    case ID_ESTADO_RECIBIDO:
                                    case ID_ESTADO_RECIBIDO_P:

                                        vcdActualizado.setCantidadRecibida(vcdSeleccionado.getCantidadRecibida());
                                        vcdActualizado.setCantidadPresentada(vcdSeleccionado.getCantidadRecibida());
                                        vcdActualizado.setCantidadRendida(0);
                                        break;

                                    case ID_ESTADO_PRESENTADO:
                                    case ID_ESTADO_PRESENTADO_P:

                                        vcdActualizado.setCantidadRecibida(vcdSeleccionado.getCantidadRecibida());
                                        vcdActualizado.setCantidadPresentada(vcdSeleccionado.getCantidadPresentada());
                                        vcdActualizado.setCantidadRendida(vcdSeleccionado.getCantidadRecibida());
                                        break;

                                }

                            } else {

                                // Without an amount field the current amounts are sent as they
                                // are.
                                vcdActualizado.setCantidadRecibida(vcdSeleccionado.getCantidadRecibida());
                                vcdActualizado.setCantidadPresentada(vcdSeleccionado.getCantidadPresentada());
                                vcdActualizado.setCantidadRendida(vcdSeleccionado.getCantidadRendida());
                            }

                            vcdActualizado.setIdEstadoViajeControlDocumentacion(estadoNuevo.IdEstadoViajeControlDocumentacion);
                        }


                        // The form closes right after handing off; loading, photos and the server
                        // reply continue from performChangeStatusControlDocument.
                        performChangeStatusControlDocument(vcdActualizado, requiereFoto, opcionesExtrasTildadas);
                        dialogInterface.dismiss();
                    }

                });


                btnNo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Cancel only closes the sheet; no state is recorded.
                        dialogInterface.dismiss();
                    }

                });


            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Proviene del executor para seguir la transacción de cambiar el estado.
     */
    @Override
    public void onChangeStatusCommit(Integer id, String factura, ArrayList<String> fotos, Parada.ParadaEncuestaSolucion solucion, String observaciones) {

        // Only the photo list from the executor is used. The document, amounts and observations
        // come from vcdNuevoEstado, which performChangeStatusControlDocument set earlier.
        cambiarEstadoVCD(fotos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to the executor only once a photo change has created it.
        if (executor != null) executor.onIntentDispatcherResult(requestCode, resultCode, data);
    }

    /**
     * Sends one bulk request with every selected id and the shared current and new state ids. The
     * response is handled like a single change, but vcdNuevoEstado is unset here, so no photos are
     * registered.
     */
    private void cambiarEstadoMasivoVCD(List<ViajeControlDocumentacion> lista, int idEstadoActual, int idEstadoNuevo) {

        JSONObject body = new JSONObject();
        JSONArray idsVCD = new JSONArray();

        for (ViajeControlDocumentacion d : lista) {

            // Only the ids are sent; amounts and observations are not part of a bulk change.
            idsVCD.put(d.getIdViajeControlDocumentacion());
        }

        try {

            body.put("ids_vcds", idsVCD);
            body.put("IdEstadoActual", idEstadoActual);
            body.put("IdEstadoNuevo", idEstadoNuevo);
        } catch (Exception e) {

            showMsg(getString(R.string.error_al_procesar));
        }

        // The loading view stays up until the response or error listener hides it.
        UI.mostrarCargando(true, ControlDocumentacionActivity.this, mLoadingForm, mContentForm);

        JSONReq req = new JSONReq(RequestUtils.makeUrl("modificarEstadoViajeControlDocumentacionMasivo"), body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {

                manageChangeStatusResult(json);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                RequestUtils.manageServerErrors(context, error);
                // On error the loading view is hidden and select-all is reset. The check marks in
                // the adapter are left as they are.
                UI.mostrarCargando(false, ControlDocumentacionActivity.this, mLoadingForm, mContentForm);
                selectAll = false;
            }
        });

        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Sends the pending single change held in vcdNuevoEstado, which must be set beforehand. The
     * body holds the updated fields under "vcdActualizado", the actualizarCampos flag, the new
     * state id and the photo list, which is an empty array when there are no photos.
     */
    private void cambiarEstadoVCD(ArrayList<String> fotos) {

        JSONObject body;
        JSONObject vcd;

        body = new JSONObject();
        vcd = new JSONObject();
        // Stored before the request so manageChangeStatusResult can register these photos after
        // success.
        fotosPath = fotos;

        try {

            vcd.put("IdViajeControlDocumentacion", vcdNuevoEstado.getIdViajeControlDocumentacion());
            vcd.put("CantidadRecibida", vcdNuevoEstado.getCantidadRecibida());
            vcd.put("CantidadPresentada", vcdNuevoEstado.getCantidadPresentada());
            vcd.put("CantidadRendida", vcdNuevoEstado.getCantidadRendida());
            vcd.put("NroDocumento", vcdNuevoEstado.getNroDocumento());
            vcd.put("Observaciones", vcdNuevoEstado.getObservaciones());
            vcd.put("IdDocumento", vcdNuevoEstado.getIdDocumento());

            body.put("vcdActualizado", vcd);
            body.put("actualizarCampos", actualizarCamposVCD);
            body.put("IdEstadoVCDNuevo", vcdNuevoEstado.getIdEstadoViajeControlDocumentacion());

            if (fotos != null) {

                // The photo paths are turned into a string list by Utils before being wrapped in a
                // JSONArray.
                JSONArray jsonArray = new JSONArray(Utils.getListadoFotosAsStringList(fotos));
                body.put("fotos", jsonArray);

            } else {

                body.put("fotos", new JSONArray());
            }

        } catch (Exception e) {

            showMsg(getString(R.string.error_al_procesar));
            return;
        }

        // The loading view hides the list until manageChangeStatusResult or the error listener
        // restores it.
        UI.mostrarCargando(true, ControlDocumentacionActivity.this, mLoadingForm, mContentForm);

        JSONReq req = new JSONReq(RequestUtils.makeUrl("cambiarEstadoDocumentacionControlableViaje"), body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {

                manageChangeStatusResult(json);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                RequestUtils.manageServerErrors(context, error);

                // Failure clears the pending change. fotosPath keeps its value, but photo
                // registration also needs vcdNuevoEstado, so it cannot run for this change.
                vcdNuevoEstado = null;
                actualizarCamposVCD = false;
                UI.mostrarCargando(false, ControlDocumentacionActivity.this, mLoadingForm, mContentForm);
            }

        });

        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Handles both single and bulk responses. It checks the envelope, reads the "d" object,
     * reports HasError or reloads the list, registers photos for a successful single change, then
     * clears the pending state and hides the loading view.
     */
    private void manageChangeStatusResult(JSONObject json) {
        RequestUtils.check_response(json);
        JSONObject rsp = json.optJSONObject("d");

        // optBoolean gives false when HasError is absent, which counts as success.
        boolean error = rsp.optBoolean("HasError");

        if (error) {

            // The server message is preferred, with the generic server error used when
            // ErrorMessage is missing.
            showMsg(rsp.optString("ErrorMessage", getString(R.string.error_en_el_servidor)));
        } else {

            // The reload uses the same endpoint as onResume, so the list shows the new states.
            if (soloParada) {

                cargarDocumentacionParada();
            } else {

                cargarDocumentacionViaje();
            }

            Toast.makeText(context, getString(R.string.msg_cambio_estado_ok), Toast.LENGTH_LONG).show();
        }

        // Photos are registered against the document when a single change carried them and
        // HasError was not set. Bulk changes never set vcdNuevoEstado, so they skip this step.
        if (fotosPath != null && vcdNuevoEstado != null && !error) {
            // Confirms the pending files for this document, then creates one file entry per photo
            // path under the entity name "ViajeControlDocumentacion".
            new PendingFilesDataSource(context).confirmFilesToSend("ViajeControlDocumentacion", vcdNuevoEstado.getIdViajeControlDocumentacion());

            for (String foto : fotosPath) {

                RequestUtils.createArchivoEntidad(vcdNuevoEstado.getIdViajeControlDocumentacion(), "ViajeControlDocumentacion", foto, "", "");
            }
        }

        // Cleared on success and on server-reported errors alike, so a stale change is never
        // resent or reused.
        vcdNuevoEstado = null;
        actualizarCamposVCD = false;
        selectAll = false;
        UI.mostrarCargando(false, ControlDocumentacionActivity.this, mLoadingForm, mContentForm);
    }

    /**
     * Sets cantidadesLibres when idOperacion is among the operation ids in the
     * "OperacionesCantidadesLibres" session preference, a JSON array. Entries that are not
     * positive integers are skipped. For example, "[3, 7]" with operation 7 gives true. A missing
     * or unparsable preference throws inside the try, and the flag stays false.
     */
    private void definirValidarCantidadesLibres(int idOperacion) {

        cantidadesLibres = false;

        SharedPreferences preferences;
        String json;

        preferences = context.getSharedPreferences("user_session", MODE_PRIVATE);
        json = preferences.getString("OperacionesCantidadesLibres", null);

        try {

            JSONArray jsonArray;
            List<Integer> idsOperacionesCantidadesLibres;
            int cont;
            int idOperacionIterada;

            idsOperacionesCantidadesLibres = new ArrayList<>();
            jsonArray = new JSONArray(json);

            for (cont = 0; cont < jsonArray.length(); cont++) {

                // optInt returns -1 for entries that are not numbers, so the positive check drops
                // them.
                idOperacionIterada = jsonArray.optInt(cont, -1);
                if (idOperacionIterada > 0) {
                    idsOperacionesCantidadesLibres.add(idOperacionIterada);
                }
            }

            for (int oId : idsOperacionesCantidadesLibres) {

                if (oId == idOperacion) {
                    cantidadesLibres = true;
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    // Extrae la transición que matchea con los estados
    public Maquina.EstadoViajeControlDocumentacionTransicion obtenerProximaTransicion(Maquina.EstadoViajeControlDocumentacion actual, Maquina.EstadoViajeControlDocumentacion nuevo, List<Maquina.EstadoViajeControlDocumentacionTransicion> listaTransiciones) {

        // Returns the first transition from actual to nuevo, or null when none matches, which
        // callers turn into the no-transitions message.
        for (Maquina.EstadoViajeControlDocumentacionTransicion transicion : listaTransiciones) {
            if (transicion.IdEstadoViajeControlDocumentacionOrigen == actual.IdEstadoViajeControlDocumentacion && transicion.IdEstadoViajeControlDocumentacionDestino == nuevo.IdEstadoViajeControlDocumentacion) {

                return transicion;
            }
        }

        return null;
    }

    /**
     * Handles a choice in the state picker. It dismisses the picker fragment obtained with the
     * same adapter, sends bulk choices through cambiarEstadoMasivoVCD, and for one document either
     * changes the state at once or opens the form.
     */
    @Override
    public void onItemClick(ViajeControlDocumentacion vcdSeleccionado, Maquina.TipoDocumento tipoDoc, Maquina.EstadoViajeControlDocumentacion actual, Maquina.EstadoViajeControlDocumentacion nuevo, List<Maquina.EstadoViajeControlDocumentacionTransicion> listaTransiciones, boolean masivo) {

        EstadoViajeControlDocumentacionDialogFragment fragmentoAdapter = EstadoViajeControlDocumentacionDialogFragment.getInstance(adapterEstados);
        fragmentoAdapter.dismiss();

        if (masivo) {

            // Bulk mode needs the rows captured by launchCambioEstadoMasivo; without them only an
            // error is shown.
            if (this.documentosCambioMasivo == null) {

                showMsg(getString(R.string.error_al_procesar));
                return;
            }

            cambiarEstadoMasivoVCD(documentosCambioMasivo, actual.IdEstadoViajeControlDocumentacion, nuevo.IdEstadoViajeControlDocumentacion);
        } else {

            // NoRealizado and ANULADO targets skip the form. Photos depend only on the matching
            // transition's RequiereFoto, not on the document type as in the form, and
            // actualizarCampos is sent as false.
            if (nuevo.NoRealizado || nuevo.IdEstadoViajeControlDocumentacion == ID_ESTADO_ANULADO) {

                boolean requiereFoto = false;

                // Sin formulario de cantidades: se cambia el estado directamente
                for (Maquina.EstadoViajeControlDocumentacionTransicion transicion : listaTransiciones) {

                    if (transicion.IdEstadoViajeControlDocumentacionOrigen == actual.IdEstadoViajeControlDocumentacion && transicion.IdEstadoViajeControlDocumentacionDestino == nuevo.IdEstadoViajeControlDocumentacion) {

                        requiereFoto = transicion.RequiereFoto;
                        break;
                    }
                }

                // The state is set on the adapter's own object before it is sent, so that row
                // carries the new state id even if the request fails.
                vcdSeleccionado.setIdEstadoViajeControlDocumentacion(nuevo.IdEstadoViajeControlDocumentacion);
                performChangeStatusControlDocument(vcdSeleccionado, requiereFoto, false);
            } else {

                // Other targets go through the form, which asks for amounts and checks the photo
                // rule against both the document type and the transition.
                launchDialogFormCambiarEstado(vcdSeleccionado, tipoDoc, actual, nuevo, listaTransiciones);
            }
        }
    }
}
