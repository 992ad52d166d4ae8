/*
 * Android screen for a three-step authorization request on a delivery stop: step 1 collects the
 * request data, step 2 sends it and waits for a code, and step 3 shows the response and lets the
 * user go on to the state change. onCreate reads a Parada, a Viaje and a transition id from the
 * intent and builds the shared static Z_TipoSolicitud. Every user action writes into that request
 * and calls presenter.getActivityContent with a target step. The presenter answers through the
 * view callbacks, which store catalogs or a BroadcastReceiver and then call fillContent to redraw
 * the widgets from the request and move to that step. onStop kills the validation job and
 * unregisters the receiver whenever the presenter has handed one over.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_BancosHardCode;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_TipoSolicitud;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional.PagosCancelacionInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.Z_Job_ValidationCode;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.presenter.p_transaccional.PagosCancelacionPresenter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional.PagosCancelacionView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.fragments.CatalogoItemFragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view, as the listener for catalog picks from CatalogoItemFragment and as
 * the listener for the date picker, so all three feed their results back into the same request.
 */
public class PagosCancelacionActivity extends BaseActivity implements PagosCancelacionView,
        CatalogoItemFragment.OnListFragmentInteractionListener, DatePickerDialog.OnDateSetListener {

    private PagosCancelacionPresenter presenter;
    private Parada parada;
    private Viaje viaje;
    /**
     * Static, so it outlives this activity and is shared by every instance; onCreate replaces it
     * only when the launching intent carries extras.
     */
    private static Z_TipoSolicitud solicitud;
    /**
     * Stays null until a setContent overload passes one; onStop uses non-null as the sign to kill
     * the validation job and unregister it.
     */
    private BroadcastReceiver receiver = null;
    /**
     * Is -1 when the extra is missing and stays 0 when the intent has no extras bundle;
     * setTabsOptions ignores any value of 0 or less.
     */
    private int idTransicion;

    private Toolbar mainToolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private LinearLayout mainScrollView;
    private TextView tvReferencia;
    private TextView tvDescripcion;
    private TextView tvViaje;
    private View viewEstadoParada;
    private ImageView icEstado;
    private TabLayout tabLayout;
    private ProgressBar progressBar;
    private ProgressBar onlinePB;

    private LinearLayout llStepOne;
    private LinearLayout llStepOneBody;
    private CheckBox chkStepOne;
    private LinearLayout llStepTwo;
    private LinearLayout llStepTwoBody;
    private CheckBox chkStepTwo;
    private LinearLayout llStepThree;
    private LinearLayout llStepThreeBody;
    private CheckBox chkStepThree;

    private Button btBanco;
    private Button btChequera;
    private Button btMotivo;
    private Button btFecha;
    private Button btGoTo2;
    private Button btGoTo3;
    private Button btFinish;

    private TextInputLayout ilCheque;
    private TextInputLayout ilCuenta;
    private TextInputLayout ilSucursal;
    private TextInputLayout ilImporte;
    private TextInputLayout ilFolio;
    private TextInputEditText etCheque;
    private TextInputEditText etCuenta;
    private TextInputEditText etSucursal;
    private TextInputEditText etImporte;
    private TextInputEditText etFolio;
    private TextView tvFolio;
    private TextView tvEstado;
    private TextView tvMotivo;
    private TextView tvTipoSol;

    private List<Z_BancosHardCode.BancoItem> catalogoBancos;
    private List<Z_BancosHardCode.BancoItem> catalogoChequera;
    private List<Z_BancosHardCode.BancoItem> catalogoMotivos;

    /**
     * Last step shown by goToStep, 1 to 3; goBack compares against it.
     */
    private int currStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActivity, because every findViewById there reads from
        // it.
        setContentView(R.layout.activity_pagos_cancelacion);
        // Views are bound before setParada runs, since setParada writes into them.
        initActivity();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setParada((Parada) extras.get("Parada"));
            idTransicion = extras.getInt("IdTransicion", -1);
            if (parada == null) {
                showMsg(getResources().getString(R.string.error_unknow));
                finish();
            }
            viaje = (Viaje) extras.get("Viaje");
            // Starts with empty keys and placeholder labels from resources, which fillContent
            // shows on the buttons until catalog picks replace them; the default type is later
            // overridden by setTabsOptions for known transition ids.
            solicitud = new Z_TipoSolicitud();
            solicitud.setCve_motivo("");
            solicitud.setCve_banco("");
            solicitud.setCve_chequera("");
            solicitud.setMotivo(getResources().getString(R.string.txt_motivo));
            solicitud.setBanco(getResources().getString(R.string.txt_banco));
            solicitud.setChequera(getResources().getString(R.string.txt_tipo_chequera));
            solicitud.setCliente(parada.getVarchar1());
            solicitud.setOrden(parada.getReferencia());
            solicitud.setFecha(new Date());
            solicitud.setTipoSolicitud(Z_TipoSolicitud.TipoSolicitud.CHEQUE_A_EFECTIVO);
        }
        // Created after the request exists, because setTabsOptions passes both to the presenter.
        presenter = new PagosCancelacionPresenter(this, new PagosCancelacionInteractor());
        setTabsOptions();
    }

    private void initActivity() {
        mainToolbar = findViewById(R.id.pagos_cancelacion_toolbar);
        collapsingToolbar = findViewById(R.id.pagos_cancelacion_toolbar_layout);
        mainScrollView = findViewById(R.id.content_pagos_cancelacion_ll_main);
        tvReferencia = findViewById(R.id.custom_layout_detail_row_1);
        tvDescripcion = findViewById(R.id.custom_layout_detail_row_2);
        tvViaje = findViewById(R.id.custom_layout_detail_row_3);
        viewEstadoParada = findViewById(R.id.state_color);
        icEstado = findViewById(R.id.state_icon);
        tabLayout = findViewById(R.id.pagos_cancelacion_tl_solicitud);
        progressBar = findViewById(R.id.content_pagos_cancelacion_pb_1);
        onlinePB = findViewById(R.id.pagos_cancelacion_pb_online_wait);

        llStepOne = findViewById(R.id.content_pagos_cancelacion_sh_step_1);
        llStepOneBody = findViewById(R.id.content_pagos_cancelacion_ll_step_1_content);
        chkStepOne = findViewById(R.id.content_pagos_cancelacion_cb_one);
        llStepTwo = findViewById(R.id.content_pagos_cancelacion_sh_step_2);
        llStepTwoBody = findViewById(R.id.content_pagos_cancelacion_ll_step_2_content);
        chkStepTwo = findViewById(R.id.content_pagos_cancelacion_cb_two);
        llStepThree = findViewById(R.id.content_pagos_cancelacion_sh_step_3);
        llStepThreeBody = findViewById(R.id.content_pagos_cancelacion_ll_step_3_content);
        chkStepThree = findViewById(R.id.content_pagos_cancelacion_cb_three);

        btBanco = findViewById(R.id.content_pagos_cancelacion_bt_banco);
        btChequera = findViewById(R.id.content_pagos_cancelacion_bt_tipo_cheque);
        btMotivo = findViewById(R.id.content_pagos_cancelacion_bt_motivo);
        btFecha = findViewById(R.id.content_pagos_cancelacion_bt_fecha);
        btGoTo2 = findViewById(R.id.content_pagos_cancelacion_bt_goto_2);
        btGoTo3 = findViewById(R.id.content_pagos_cancelacion_bt_goto_3);
        btFinish = findViewById(R.id.content_pagos_cancelacion_bt_finish);

        ilCheque = findViewById(R.id.content_pagos_cancelacion_ti_cheque);
        ilCuenta = findViewById(R.id.content_pagos_cancelacion_ti_cuenta);
        ilSucursal = findViewById(R.id.content_pagos_cancelacion_ti_sucursal);
        ilImporte = findViewById(R.id.content_pagos_cancelacion_ti_importe);
        ilFolio = findViewById(R.id.content_pagos_cancelacion_ti_folio);

        etCheque = findViewById(R.id.content_pagos_cancelacion_et_cheque);
        etCuenta = findViewById(R.id.content_pagos_cancelacion_et_cuenta);
        etSucursal = findViewById(R.id.content_pagos_cancelacion_et_sucursal);
        etImporte = findViewById(R.id.content_pagos_cancelacion_et_importe);
        etFolio = findViewById(R.id.content_pagos_cancelacion_et_folio);
        tvFolio = findViewById(R.id.content_pagos_cancelacion_tv_folio);
        tvEstado = findViewById(R.id.content_pagos_cancelacion_tv_estado);
        tvMotivo = findViewById(R.id.content_pagos_cancelacion_tv_motivo);
        tvTipoSol = findViewById(R.id.content_pagos_cancelacion_tv_solicitud);

        btBanco.setOnClickListener(view -> eligeBanco());
        btChequera.setOnClickListener(view -> eligeChequera());
        btMotivo.setOnClickListener(view -> eligeMotivo());
        btFecha.setOnClickListener(view -> eligeFecha());
        btGoTo2.setOnClickListener(view -> solicitaCode());
        btGoTo3.setOnClickListener(view -> validaCode());
        btFinish.setOnClickListener(view -> continuarCambioEstado());
        // Only the step 1 header goes back, so goBack is only ever asked for step 1.
        llStepOne.setOnClickListener(view -> goBack(1));

        setBaseview(mainScrollView);
        setSupportActionBar(mainToolbar);
        // The screen opens on step 1 before any content arrives from the presenter.
        goToStep(1);
    }

    /**
     * Maps the transition id to the request type and header text, e.g. 14 gives REENTREGA. A
     * positive id not in the switch keeps the default type but still loads step 1; an id of 0 or
     * less returns before any load, so no catalogs are ever fetched.
     */
    private void setTabsOptions() {
        tabLayout.setVisibility(View.GONE);
        if (idTransicion <= 0) return;
        // The transition id selects the kind of authorization request
        switch (idTransicion) {
            case 12:
                tvTipoSol.setText("Solicitar autorizaci\u00f3n para CANCELACI\u00d3N");
                solicitud.setTipoSolicitud(Z_TipoSolicitud.TipoSolicitud.CANCELACION);
                break;
            case 14:
                tvTipoSol.setText("Solicitar autorizaci\u00f3n para REENTREGA");
                solicitud.setTipoSolicitud(Z_TipoSolicitud.TipoSolicitud.REENTREGA);
                break;
            case 56:
                tvTipoSol.setText("Solicitar autorizaci\u00f3n para cambio de EFECTIVO A CHEQUE");
                solicitud.setTipoSolicitud(Z_TipoSolicitud.TipoSolicitud.EFECTIVO_A_CHEQUE);
                break;
            case 57:
                tvTipoSol.setText("Solicitar autorizaci\u00f3n para cambio de CHEQUE A EFECTIVO");
                solicitud.setTipoSolicitud(Z_TipoSolicitud.TipoSolicitud.CHEQUE_A_EFECTIVO);
                break;
        }
        // The reply arrives through setContent with the three catalogs, which then redraws step 1.
        presenter.getActivityContent(context, parada, viaje, solicitud, 1);
    }

    /**
     * Only a step already reached can be reopened: with currStep 3, goBack(1) returns to step 1,
     * while with currStep 1 a request for step 2 does nothing.
     */
    private void goBack(int step) {
        if (currStep < step) return;
        goToStep(step);
    }

    /**
     * Checkboxes mark every step reached so far and exactly one body is visible. Step 2 shows the
     * online spinner and locks the folio field when the request needs online validation; step 1
     * undoes both, step 3 hides the spinner but leaves the folio field as it was. Any other step
     * throws.
     */
    private void goToStep(int step) {
        switch (step) {
            case 1:
                chkStepOne.setChecked(true);
                chkStepTwo.setChecked(false);
                chkStepThree.setChecked(false);
                llStepOneBody.setVisibility(View.VISIBLE);
                llStepTwoBody.setVisibility(View.GONE);
                llStepThreeBody.setVisibility(View.GONE);
                onlinePB.setVisibility(View.GONE);
                etFolio.setEnabled(true);
                currStep = step;
                break;
            case 2:
                if (solicitud.isReq_online()) {
                    onlinePB.setVisibility(View.VISIBLE);
                    etFolio.setEnabled(false);
                }
                chkStepOne.setChecked(true);
                chkStepTwo.setChecked(true);
                chkStepThree.setChecked(false);
                llStepOneBody.setVisibility(View.GONE);
                llStepTwoBody.setVisibility(View.VISIBLE);
                llStepThreeBody.setVisibility(View.GONE);
                currStep = step;
                break;
            case 3:
                chkStepOne.setChecked(true);
                chkStepTwo.setChecked(true);
                chkStepThree.setChecked(true);
                llStepOneBody.setVisibility(View.GONE);
                llStepTwoBody.setVisibility(View.GONE);
                llStepThreeBody.setVisibility(View.VISIBLE);
                onlinePB.setVisibility(View.GONE);
                currStep = step;
                break;
            default:
                throw new IllegalStateException("Unexpected value in 'goToStep' : " + step);
        }
    }

    private void launchFragment(List<Z_BancosHardCode.BancoItem> items, TipoCatalogo tipoCatalogo) {
        // The pick comes back through onListFragmentInteraction tagged with the same TipoCatalogo.
        CatalogoItemFragment catalogoItemFragment = CatalogoItemFragment.getInstance(1, items, tipoCatalogo);
        catalogoItemFragment.show(getSupportFragmentManager(), "catalog_dialog_fragment");
    }

    /**
     * Catalogs are null until the presenter's setContent delivers them; null or empty lists only
     * show a message.
     */
    private void eligeBanco() {
        if (catalogoBancos != null && catalogoBancos.size() > 0)
            launchFragment(catalogoBancos, TipoCatalogo.TC_BANCO);
        else showMsg("No hay bancos disponibles para elegir");
    }

    private void eligeChequera() {
        if (catalogoChequera != null && catalogoChequera.size() > 0)
            launchFragment(catalogoChequera, TipoCatalogo.TC_CHEQUERA);
        else showMsg("No hay tipos de chequera disponibles para elegir");
    }

    private void eligeMotivo() {
        if (catalogoMotivos != null && catalogoMotivos.size() > 0)
            launchFragment(catalogoMotivos, TipoCatalogo.TC_MOTIVO);
        else showMsg("No hay motivos disponibles para elegir");
    }

    private void eligeFecha() {
        // The picker opens on today's date and reports through onDateSet, because this activity is
        // its listener.
        final Calendar c = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
    }

    /**
     * Fills the header: the address row is written only when localidad is non-empty, otherwise it
     * keeps the layout's text. The colour cast requires the state view's background to be a
     * GradientDrawable.
     */
    private void setParada(Parada parada) {
        this.parada = parada;
        tvReferencia.setText(parada.getDescripcion());
        if (parada.getLocalidad() != null && !parada.getLocalidad().equals("")) {
            String s = parada.getDireccion() + ", " + parada.getLocalidad();
            tvDescripcion.setText(s);
        }
        tvViaje.setText(parada.getHorarioPlanificado());
        collapsingToolbar.setTitle(parada.getReferencia().trim());
        icEstado.setImageResource(R.drawable.ic_bandera);
        ((GradientDrawable) viewEstadoParada.getBackground()).setColor(Parser.parse_color(parada.getColor()));
    }

    /**
     * All optional inputs are hidden first, then shown by type: CANCELACION shows none, REENTREGA
     * the date, EFECTIVO_A_CHEQUE bank, chequebook, cheque, account, branch and amount,
     * CHEQUE_A_EFECTIVO only the amount. The motive button is never hidden. Widgets are then
     * rewritten from the request, so the screen always mirrors it.
     */
    private void fillContent(int step) {
        btBanco.setVisibility(View.GONE);
        btChequera.setVisibility(View.GONE);
        btFecha.setVisibility(View.GONE);
        ilCheque.setVisibility(View.GONE);
        ilCuenta.setVisibility(View.GONE);
        ilSucursal.setVisibility(View.GONE);
        ilImporte.setVisibility(View.GONE);
        switch (solicitud.getTipoSolicitud()) {
            case CANCELACION:
                break;
            case REENTREGA:
                btFecha.setVisibility(View.VISIBLE);
                break;
            case EFECTIVO_A_CHEQUE:
                btBanco.setVisibility(View.VISIBLE);
                btChequera.setVisibility(View.VISIBLE);
                ilCheque.setVisibility(View.VISIBLE);
                ilCuenta.setVisibility(View.VISIBLE);
                ilSucursal.setVisibility(View.VISIBLE);
                ilImporte.setVisibility(View.VISIBLE);
                break;
            case CHEQUE_A_EFECTIVO:
                ilImporte.setVisibility(View.VISIBLE);
                break;
        }
        btBanco.setText(solicitud.getBanco());
        btChequera.setText(solicitud.getChequera());
        btMotivo.setText(solicitud.getMotivo());
        etCheque.setText(solicitud.getCheque());
        etCuenta.setText(solicitud.getCuenta());
        etSucursal.setText(solicitud.getSucursal());
        btFecha.setText(solicitud.getShowableDate());
        tvFolio.setText(solicitud.getResp_codigo());
        tvEstado.setText(solicitud.getResp_estado());
        tvMotivo.setText(solicitud.getResp_motivo());
        // This text is read back by solicitaCode, which treats an empty value or the text "null"
        // as 0.
        etImporte.setText(String.valueOf(solicitud.getImporte()));
        goToStep(step);
        // Hidden last, after the step switch, so the spinner covers the whole redraw.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Opens the same picker as eligeFecha, starting on today, with the result going to onDateSet.
     */
    private void setAgreedDate() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
    }

    /**
     * Refreshes order and client from the stop, copies typed fields only for the types that show
     * them, then asks for step 2.
     */
    private void solicitaCode() {
        solicitud.setOrden(parada.getReferencia());
        solicitud.setCliente(parada.getVarchar1());
        // Only amount parsing can throw here: "12.5" gives 12.5, but "12,5" throws, shows the
        // message and returns without any request, so the screen stays on step 1.
        try {
        switch (solicitud.getTipoSolicitud()) {
            case CANCELACION:
                break;
            case REENTREGA:
                break;
            case EFECTIVO_A_CHEQUE:
                solicitud.setImporte(etImporte.getText() == null || etImporte.getText().toString().equals("null") || etImporte.getText().toString().isEmpty() ? 0 : Double.parseDouble(etImporte.getText().toString()));
                solicitud.setCheque(etCheque.getText() == null ? "" : etCheque.getText().toString());
                solicitud.setCuenta(etCuenta.getText() == null ? "" : etCuenta.getText().toString());
                solicitud.setSucursal(etSucursal.getText() == null ? "" : etSucursal.getText().toString());
                break;
            case CHEQUE_A_EFECTIVO:
                solicitud.setImporte(etImporte.getText() == null || etImporte.getText().toString().equals("null") || etImporte.getText().toString().isEmpty() ? 0 : Double.parseDouble(etImporte.getText().toString()));
                break;
        }
        } catch (NumberFormatException e) {
            showMsg("Importe no v\u00e1lido");
            return;
        }
        // The step 2 reply may carry a receiver through a setContent overload; onStop needs it.
        presenter.getActivityContent(context, parada, viaje, solicitud, 2);
    }

    /**
     * The typed folio goes into resp_codigo, with an empty string when the field has no text,
     * before step 3 is requested.
     */
    private void validaCode() {
        solicitud.setResp_codigo(etFolio.getText() == null ? "" : etFolio.getText().toString());
        presenter.getActivityContent(context, parada, viaje, solicitud, 3);
    }

    /**
     * The screen closes only when the presenter calls FinishProcess.
     */
    private void continuarCambioEstado() {
        presenter.realizarCambioEstado(solicitud);
    }

    @Override
    protected void onStop() {
        // The validation job is killed before the receiver is unregistered. Any exception is only
        // logged, and finally makes super.onStop run in every case.
        try {
            if (receiver != null) {
                Z_Job_ValidationCode.killCurrentWork();
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onStop();
        }
    }

    @Override
    protected void setBaseview(View mainscrollview) {
        // Stores the root view in the BaseActivity field baseview.
        baseview = mainscrollview;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the message, then redraws at the step the presenter names, so the widgets match the
     * request again.
     */
    @Override
    public void setError(String error, int step) {
        showMsg(error);
        fillContent(step);
    }

    /**
     * The three lists replace the stored catalogs and may be null or empty; the elige methods
     * check both before opening a dialog.
     */
    @Override
    public void setContent(int step, List<Z_BancosHardCode.BancoItem> items1, List<Z_BancosHardCode.BancoItem> items2, List<Z_BancosHardCode.BancoItem> items3) {
        catalogoBancos = items1;
        catalogoChequera = items2;
        catalogoMotivos = items3;
        fillContent(step);
    }

    /**
     * The content string is not used; only the step drives the redraw.
     */
    @Override
    public void setContent(String content, int step) {
        fillContent(step);
    }

    /**
     * Keeps the receiver so onStop can unregister it.
     */
    @Override
    public void setContent(String content, int step, BroadcastReceiver receiver) {
        this.receiver = receiver;
        fillContent(step);
    }

    @Override
    public void setContent(int step, BroadcastReceiver receiver) {
        this.receiver = receiver;
        fillContent(step);
    }

    /**
     * Returns the stop to the caller under the "Parada" key, with the presenter's code as the
     * result code.
     */
    @Override
    public void FinishProcess(int code) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Parada", parada);
        setResult(code, returnIntent);
        finish();
    }

    /**
     * Tags which catalog a dialog shows, so the pick callback knows which key and name pair to
     * set.
     */
    public enum TipoCatalogo {
        TC_BANCO,
        TC_CHEQUERA,
        TC_MOTIVO
    }

    @Override
    public void onListFragmentInteraction(Z_BancosHardCode.BancoItem item, TipoCatalogo catalogo) {
        // Each pick stores the item's key and display name; the name becomes the button label on
        // the next redraw.
        switch (catalogo) {
            case TC_BANCO:
                solicitud.setCve_banco(item.clave);
                solicitud.setBanco(item.nombre);
                break;
            case TC_MOTIVO:
                solicitud.setCve_motivo(item.clave);
                solicitud.setMotivo(item.nombre);
                break;
            case TC_CHEQUERA:
                solicitud.setCve_chequera(item.clave);
                solicitud.setChequera(item.nombre);
                break;
        }
        // Reloading step 1 makes fillContent show the new label.
        presenter.getActivityContent(context, parada, viaje, solicitud, 1);
        CatalogoItemFragment.getInstance(1, catalogoBancos, catalogo).dismiss();
    }

    @Override
    public void onDateSet(DatePickerDialog view,
                          int year, int monthOfYear, int dayOfMonth) {
        // Starts from the current time and replaces only year, month and day, so the time of day
        // is kept. monthOfYear is zero-based like Calendar.MONTH, so 2 stands for March.
        final Calendar agreed = Calendar.getInstance();
        agreed.set(Calendar.YEAR, year);
        agreed.set(Calendar.MONTH, monthOfYear);
        agreed.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        solicitud.setFecha(agreed.getTime());
        // Reloading step 1 makes fillContent write the new date to the date button through
        // getShowableDate.
        presenter.getActivityContent(context, parada, viaje, solicitud, 1);
    }
}
