/*
 * Lets the user choose which disposable resource of a trip to use next, pre-assign disposable
 * resources to the trip's stops, and then either hand the choice back to the caller or post it to
 * the server. onCreate splits the trip's resources and stops into maps, and the list adapter calls
 * back through the showMessages methods to select, assign or clear resources. The continue button
 * leads to a confirmation dialog, then optionally a photo activity whose result re-enters through
 * onActivityResult, and finally finalizar. recursoSeleccionado, domicilioAVisitar, sp_accion and
 * fotos are set along that path and read in finalizar, so the dialog must run before it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoViaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.AdministrarRecursosDescartablesAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.DomiciliosViajeAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapter drives the showError, showAssignAddressdialog, clearAssignedResource and
 * setNewResourseToUse callbacks below; each receives a resource id that is used as a key into
 * recursosDescartables.
 */
public class AdministrarRecursosDescartablesActivity extends BaseActivity implements AdministrarRecursosDescartablesAdapter.showMessages {
    private View                                                        loadingForm, contentForm;
    private AdministrarRecursosDescartablesAdapter                      mAdapter;
    private Viaje                                                       mViaje;
    private TextView                                                    tvSeleccionado;
    private Spinner                                                     sp_accion;
    /**
     * recusoEnUso is the trip resource whose id equals the trip's in-use id, found in onCreate.
     * recursoSeleccionado is the resource the user picked; null means no new resource, and the
     * clear menu action resets it to null.
     */
    private RecursoViaje                                                recusoEnUso, recursoSeleccionado;
    /**
     * Keyed by resource id; the LinkedHashMap keeps the trip's order, so each list rebuilt from
     * values() shows resources in the same order.
     */
    private Map<Integer, RecursoViaje>                                  recursosDescartables;
    private Parada                                                      domicilioAVisitar;
    /**
     * Only stops that require a disposable resource on delivery are held here, split by whether
     * some resource already points at them; the assign and clear callbacks move a stop between the
     * two maps.
     */
    private Map<Long, Parada>                                           domiciliosAsignables, domiciliosAsignados;
    /**
     * When true, the result goes back to the calling activity in an Intent and no request is sent.
     */
    private boolean                                                     modoEntregaDomicilio;
    /**
     * Read as an int extra and widened; 0 means there is no current stop, so no stop is removed
     * from the confirmation spinner.
     */
    private long                                                        IdDomicilioActual;
    /**
     * Photo paths returned by TomarFotoActivity; this stays null if no photo was taken.
     */
    private ArrayList<String> fotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrar_recursos_descartables);
        loadingForm = findViewById(R.id.adm_descartables_loading_form);
        contentForm = findViewById(R.id.ll_contenedor_adm_descartables);
        tvSeleccionado = (TextView) findViewById(R.id.tv_descartable_seleccionado);
        RecyclerView rvDescartables = (RecyclerView) findViewById(R.id.rv_adm_descartables);
        TextView tvEnUso = (TextView) findViewById(R.id.tv_descartable_en_uso);
        FloatingActionButton btnContinuar = (FloatingActionButton) findViewById(R.id.activity_adm_descartables_continuar);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.adm_descartables_toolbar);
        mToolbar.setTitle(getString(R.string.administrar_recursos_descartables));
        setSupportActionBar(mToolbar);
        mViaje = (Viaje) getIntent().getSerializableExtra("Viaje");
        modoEntregaDomicilio = getIntent().getBooleanExtra("modoEntregaDomicilio", false);
        IdDomicilioActual = getIntent().getIntExtra("IdDomicilioActual", 0);
        // Without a Viaje extra the maps and adapter are not built; only the continue button and
        // base view are set up.
        if(mViaje != null) {
           mostrarCargando(true);
            recursosDescartables = new LinkedHashMap<>();
            recusoEnUso = null;
            for (RecursoViaje rv : mViaje.getRecursosViaje()) {
                if (rv != null) {
                    // The > 0 guard keeps an in-use id of 0 from matching a resource whose id is
                    // 0.
                    if (mViaje.getIdRecursoEnUso() > 0 && mViaje.getIdRecursoEnUso() == rv.getIdRecurso())
                        recusoEnUso = rv;
                    TipoRecurso tipoRecurso =  Maquina.getTipoRecurso(rv.getIdTipoRecurso());
                    // Only resources whose type resolves to a positive type id and is marked
                    // disposable are listed and can be assigned.
                    if (tipoRecurso.getIdTipoRecurso() > 0 && tipoRecurso.isDescartable())
                        recursosDescartables.put(rv.getIdRecurso(), rv);
                }
            }
            domiciliosAsignables = new LinkedHashMap<>();
            domiciliosAsignados = new LinkedHashMap<>();
            // Stops that do not require a disposable resource on delivery are skipped and appear
            // in neither map.
            Collection<Parada> domicilios = ViajeParadaItem.getInstance().getDomicilios(mViaje.getIdViaje());
            for (Parada d : domicilios) {
                boolean encontrado = false;
                int idRecurso =0;
                if (d.isDomRequiereRecursoDescartableEnEntrega()) {
                    for (RecursoViaje rv : recursosDescartables.values()) {
                        // The first disposable resource whose assigned stop id equals this stop's
                        // id wins. For example, if resource 7 points at stop 15, stop 15 goes to
                        // domiciliosAsignados with resource 7 recorded on it.
                        if (rv.getIdDomicilioAsignado() == d.getIdDomicilioOrdenOK()) {
                            encontrado = true;
                            idRecurso = rv.getIdRecurso();
                            break;
                        }
                    }
                    if (encontrado) {
                        // Storing the resource id on the stop lets finalizar send each
                        // stop/resource pair without searching the resources again.
                        d.setIdRecursoDescartableAsignadoDomicilio(idRecurso);
                        domiciliosAsignados.put(d.getIdDomicilioOrdenOK(), d);
                    } else
                        domiciliosAsignables.put(d.getIdDomicilioOrdenOK(), d);
                }
            }
            if (recusoEnUso != null) {
                tvEnUso.setText(recusoEnUso.getDescripcion());
            }
            // The adapter receives a new list of the map's values, so later map changes are pushed
            // to it with setRecursosViaje.
            mAdapter = new AdministrarRecursosDescartablesAdapter(context, new ArrayList<>(recursosDescartables.values()), modoEntregaDomicilio);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            rvDescartables.setHasFixedSize(true);
            rvDescartables.setLayoutManager(mLayoutManager);
            rvDescartables.setAdapter(mAdapter);
            mostrarCargando(false);
        }
        btnContinuar.setOnClickListener(v -> {
                actionContinuar();
        });
        setBaseview(contentForm);
    }

    @Override
    protected void setBaseview(View contentForm) {
        // Keeps the content form as BaseActivity's base view.
        this.baseview = contentForm;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        MenuItem menuItemRefresh = menu.findItem(R.id.action_bar_refresh);
        // Refresh is hidden and the clear action is shown; the clear action is handled in
        // onOptionsItemSelected.
        menuItemRefresh.setVisible(false);
        MenuItem menuSearch = menu.findItem(R.id.action_clear);
        menuSearch.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_clear) {
            // Clearing only drops the pending selection; the resource in use and all stop
            // assignments stay as they are.
            tvSeleccionado.setText("");
            recursoSeleccionado = null;
            return true;
        }
        return MenuHelper.handleOnItemSelected(item, this);
    }

    private void tomarFoto(){
        // The result comes back in onActivityResult under REQ_ACTIVITY_PHOTO, which then calls
        // finalizar.
        Intent i = new Intent(context, TomarFotoActivity.class);
        startActivityForResult(i,Constants.REQ_ACTIVITY_PHOTO);
    }

    private void actionContinuar(){
        // Picking the trip's current in-use resource again is rejected. A null selection is
        // allowed and opens the dialog as "no new resource".
        if(recursoSeleccionado != null && recursoSeleccionado.getIdRecurso() == mViaje.getIdRecursoEnUso()){
            showMsg( getString(R.string.msg_recurso_descartable_siendo_utilizado));
        }else{
            mostrarDialogoConfirmar();
        }
    }

    private void mostrarDialogoConfirmar(){
        final View dialog = getLayoutInflater().inflate(R.layout.dialog_aceptar_administrador_recursos_descartables_en_parada, null);
        AlertDialog.Builder mBuider = new AlertDialog.Builder(this);
        mBuider.setTitle(getResources().getString(R.string.action_confirmar_cambio));
        mBuider.setView(dialog);
        final LinearLayout llModoDetalle = (LinearLayout) dialog.findViewById(R.id.ll_dialog_recursos_descartables_modo_detalle_viaje);
        final LinearLayout ll_visitar = (LinearLayout) dialog.findViewById(R.id.ll_domicilio_visitar);
        TextView tvDescartar = (TextView) dialog.findViewById(R.id.tv_dialog_recurso_descartar);
        TextView tvUtilizar = (TextView) dialog.findViewById(R.id.tv_dialog_recurso_utilizar);
        final TextView tvError = (TextView) dialog.findViewById(R.id.tv_dialog_recurso_descartable_elegido_error);
        final Button bt_ok = (Button) dialog.findViewById(R.id.btn_confirmar_recurso_descartable);
        Button btnCancelar = (Button) dialog.findViewById(R.id.btn_cancelar_recurso_domicilio);
        final CheckBox cb_tomar_foto = dialog.findViewById(R.id.dialog_recurso_descartable_tomar_foto);
        final Spinner sp_visitar = (Spinner) dialog.findViewById(R.id.sp_domicilio_visitar);
        // Kept in a field because finalizar reads its position later, possibly after returning
        // from the photo activity.
        sp_accion = (Spinner) dialog.findViewById(R.id.sp_recurso_desc_descartar_mantener);
        String[] items = getResources().getStringArray(R.array.recursos_desc_descartar_mantener);
        ArrayAdapter<String> mAdapter1 =  new ArrayAdapter<String>(this, R.layout.spinner_item_01, items);
        mAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_accion.setAdapter(mAdapter1);
        // The stop spinner and its validation exist only when a new resource was selected;
        // otherwise there is no stop to visit.
        if(recursoSeleccionado != null){
            // Both assignable and already assigned stops are offered, since the selected resource
            // may be pre-assigned to any of them.
            ArrayList<Parada> domicilios = new ArrayList<>(domiciliosAsignables.values());
            domicilios.addAll(domiciliosAsignados.values());
            // The current stop is removed only on API 24 and later, where removeIf exists; on
            // older devices it stays in the list.
            if(IdDomicilioActual > 0){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    domicilios.removeIf(new Predicate<Parada>() {
                        @Override
                        public boolean test(Parada d) {
                            return d.getIdDomicilioOrdenOK() == IdDomicilioActual;
                        }
                    });
                }
            }
            // The adapter shows the stops in route order, from sortDomicilios.
            ArrayAdapter<Parada> mAdapter2 = new DomiciliosViajeAdapter(this, R.layout.spinner_item_two_blocks, sortDomicilios(domicilios));
            mAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_visitar.setAdapter(mAdapter2);
            sp_visitar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Parada p = (Parada) parent.getItemAtPosition(position);
                    // OK is enabled only when the chosen stop is the one the selected resource is
                    // pre-assigned to. For example, with the resource assigned to stop 15,
                    // choosing stop 20 shows the error and disables OK.
                    tvError.setVisibility(p.getIdDomicilioOrdenOK() != recursoSeleccionado.getIdDomicilioAsignado() ? View.VISIBLE : View.GONE);
                    bt_ok.setEnabled(p.getIdDomicilioOrdenOK() == recursoSeleccionado.getIdDomicilioAsignado());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // This is a static setter on Parada, so it affects stop adapters beyond this dialog.
            Parada.setMostrarDomicilioEnArrayAdapter(true);
            ll_visitar.setVisibility(View.VISIBLE);
        }else{
            ll_visitar.setVisibility(View.GONE);
        }
        // The trip-detail section, including the discard/keep choice, is hidden in delivery mode;
        // sp_accion is still set up and read there.
        llModoDetalle.setVisibility(modoEntregaDomicilio ? View.GONE : View.VISIBLE);
        cb_tomar_foto.setVisibility(recursoSeleccionado == null ? View.GONE : View.VISIBLE);
        tvDescartar.setText(recusoEnUso != null ? recusoEnUso.getDescripcion() : "-");
        tvUtilizar.setText(tvSeleccionado.getText());
        // show() returns the dialog instance that both button listeners use to dismiss it.
        final AlertDialog dialog1 = mBuider.show();
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop is read only when the spinner was shown; otherwise it is null and
                // finalizar sends 0.
                domicilioAVisitar = ll_visitar.getVisibility() == View.VISIBLE ? (Parada) sp_visitar.getSelectedItem() : null;
                // Taking a photo defers finalizar until the photo activity returns with a result.
                if(cb_tomar_foto.isChecked()){
                    dialog1.dismiss();
                    tomarFoto();
                }else{
                    dialog1.dismiss();
                    finalizar();
                }
            }
        });
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    private void finalizar(){
        // Position 0 of the action array means discard the resource in use. If the dialog never
        // set the spinner, discarding is assumed.
        final boolean descartarUtilizado = sp_accion != null ? sp_accion.getSelectedItemPosition() == 0 : true ;
        if(modoEntregaDomicilio){
            Intent intent = new Intent();
            // 0 stands for no new resource and no stop to visit; the caller receives these extras
            // instead of a server request.
            intent.putExtra("IdNuevoRecursoDescartableAUsar", recursoSeleccionado != null ? recursoSeleccionado.getIdRecurso() : 0);
            intent.putExtra("IdDomicilioOrden", domicilioAVisitar != null ? domicilioAVisitar.getIdDomicilioOrdenOK() : 0);
            intent.putExtra("DescartarUtilizado", descartarUtilizado);
            intent.putStringArrayListExtra("fotos", fotos);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            mostrarCargando(true);
            JSONObject data = new JSONObject();
            // The payload uses 0 for "none", the same as in delivery mode.
            int idRecursoSeleccionado = recursoSeleccionado == null ? 0 : recursoSeleccionado.getIdRecurso();
            long IdDomicilioOrden = domicilioAVisitar != null ? domicilioAVisitar.getIdDomicilioOrdenOK() : 0;
            try{
                JSONObject dataObj = new JSONObject();
                dataObj.put("IdViaje", mViaje.getIdViaje());
                dataObj.put("IdRecurso", idRecursoSeleccionado);
                dataObj.put("IdDomicilioOrden", IdDomicilioOrden);
                dataObj.put("DescartarUtilizado", descartarUtilizado);
                // Photo paths are converted by Utils before being wrapped in a JSON array.
                JSONArray arr_files = new JSONArray(Utils.getListadoFotosAsStringList(fotos));
                dataObj.put("Fotos", arr_files);
                data.put("recurso_descartable_a_usar",dataObj);
                // recursos_domicilio lists each assigned stop with its resource, then each
                // resource the adapter reports as unassigned with stop 0. For example, resource 7
                // on stop 15 plus a free resource 9 give {7,15} and {9,0}.
                JSONArray array2 = new JSONArray();
                for(Parada d : domiciliosAsignados.values()){
                    JSONObject recDom = new JSONObject();
                    recDom.put("IdRecurso", d.getIdRecursoDescartableAsignadoDomicilio());
                    recDom.put("IdDomicilioOrden", d.getIdDomicilioOrdenOK());
                    array2.put(recDom);
                }
                for(RecursoViaje rv: mAdapter.obtenerRecursosNoAsigados()){
                    JSONObject recDom = new JSONObject();
                    recDom.put("IdRecurso", rv.getIdRecurso());
                    recDom.put("IdDomicilioOrden", 0);
                    array2.put(recDom);
                }
                data.put("recursos_domicilio", array2);
                // One request carries both the resource to use and the full assignment list.
                JSONReq request = new JSONReq(RequestUtils.makeUrl("establecerRecursoEnUsoYPreasignadosDomicilio"), data, response -> {
                    RequestUtils.check_response(response);
                    JSONObject ret = response.optJSONObject("d");

                    if (ret != null) {
                        // On a server-reported error the server's message is shown, or a generic
                        // one if the message is missing, and the activity stays open.
                        if (ret.optBoolean("HasError")) {
                            final String msgError = ret.optString("ErrorMessage", getResources().getString(R.string.error_en_el_servidor));
                            showMsg(msgError);
                        } else {
                            Toast.makeText(context, getString(R.string.msg_recurso_descartable_establecido_ok), Toast.LENGTH_LONG).show();
                            Intent returnIntent = new Intent();
                            // The caller receives the chosen resource id, or 0 when none was
                            // selected.
                            returnIntent.putExtra("IdRecursoSeleccionado", idRecursoSeleccionado);
                            setResult(RESULT_OK, returnIntent);
                            mostrarCargando(false);
                            finish();
                        }
                        // Pending files are confirmed and file entries are created only when
                        // HasError was false.
                        if(fotos != null && !ret.optBoolean("HasError")){
                            PendingFilesDataSource sm = new PendingFilesDataSource(context);
                            // Pending files are confirmed for this trip under the "Viaje" entity
                            // name, then one file entity is created per returned photo path.
                            sm.confirmFilesToSend("Viaje", mViaje.getIdViaje());
                            for(String urlfoto : fotos){
                                RequestUtils.createArchivoEntidad(mViaje.getIdViaje(), "Viaje", urlfoto, "", "");
                            }
                        }
                    } else {
                        // A response with no "d" object is treated as a processing error.
                        showMsg(getString(R.string.error_al_procesar));
                    }
                    mostrarCargando(false);
                }, error -> {
                    // Network or HTTP failures go to the shared error handler, and the form is
                    // shown again so the user can retry.
                    RequestUtils.manageServerErrors(context, error);
                    mostrarCargando(false);
                });
                RequestManager.getInstance().queue().add(request);
            } catch (Exception ignore) {
                // A failure while building the JSON shows a generic error and sends nothing.
                showMsg(getString(R.string.error_al_procesar));
                mostrarCargando(false);
            }
        }
    }

    /**
     * Sorts the given list in place by ascending getOrden and returns the same list.
     * Collections.sort is stable, so ties keep their order; orders 3, 1, 2 become 1, 2, 3.
     */
    private ArrayList<Parada> sortDomicilios(ArrayList<Parada> domicilios) {
        Collections.sort(domicilios, new Comparator<Parada>() {
            @Override
            public int compare(Parada p1, Parada p2) {
                if(p1.getOrden() > p2.getOrden())
                    return 1;
                else if(p1.getOrden() < p2.getOrden())
                    return -1;
                return 0;
            }
        });
        return domicilios;
    }

    private void mostrarCargando(final boolean show) {
        // Switches between the loading view and the content form.
        UI.mostrarCargando(show, this, loadingForm, contentForm);
    }

    @Override
    public void showError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showAssignAddressdialog(int IdRecursoViaje) {
        // With no unassigned stops there is nothing to offer, so only a message is shown.
        if(domiciliosAsignables.size() == 0){
            showMsg(getString(R.string.msg_no_hay_domicilios_asignar_recurso));
            return;
        }
        final View dialog = getLayoutInflater().inflate(R.layout.asignar_recurso_domicilio, null);
        final Spinner sp_domicilios = (Spinner) dialog.findViewById(R.id.sp_asignar_recurso_domicilio);
        Button btnAceptar = (Button) dialog.findViewById(R.id.btn_acepar_asignar_recurso_domicilio);
        Button btnCancelar = (Button) dialog.findViewById(R.id.btn_cancelar_recurso_domicilio);
        // Only stops without a resource are offered, sorted into route order.
        ArrayAdapter<Parada> mAdapter2 = new DomiciliosViajeAdapter(this, R.layout.spinner_item_two_blocks, sortDomicilios(new ArrayList<>(domiciliosAsignables.values())));
        mAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_domicilios.setAdapter(mAdapter2);
        Parada.setMostrarDomicilioEnArrayAdapter(true);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(dialog);
        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Parada dom = (Parada) sp_domicilios.getSelectedItem();
                RecursoViaje rv = recursosDescartables.get(IdRecursoViaje);
                // If nothing is selected or the id is not a disposable resource, the sheet just
                // closes without changes.
                if(rv != null && dom != null){
                    // Links resource and stop in both directions and moves the stop into
                    // domiciliosAsignados, so finalizar sends the new pair and the stop is no
                    // longer offered.
                    rv.setIdDomicilioAsignado(dom.getIdDomicilioOrdenOK());
                    rv.setDomicilioAsignado(dom.getDomicilioOrden());
                    mAdapter.setRecursosViaje(new ArrayList<>(recursosDescartables.values()));
                    dom.setIdRecursoDescartableAsignadoDomicilio(rv.getIdRecurso());
                    domiciliosAsignados.put(dom.getIdDomicilioOrdenOK(), dom);
                    domiciliosAsignables.remove(dom.getIdDomicilioOrdenOK());
                }
                bottomSheetDialog.dismiss();
            }
        });
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Undoes an assignment. The stop, if found among the assigned ones, goes back to the
     * assignable map, and both sides are marked with -1, which matches no stop id.
     */
    @Override
    public void clearAssignedResource(int IdRecursoViaje) {
        RecursoViaje rv = recursosDescartables.get(IdRecursoViaje);
        if(rv != null) {
            long idDomicilioAsignado = rv.getIdDomicilioAsignado();
            Parada p = domiciliosAsignados.get(idDomicilioAsignado);
            if(p != null) {
                domiciliosAsignables.put(p.getIdDomicilioOrdenOK(), p);
                domiciliosAsignados.remove(p.getIdDomicilioOrdenOK());
                p.setIdRecursoDescartableAsignadoDomicilio(-1);
            }
            rv.setIdDomicilioAsignado(-1);
            rv.setDomicilioAsignado("");
            // Rebuilding the adapter's list refreshes the resource's shown stop.
            mAdapter.setRecursosViaje(new ArrayList<>(recursosDescartables.values()));
        }
    }

    /**
     * Selects a resource as the next one to use. Choosing the resource already in use shows a
     * message and keeps the previous selection.
     */
    @Override
    public void setNewResourseToUse(int IdRecursoViaje) {
        RecursoViaje rv = recursosDescartables.get(IdRecursoViaje);
        if (rv != null) {
            if (recusoEnUso != null && rv.getIdRecurso() == recusoEnUso.getIdRecurso()) {
                showMsg(getString(R.string.msg_recurso_descartable_siendo_utilizado));
                return;
            }
        }
        recursoSeleccionado = rv;
        tvSeleccionado.setText(recursoSeleccionado.getDescripcion());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo result that carries data finishes the flow, reusing the stop and
        // action chosen in the dialog. A cancelled photo leaves the screen open with nothing
        // submitted.
        if (requestCode == Constants.REQ_ACTIVITY_PHOTO) {
            if (resultCode == RESULT_OK) {
                if(data != null){
                    fotos = data.getStringArrayListExtra("listado_fotos");
                    finalizar();
                }
            }
        }
    }
}
