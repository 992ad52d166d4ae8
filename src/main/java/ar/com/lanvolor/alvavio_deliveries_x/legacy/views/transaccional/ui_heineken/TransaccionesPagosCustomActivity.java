/*
 * Runs the multi-step delivery, collection and payment flow for one stop, passed in as a Parada
 * extra, and returns the outcome to the caller as an activity result. onResume drives setup on
 * every resume: initValues reads the extras and dynamic fields and picks normal or
 * grouped-by-address mode, initActivity inflates the navigation graph and wires the continue
 * button, and the presenter is then asked for content, which it reports back through the
 * TransaccionalView callbacks. The continue button moves through the entrega, recoleccion,
 * cobranza, recibo and orden steps according to the mode and the sol_recibo and sol_orden fields,
 * and the last step calls continuar to submit. State lives in activity-scoped view models and the
 * ViajeParadaItem singleton, and OCR scans returned through onActivityResult become ParadaOCR
 * records that go back with the result as JSON.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CamposExtra;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cuenta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaOCR;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional.TransaccionalInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional.TransaccionalView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.CobranzaViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosCobranzaViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_transaccional.TansaccionalPresenter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TransaccionalView so that each presenter built by getPresenter reports content,
 * errors and success back to this activity.
 */
public class TransaccionesPagosCustomActivity extends BaseActivity implements TransaccionalView {

    /**
     * Dynamic item field keys read by validaCanjes; the unit id and the quantity must be both set
     * or both unset on each item of this stop.
     */
    private static final String DYN_ID_UM_CANJE = "IdUnidadMedidaCanje";
    private static final String DYN_CANT_CANJE = "CantidadCanje";
    /**
     * Assigned only in initActivity, so it is null before the first onResume; onPause and the end
     * of onResume check for null before using it.
     */
    private NavController navCo;

    /**
     * Both scan flags are applied in fillContent, which then overwrites numOrden or recibo on the
     * order with the scanned-document text.
     */
    private boolean ordenEscaneada = false;
    private boolean reciboEscaneado = false;
    /**
     * Destination id saved in onPause and navigated back to in onResume after the graph is
     * rebuilt; -1 means there is no step to restore.
     */
    private int currStep = -1;
    /**
     * EPH_AGRUPACION_VISITAS when the IdDomicilio extra is greater than 0, otherwise EPH_NORMAL;
     * it chooses the routing in the continue button and in setContinueError.
     */
    private Constants.EMODO_HNK emodo_hnk;
    /**
     * Stays -1 until initValues copies it from the Parada extra; validaCanjes and the presenter
     * calls use it to find this stop.
     */
    private int IdParada = -1;
    private int IdViaje;
    private int idTransicion;
    private boolean PedidoPerfecto;
    private boolean DevolucionReal;
    private boolean ActivaEfectivo;
    private String Referencia;
    private String Descripcion;
    private String EstadoParada;
    /**
     * Key/value fields from parada.ordenDyn; valorCampo searches them for prom_pago, ped_perf,
     * sol_recibo, sol_orden and the other flags.
     */
    private List<CamposExtra> camposPagos;
    private List<MedioPago> mediosPago;
    private List<Cuenta> Cuentas;
    private Parada parada;
    private CollapsingToolbarLayout toolBarLayout;
    /**
     * Set only by manageOCRResult; both setContinueSuccess overloads read its OCR records and fall
     * back to an empty list while it is null.
     */
    private PedidosCobranzaViewModel pedidosCobranzaViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only sets the layout and base view; the views, the graph and the data are built
        // in onResume, so they are rebuilt each time the activity comes back.
        setContentView(R.layout.activity_transacciones_pagos_custom);
        setBaseview(findViewById(R.id.transacciones_pagos_custom_ll_principal));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onBackPressed() {
        // On the entrega step, or when the current destination or its label is missing, back
        // closes the activity; on any other step, super pops back to the previous step.
        if (navCo.getCurrentDestination() != null && navCo.getCurrentDestination().getLabel() != null) {
            if (!navCo.getCurrentDestination().getLabel().equals(getResources().getString(R.string.txt_entrega))) {
                super.onBackPressed();
                return;
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful OCR result is handled here; super is called in every case so other
        // request codes still reach their own handlers.
        if (requestCode == Constants.REQ_MLOCR_TEXT) {
            if (resultCode == RESULT_OK) {
                manageOCRResult(data);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns an OCR result into a ParadaOCR record. It reads the Position, ETipoRef and
     * OrdenTransicion extras, writes the scanned-document text into the field that matches the
     * type, and stores the text, the optional JSON and the photo path in the address view model
     * for the resolved stop.
     */
    public void manageOCRResult(Intent data) {

        if (data == null) {
            return;
        }

        int position = data.getIntExtra("Position", -1);

        Constants.ETIPOREF etRef = (Constants.ETIPOREF) data.getSerializableExtra("ETipoRef");

        OrdenTransaccion ordenTransicion = (OrdenTransaccion) data.getSerializableExtra("OrdenTransicion");

        try {

            // The JSON response is kept only when the EnviarMLJSON preference is true; otherwise
            // an empty string is stored in the record.
            String jsonResponse = "";
            if (SharedPreferencesHelper.getBoolean(this, "EnviarMLJSON", false)) {
                jsonResponse = data.getStringExtra("jsonResponse");
            }

            String textResponse = data.getStringExtra("textResponse");


            // ViewModelProvider hands back the instance already kept for this activity if one
            // exists, so the address id passed to the factory only counts when the view model is
            // first created.
            pedidosCobranzaViewModel = new ViewModelProvider(
                    this,
                    new PedidosCobranzaViewModel.PedidosCobranzaViewModelFactory(getIdDomicilio())
            )
                    .get(PedidosCobranzaViewModel.class);

            Constants.TIPO_DOCUMENTO_HNK tipoDocumentoHNK = Constants.TIPO_DOCUMENTO_HNK.NONE;

            // ER_FOLIO sets numOrden and the type HNK_OC, ER_RECIBO sets recibo and HNK_RECEP, and
            // ER_ENVASE sets folioEnv and HNK_FOLENV; any other type keeps NONE. A null ETipoRef
            // makes the switch throw, and the catch below only logs it.
            switch (etRef) {
                case ER_FOLIO:
                    String oc = getResources().getString(R.string.txt_docuemnto_escaneado);
                    ordenTransicion.setNumOrden(oc);
                    tipoDocumentoHNK = Constants.TIPO_DOCUMENTO_HNK.HNK_OC;
                    break;
                case ER_RECIBO:
                    String rc = getResources().getString(R.string.txt_docuemnto_escaneado);
                    ordenTransicion.setRecibo(rc);
                    tipoDocumentoHNK = Constants.TIPO_DOCUMENTO_HNK.HNK_RECEP;
                    break;
                case ER_ENVASE:
                    String envase = getResources().getString(R.string.txt_docuemnto_escaneado);
                    ordenTransicion.setFolioEnv(envase);
                    tipoDocumentoHNK = Constants.TIPO_DOCUMENTO_HNK.HNK_FOLENV;
                    break;
                default:
                    break;
            }

            // A negative position means the scan belongs to the single order that was passed in;
            // otherwise the position indexes the view model's order list. If that list is null,
            // the stop id stays -1.
            int idParada = -1;
            if (position < 0) {
                idParada = ordenTransicion.getIdParada();
            } else {
                if (this.pedidosCobranzaViewModel.getOrdenTransaccionMutableLiveData().getValue() != null) {
                    idParada = this.pedidosCobranzaViewModel.getOrdenTransaccionMutableLiveData().getValue().get(position).getIdParada();
                }
            }

            ParadaOCR paradaOCR = new ParadaOCR(idParada, -1, tipoDocumentoHNK.name(), textResponse, jsonResponse);


            this.pedidosCobranzaViewModel.addParadaOCR(paradaOCR);

            this.pedidosCobranzaViewModel
                    .recibirFoto(
                            data.getStringExtra("pickedPhoto"),
                            idParada);

        } catch (Exception ex) {
            // Any failure, including a missing extra or a bad position, is only logged, and no OCR
            // record or photo is stored.
            Log.d("PagosCustomActivity", "onActivityResult: " + ex.getMessage());
        }

    }

    /**
     * Returns the promised amount. prom_pago is parsed, and an absent field counts as 0. In
     * grouped mode, when the ViajeParadaItem map holds the stop's address, the address total
     * replaces it. Example: prom_pago "1500.5" gives 1500.5, but with a map entry of 3200.0 for
     * the address the result is 3200.0.
     */
    public double getPromPago() {
        double promPago = Double.parseDouble(!valorCampo("prom_pago").equals("") ? valorCampo("prom_pago") : "0");
        // si el modo de HNK es agrupacion por Direccion
        if (emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS) {
            //  y esta en la lista de pedidos eligiendo el pedido en particular para entrega
            if (ViajeParadaItem.getInstance().getMapDomicilioPromPago().containsKey(parada.getIdDomicilioOrden())) {
                promPago = ViajeParadaItem.getInstance().getMapDomicilioPromPago().get(parada.getIdDomicilioOrden());
            }

        }
        return promPago;
    }

    /**
     * Header label: the address's order description when grouped mode has a map entry for it,
     * otherwise the stop's composed reference.
     */
    public String getPedidoDomicilio() {
        if (emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS) {
            if (ViajeParadaItem.getInstance().getMapDomicilioPromPago().containsKey(parada.getIdDomicilioOrden())) {
                return parada.getDomicilioOrden();
            }
        }
        return parada.getReferenciaCompuesta();
    }

    /**
     * Returns the address id only when grouped mode is on and the address is in the prom-pago map;
     * in every other case it returns -1. A grouped stop with no map entry therefore takes the
     * normal path in continuar.
     */
    public int getIdDomicilio() {
        if (emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS)
            // leo si estan en el mapa de domicilios Pago, sino es el normal (cargo todo por defecto)
            if (ViajeParadaItem.getInstance().getMapDomicilioPromPago().containsKey(parada.getIdDomicilioOrden())) {
                return parada.getIdDomicilioOrden();
            }
        return -1;
    }

    /**
     * Arguments for every step fragment. A new bundle is built on each call, so it reflects the
     * values initValues last read.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("IdParada", IdParada);
        bundle.putInt("IdDomicilio", getIdDomicilio());
        bundle.putBoolean("DevolucionReal", DevolucionReal);
        bundle.putBoolean("PedidoPerfecto", PedidoPerfecto);
        bundle.putBoolean("ActivaEfectivo", ActivaEfectivo);
        bundle.putBoolean("PuedeEditarCantidad", puedeEditarCantidad());
        bundle.putString("Transicion", Maquina.getTransicion(idTransicion).getDescripcion());
        return bundle;
    }

    /**
     * True when the transition leads to destination state 14; initValues refuses that transition
     * on a perfect order, and the flag is passed on to the presenter.
     */
    private boolean estadoEquisAParcial() {
        return Maquina.getTransicion(idTransicion).getDestino().getIdEstadoParada() == 14;
    }

    /**
     * Quantities can be edited unless the transition's destination state is 11, 12 or 13; the
     * result reaches the fragments as PuedeEditarCantidad.
     */
    private boolean puedeEditarCantidad() {
        return Maquina.getTransicion(idTransicion).getDestino().getIdEstadoParada()
                !=
                11
                &&
                Maquina.getTransicion(idTransicion).getDestino().getIdEstadoParada()
                        !=
                        12
                &&
                Maquina.getTransicion(idTransicion).getDestino().getIdEstadoParada()
                        !=
                        13;
    }

    /**
     * Null until the presenter delivers content through setContent or setErrorContent; the routing
     * for cobranza, recibo and refreshFragment reads its sol flags.
     */
    private OrdenTransaccion orden;
    private Cuenta cuenta;
    /**
     * Copies the stop data from the intent extras into fields and derives the mode and the flags.
     * It can finish the activity, and onResume checks isFinishing before building any views.
     */
    private void initValues() {
        Bundle extras = getIntent().getExtras();

        int IdDomicilio = -1;
        if (extras != null) {
            IdDomicilio = extras.getInt("IdDomicilio");
            parada = (Parada) extras.get("Parada");
            this.idTransicion = extras.getInt("IdTransicion");
            emodo_hnk = Constants.EMODO_HNK.EPH_NORMAL;
            // Any positive address id turns on grouped mode; 0 or a missing key keeps normal mode.
            if (IdDomicilio > 0)
                emodo_hnk = Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS;

            // Without a Parada nothing else can be set up, so the activity shows a message and
            // closes.
            if (parada == null) {
                Toast.makeText(this, "Datos de parada inv\u00e1lidos", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            IdParada = parada.getIdParada();
            IdViaje = parada.getIdViaje();
            Referencia = parada.getReferencia();
            Descripcion = parada.getDescripcion();
            EstadoParada = parada.getEstado();
            camposPagos = parada.ordenDyn;
            mediosPago = parada.mediosPagos;
            Cuentas = parada.cuentas;
        }
        getPromPago();

        // le doy true por default si no tiene el Key
        PedidoPerfecto = valorCampo("ped_perf").equals("") ? true : valorCampo("ped_perf").equals("1");
        // Both flags are true only when their field is exactly "1"; a missing field gives false.
        ActivaEfectivo = valorCampo("ActivaEfectivo").equals("1");
        DevolucionReal = valorCampo("PermiteDevolucionReal").equals("1");
        // puede venir una Equis a Parcial solo si al pedido tiene PedidoImperfecto
        if ( estadoEquisAParcial() && PedidoPerfecto ) {
            Toast.makeText(context, "No se permite esta transici\u00f3n en un Pedido Perfecto", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The first account, or null when the stop has none, is passed to getActivityContent.
        cuenta = Cuentas.size() > 0 ? Cuentas.get(0) : null;
        // Mirrors the perfect-order flag onto the stop, which goes back to the caller in the
        // result.
        parada.cantidadPactadaObligada = PedidoPerfecto;

    }


    /**
     * Fills the header from the stop, installs the payment navigation graph, opens the entrega
     * step with getBundle arguments and wires the continue button's step routing.
     */
    private void initActivity() {

        toolBarLayout =
                (CollapsingToolbarLayout) findViewById(R.id.transacciones_pagos_custom_toolbar_layout);
        FloatingActionButton fabContinuar = (FloatingActionButton) findViewById(R.id.transacciones_pagos_custom_bt_continue);
        Toolbar toolbar = (Toolbar) findViewById(R.id.transacciones_pagos_custom_toolbar);
        TextView detailRow1 = (TextView) findViewById(R.id.custom_layout_detail_row_1);
        TextView detailRow2 = (TextView) findViewById(R.id.custom_layout_detail_row_2);
        TextView detailRow3 = (TextView) findViewById(R.id.custom_layout_detail_row_3);
        TextView detailRow4 = (TextView) findViewById(R.id.custom_layout_detail_row_4);
        TextView detailRow5 = (TextView) findViewById(R.id.custom_layout_detail_row_5);

        ImageView secondary_icon = findViewById(R.id.state_icon);
        View state_view = findViewById(R.id.state_color);

        setSupportActionBar(toolbar);

        // The collapsed title shows the promised amount from getPromPago, formatted with
        // formatoImporte.
        toolBarLayout.setTitle(formatoImporte.format(getPromPago()));

        detailRow1.setText(parada.getEstado());
        detailRow3.setText(parada.getDescripcion());
        detailRow2.setText(getPedidoDomicilio());
        detailRow4.setText(parada.getDireccionCompuesta());
        detailRow5.setText(parada.getLocalidad());

        detailRow4.setVisibility(View.VISIBLE);

        ((GradientDrawable) state_view.getBackground()).setColor(Parser.parse_color(parada.getColor()));
        secondary_icon.setImageResource(R.drawable.ic_bandera);

        NavHostFragment navHostFragment = (NavHostFragment)
                getSupportFragmentManager().findFragmentById(
                        R.id.transacciones_pagos_nav_host_fragment);

        // The graph is inflated and set at runtime, and entrega is then navigated to with the
        // bundle, so the first step receives its arguments.
        NavInflater navInflater = navHostFragment.getNavController().getNavInflater();
        NavGraph navGraph = navInflater.inflate(R.navigation.hnk_pagos_navigation);
        navHostFragment.getNavController().setGraph(navGraph);

        navCo = null;
        if (navHostFragment != null) {
            navCo = navHostFragment.getNavController();
        }

        Bundle bundle = getBundle();

        navCo.navigate(R.id.heineken_transacciones_entrega, bundle);

        // The handler checks exchange fields first, then picks the next step from the current
        // destination. It reuses the bundle built when initActivity ran.
        fabContinuar.setOnClickListener(view -> {

            if (!validaCanjes())
                return;

            if (bundle == null)
                return;

            // Normal mode goes entrega, recoleccion, cobranza, then recibo when sol_recibo is 1,
            // or orden when sol_orden is 1, or straight to submit. Recibo goes on to orden when
            // sol_orden is 1, else submits. Grouped mode goes entrega, recoleccion_envase, then
            // recoleccion only when the address has ERECOLECCION_LIQ items, then cobranza, then
            // recibo_orden, which submits.
            switch (navCo.getCurrentDestination().getId()) {
                case R.id.heineken_transacciones_entrega:
                    if (emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS) {
                        navCo.navigate(R.id.action_heineken_transacciones_entrega_to_recoleccion_envase, bundle);

                    } else {
                        navCo.navigate(R.id.action_heineken_transacciones_entrega_to_heineken_transacciones_recoleccion, bundle);
                    }
                    break;
                case R.id.heineken_transacciones_recoleccion:
                    navCo.navigate(R.id.action_heineken_transacciones_recoleccion_to_heineken_transacciones_cobranza, bundle);
                    break;
                case R.id.heineken_transacciones_cobranza:
                    // Grouped mode ignores the sol flags and always shows the combined
                    // recibo_orden step.
                    if (emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS) {
                        navCo.navigate(R.id.action_heineken_transacciones_cobranza_to_heineken_transacciones_recibo_orden, bundle);
                        break;
                    }
                    if (orden.getSolRecibo() == 1) {
                        navCo.navigate(R.id.action_heineken_transacciones_cobranza_to_heineken_transacciones_recibo, bundle);
                    } else if (orden.getSolOrden() == 1) {
                        navCo.navigate(R.id.action_heineken_transacciones_cobranza_to_heineken_transacciones_orden, bundle);
                    } else
                        continuar();

                    break;
                case R.id.heineken_transacciones_recibo:
                    if (orden.getSolOrden() == 1) navCo.navigate(R.id.action_heineken_transacciones_recibo_to_heineken_transacciones_orden, bundle);
                    else continuar();
                    break;
                case R.id.heineken_transacciones_orden:
                case R.id.heineken_transacciones_recibo_orden:
                    continuar();
                    break;
                // With no liquid-collection items for the address, the recoleccion step is skipped
                // and cobranza follows directly.
                case R.id.heineken_transacciones_recoleccion_envase:
                    if(ViajeParadaItem.getInstance().hasItems(getIdDomicilio(), Constants.ETIPOMOV.ERECOLECCION_LIQ))
                        navCo.navigate(R.id.action_heineken_transacciones_recoleccion_envase_to_heineken_transacciones_recoleccion, bundle);
                    else
                        navCo.navigate(R.id.action_heineken_transacciones_recoleccion_envase_to_heineken_transacciones_cobranza, bundle);
                    break;
            }

        });

        // The listener only logs each destination change and its arguments; it changes no state.
        navCo.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                Log.d("TAG", "onDestinationChanged: " + destination.getLabel());
                if (arguments != null)
                    Log.d("TAG", "onDestinationChanged: " + arguments.toString());
                Log.d("TAG", "onDestinationChanged: " + controller.getCurrentDestination());
            }
        });
    }

    /**
     * Each call builds a new presenter and interactor with this activity as the view, so no
     * presenter state carries over from one call to the next.
     */
    public TansaccionalPresenter getPresenter() {
        return new TansaccionalPresenter(this, new TransaccionalInteractor());
    }

    public OrdenTransaccion getOrden() {
        return orden;
    }

    public void setOrdenEscaneada(boolean ordenEscaneada) {
        this.ordenEscaneada = ordenEscaneada;
    }

    public boolean isOrdenEscaneada() {
        return ordenEscaneada;
    }

    public void setReciboEscaneado(boolean reciboEscaneado) {
        this.reciboEscaneado = reciboEscaneado;
    }

    public boolean isReciboEscaneado() {
        return reciboEscaneado;
    }


    /**
     * For every item of this stop in the ViajeParadaItem singleton, it reads the exchange unit id
     * (default -1) and quantity (default 0) after removing commas. Example: unit 3 with quantity 0
     * is rejected for quantity, unit -1 with quantity 5 is rejected for unit, and unit -1 with
     * quantity 0 passes. "1,200" parses as 1200.
     */
    private boolean validaCanjes() {
        // Valida el contenido de los campos dinamicos de canje
        for (int i = 0; i < ViajeParadaItem.getInstance().getParadaItems().size(); i++)
        {
            ParadaItem parItem = ViajeParadaItem.getInstance().getParadaItems().get(i);
            if (parItem.getIdParada() == IdParada)
            {
                int idUm = Integer.parseInt(Utils.valorCampo(parItem.getOrdenItemDyn(), DYN_ID_UM_CANJE, "-1").replace(",", ""));
                int cant = Integer.parseInt(Utils.valorCampo(parItem.getOrdenItemDyn(), DYN_CANT_CANJE, "0").replace(",", ""));

                // The unit description is looked up before the checks, so it is fetched for each
                // matching item.
                String um = UNIApp.getUnidadMedida(idUm).getDescripcion();
                if (idUm > 0 && cant <= 0) {
                    showMsg("Cantidad de canje Inv\u00e1lida en \"" + parItem.getReferenciaExterna().toUpperCase() + "\" con Unidad de Medida: " + um );
                    return false;
                }
                if (idUm <= 0 && cant > 0) {
                    showMsg("Unidad de Medida inv\u00e1lida en \"" + parItem.getReferenciaExterna().toUpperCase() + "\" con Cantidad de Canje: " + cant);
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Applies an order delivered by the presenter: it refreshes the title, stores the order, puts
     * the scanned-document text into numOrden or recibo when the scan flags are set, loads the sol
     * flags and reloads the current step.
     */
    private void fillContent(OrdenTransaccion orden) {

        toolBarLayout.setTitle(formatoImporte.format(getPromPago()));

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)
                findViewById(R.id.transacciones_pagos_custom_toolbar_layout);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.transacciones_pagos_custom_app_bar);
        // Each call adds one more listener. Both branches set the same amount title, so the title
        // stays equal to getPromPago whether the bar is collapsed or expanded. scrollRange is
        // cached from the first callback.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(formatoImporte.format(getPromPago()));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle(formatoImporte.format(getPromPago()));
                    isShow = false;
                }
            }
        });

        this.orden = orden;
        if(ordenEscaneada){
            orden.setNumOrden(getString(R.string.txt_docuemnto_escaneado));
        }

        if(reciboEscaneado){
            this.orden.setRecibo(getString(R.string.txt_docuemnto_escaneado));
        }

        // A missing sol_recibo or sol_orden counts as 0; the routing treats only 1 as asking for
        // that step.
        this.orden.setSolRecibo(Integer.parseInt(!valorCampo("sol_recibo").equals("") ? valorCampo("sol_recibo") : "0"));
        this.orden.setSolOrden(Integer.parseInt(!valorCampo("sol_orden").equals("") ? valorCampo("sol_orden") : "0"));
        // Reloads the current step so it shows the updated order.
        refreshFragment();
    }

    /**
     * Submits the transition. Grouped mode sends every order of the address from the address view
     * model. The observer is removed on its first value, so each press submits once.
     * Normal mode copies numOrden and recibo into the cobranza order first, and does nothing if
     * that order has no value.
     */
    private void continuar() {

        if(getIdDomicilio() > 0)
        {
            // The same activity-scoped instance that manageOCRResult creates, if it already
            // exists.
            PedidosCobranzaViewModel pedidosCobranzaViewModel = new ViewModelProvider(
                    this,
                    new PedidosCobranzaViewModel.PedidosCobranzaViewModelFactory(
                            getIdDomicilio())
            ).get(PedidosCobranzaViewModel.class);

            pedidosCobranzaViewModel
                    .getOrdenTransaccionMutableLiveData()
                    .observe(this, ordenes -> {
                        // removeObservers(this) drops every observer this activity has on that
                        // LiveData, not only this lambda, before the presenter is called.
                        pedidosCobranzaViewModel
                                .getOrdenTransaccionMutableLiveData()
                                .removeObservers(this);
                        getPresenter()
                                .continueTransition(
                                        this,
                                        IdParada,
                                        estadoEquisAParcial(),
                                        ActivaEfectivo,
                                        getIdDomicilio(),
                                        ordenes);
                    });
        } else {
            // Built with the default factory in this activity's scope, so showInput and this
            // method work on the same CobranzaViewModel instance.
            CobranzaViewModel cobranzaViewModel =
                    new ViewModelProvider(this)
                            .get(CobranzaViewModel.class);
            if(cobranzaViewModel.ordenTransaccionLiveData.getValue() != null)
            {
                cobranzaViewModel.ordenTransaccionLiveData.getValue().setNumOrden(orden.getNumOrden());
                cobranzaViewModel.ordenTransaccionLiveData.getValue().setRecibo(orden.getRecibo());
                // The view model's order, now carrying the activity's numOrden and recibo, is what
                // the presenter validates and submits.
                getPresenter()
                        .continueTransition(
                                cobranzaViewModel.ordenTransaccionLiveData.getValue(),
                                context,
                                IdParada,
                                estadoEquisAParcial(),
                                ActivaEfectivo);
            }

        }

    }

    /**
     * Re-navigates the current step through its self action so the fragment reads the new data.
     * Recibo moves on to orden when sol_recibo is not 1. Orden reloads only when sol_orden is 1.
     */
    private void refreshFragment() {
        Bundle bundle = getBundle();
        // Entrega, recoleccion and cobranza always reload. Destinations not listed here, such as
        // recoleccion_envase and recibo_orden, are left as they are.
        switch (navCo.getCurrentDestination().getId()) {
            case R.id.heineken_transacciones_cobranza:
                navCo.navigate(R.id.action_heineken_transacciones_cobranza_self, bundle);
                break;
            case R.id.heineken_transacciones_entrega:
                navCo.navigate(R.id.action_heineken_transacciones_entrega_self, bundle);
                break;
            case R.id.heineken_transacciones_recoleccion:
                navCo.navigate(R.id.action_heineken_transacciones_recoleccion_self, bundle);
                break;
            case R.id.heineken_transacciones_recibo:
                if (orden.getSolRecibo() == 1)
                    navCo.navigate(R.id.action_heineken_transacciones_recibo_self, bundle);
                else navCo.navigate(R.id.action_heineken_transacciones_recibo_to_heineken_transacciones_orden, bundle);
                break;
            case R.id.heineken_transacciones_orden:
                if (orden.getSolOrden() == 1)
                    navCo.navigate(R.id.action_heineken_transacciones_orden_self, bundle);
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        // The step is saved because onResume rebuilds the graph and starts again at entrega.
        if (navCo != null && navCo.getCurrentDestination() != null)
            currStep = navCo.getCurrentDestination().getId();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initValues runs again on every resume and re-reads the extras; if it finished the
        // activity, no views are built.
        initValues();
        if (isFinishing()) {
            return;
        }
        initActivity();
        // The presenter loads the order for this stop and answers through setContent,
        // setErrorContent or setError.
        getPresenter()
                .getActivityContent(
                        context,
                        IdParada,
                        IdViaje,
                        Referencia,
                        Descripcion,
                        EstadoParada,
                        getPromPago(),
                        mediosPago,
                        PedidoPerfecto,
                        cuenta);
        // Returns to the step saved in onPause, then clears it so that a later resume without a
        // pause starts at entrega.
        if (navCo != null && currStep > 0) {
            navCo.navigate(currStep, getBundle());
            currStep = -1;
        }
    }

    @Override
    protected void setBaseview(View v) {
        baseview = v;
    }

    /**
     * Keys match without regard to case and the first match wins; an absent key returns an empty
     * string, which the callers treat as a default.
     */
    private String valorCampo(String key) {
        for (CamposExtra campo : camposPagos) {
            if (campo.getKey().toLowerCase().equals(key.toLowerCase())) {
                return campo.getValue();
            }
        }
        return "";
    }

    /**
     * Opens an amount dialog prefilled with monto; for example 1500.0 shows as "1500.0". On
     * accept, the text is parsed and passed to setCobro for payment index idx, then the updated
     * order is pushed into CobranzaViewModel. A parse or presenter failure shows the
     * invalid-amount message instead.
     */
    private void showInput(String title, final int idx, Double monto) {

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(context);

        builder.setTitle(title);

        final EditText input = new EditText(context);


        input.setText(String.format("%s", monto));
        input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        input.setSelectAllOnFocus(true);
        input.requestFocus();

        builder.setView(input);

        builder.setPositiveButton(getResources().getString(R.string.action_aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    getPresenter()
                            .setCobro(
                                    orden,
                                    idx,
                                    Double.parseDouble(input.getText().toString()),
                                    ActivaEfectivo);

                    CobranzaViewModel cobranzaViewModel = new ViewModelProvider(TransaccionesPagosCustomActivity.this)
                            .get(CobranzaViewModel.class);

                    cobranzaViewModel.setOrdenTransaccion(orden);
                } catch (Exception ex) {
                    showMsg(getResources().getString(R.string.error_monto_invalido));
                }

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

    @Override
    public void setError(String error) {
        showMsg(error);
    }

    @Override
    public void setContent(OrdenTransaccion orden) {
        fillContent(orden);
    }

    @Override
    public void setCobroContent(int idx, double prom_pago)
    {
        showInput(getResources().getString(R.string.txt_ingrese_monto), idx, prom_pago);
    }

    /**
     * Shows the error, then sends the user to the step that can fix it. Quantity or reason errors
     * go to entrega. Missing orden or recibo goes to recibo_orden in grouped mode, or else to
     * orden or recibo. Minimum-amount or mismatch errors go to cobranza. Errors are compared by
     * exact resource text, so any other message only shows.
     */
    @Override
    public void setContinueError(String error) {
        showMsg(error);
        Bundle bundle = getBundle();
        if (error.equals(context.getResources().getString(R.string.error_cantidad_no_valida))|| error.equals(context.getResources().getString(R.string.error_diferencia_pone_motivo))) {
            navCo.navigate(R.id.heineken_transacciones_entrega, bundle);
        }
        if (error.equals(context.getResources().getString(R.string.error_orden_obligatoria))) {
            if(emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS) {
                navCo.navigate(R.id.heineken_transacciones_recibo_orden, bundle);
                return;
            }
            else
                navCo.navigate(R.id.heineken_transacciones_orden, bundle);
        }
        if (error.equals(context.getResources().getString(R.string.error_recibo_obligatoria))) {
            if(emodo_hnk == Constants.EMODO_HNK.EPH_AGRUPACION_VISITAS) {
                navCo.navigate(R.id.heineken_transacciones_recibo_orden, bundle);
                return;
            }
            else
                navCo.navigate(R.id.heineken_transacciones_recibo, bundle);
        }
        if (error.equals(context.getResources().getString(R.string.error_cobrar_minimo_pactado)) || error.equals(context.getResources().getString(R.string.error_montos_no_coinciden))) {
            navCo.navigate(R.id.heineken_transacciones_cobranza, bundle);
        }
    }

    @Override
    public void setErrorContent(String error, OrdenTransaccion orden) {
        showMsg(error);
        fillContent(orden);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setOrdenContent(String numOrden) {

    }

    @Override
    public void setReciboContent(String recibo) {

    }

    @Override
    public void setContinueSuccess(int[] cautiverios, OrdenTransaccion ordenTransaccion) {

    }


    /**
     * Single-order success: the stop's payments are replaced by the order's cobros, and the stop,
     * confirmation ids, quantities and OCR records are returned with RESULT_OK before the activity
     * closes.
     */
    @Override
    public void setContinueSuccess(int[] toConfirm, OrdenTransaccion ordenTransaccion, ArrayList<String> Cantidades) {

        parada.pagos = new ArrayList<>(ordenTransaccion.getCobros().size());
        parada.pagos.addAll(ordenTransaccion.getCobros());

        // The OCR list stays empty unless manageOCRResult created the view model and its trace
        // state holds records; Gson writes an empty list as "[]".
        List<ParadaOCR> paradaOCRS = new ArrayList<>();
        if (
                pedidosCobranzaViewModel != null &&
                        pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData() != null &&
                        pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().getValue() != null &&
                        pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().getValue().getParadaOCRS() != null
        ) {
            paradaOCRS = pedidosCobranzaViewModel
                    .getParadaTraceEstadoMutableLiveData()
                    .getValue()
                    .getParadaOCRS();
        }
        Intent data = new Intent();
        data.putExtra("toConfirm", toConfirm);
        data.putExtra("Parada", parada);
        data.putExtra("Cantidades", Cantidades);
        data.putExtra("paradaOCR",
                new Gson()
                        .toJson(paradaOCRS));
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * Grouped success: the cobros of all the address's orders are merged into the stop by payment
     * method, and toConfirm is sent as an empty array.
     */
    @Override
    public void setContinueSuccess(List<OrdenTransaccion> ordenTransaccions, ArrayList<String> Cantidades) {

        parada.pagos = new ArrayList<>();

        for (OrdenTransaccion ordenTransaccion : ordenTransaccions
        ) {
            addPagosToParada(ordenTransaccion.getCobros());
        }
        List<ParadaOCR> paradaOCRS = new ArrayList<>();
        if (
                pedidosCobranzaViewModel != null &&
                        pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData() != null &&
                        pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().getValue() != null &&
                        pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().getValue().getParadaOCRS() != null
        ) {
            paradaOCRS = pedidosCobranzaViewModel
                    .getParadaTraceEstadoMutableLiveData()
                    .getValue()
                    .getParadaOCRS();
        }
        Intent data = new Intent();
        data.putExtra("toConfirm", new int[0]);
        data.putExtra("Parada", parada);
        data.putExtra("Cantidades", Cantidades);
        data.putExtra("paradaOCR",
                new Gson()
                        .toJson(paradaOCRS));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Merges by idMedioPago: a matching entry gets the new pactada and recibida amounts added, and
     * an unmatched one is appended as the same object. Example: cash 100/100 from order A plus
     * cash 50/40 from order B leaves one cash entry of 150/140, held in A's Liquidacion.
     */
    private void addPagosToParada(List<Liquidacion> newLiquidaciones) {

        for (Liquidacion newLiquidacion :
                newLiquidaciones) {

            boolean mpFound = false;

            for (Liquidacion oldLiquidacion :
                    parada.pagos) {

                if (newLiquidacion.getIdMedioPago() ==
                        oldLiquidacion.getIdMedioPago()) {

                    mpFound = true;

                    oldLiquidacion.setCantidadPactada(
                            oldLiquidacion.getCantidadPactada()
                                    +
                                    newLiquidacion.getCantidadPactada()
                    );

                    oldLiquidacion.setCantidadRecibida(
                            oldLiquidacion.getCantidadRecibida()
                                    +
                                    newLiquidacion.getCantidadRecibida()
                    );
                }

            }

            if (!mpFound)
                parada.pagos.add(newLiquidacion);

        }

    }


}
