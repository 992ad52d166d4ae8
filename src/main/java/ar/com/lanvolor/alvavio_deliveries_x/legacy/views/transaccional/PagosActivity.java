/*
 * Screen for recording the payments collected at a delivery stop before a state-machine transition
 * continues. onCreate reads the transition id and the stop from the intent extras, and setParada
 * computes the promised amount. refreshContent then asks the presenter for the transaction, which
 * comes back through setContent or setErrorContent and is drawn by fillContent as totals plus one
 * row per payment method. Tapping a row's amount goes to presenter.getCobro; setCobroContent opens
 * an amount dialog, and the number typed is sent back through presenter.setCobro. On a successful
 * continue, the stop and its payments are returned to the caller with RESULT_OK.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cuenta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional.TransaccionalInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceCustomParams;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional.TransaccionalView;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_transaccional.TansaccionalPresenter;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PagosActivity extends BaseActivity implements TransaccionalView {

    private TansaccionalPresenter presenter;

    private Parada parada;
    private Cuenta cuenta;
    /**
     * Last transaction received from the presenter; fillContent() with no argument redraws this
     * object.
     */
    private OrdenTransaccion objTransaccion;
    /**
     * Stays -1 when the activity starts without extras.
     */
    private int IdParada = -1;
    private int IdViaje;
    private String Referencia;
    private String Descripcion;
    private String EstadoParada;
    private List<MedioPago> mediosPago;
    private List<Cuenta> Cuentas;
    /**
     * Amount the stop is expected to pay, computed in setParada and passed to the presenter on
     * every refresh.
     */
    private Double PromPago;
    private int IdTransicion;
    private Maquina.Transicion transicion;
    /**
     * Lets the first render with a zero total finish without triggering the automatic continue in
     * fillContent.
     */
    private boolean firstRun;

    private TextView tvViaje;
    private TextView tvReferencia;
    private TextView tvDescripcion;
    private TextView tvCobrado;
    private CollapsingToolbarLayout collapsingToolbar;
    private Button bCuenta;
    private LinearLayout llMediosPago;
    private View viewEstadoParada;

    /**
     * Keeps the id and the resolved transition together; transicion is null when Maquina returns
     * no transition for the id, which onCreate checks.
     */
    private void setIdTransicion(int IdTransicion) {
        this.IdTransicion = IdTransicion;
        this.transicion = Maquina.getTransicion(IdTransicion);
    }

    @Override
    protected void setBaseview(View baseview) {
        this.baseview = baseview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagos);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton dar_por_recibida = findViewById(R.id.activity_pagos_bt_continuar);
        CardView cv_main = findViewById(R.id.activity_pagos_cv_main);

        collapsingToolbar = findViewById(R.id.activity_pagos_toolbar_layout);

        tvReferencia = findViewById(R.id.custom_layout_detail_row_1);
        tvDescripcion = findViewById(R.id.custom_layout_detail_row_2);
        tvViaje = findViewById(R.id.custom_layout_detail_row_3);
        viewEstadoParada = findViewById(R.id.state_color);

        tvCobrado = findViewById(R.id.content_pagos_tv_valor_cobrado);
        bCuenta = findViewById(R.id.content_pagos_bt_valor_cuenta);
        llMediosPago = findViewById(R.id.content_pagos_ll_contenedor_cobros);

        // The card is handed to BaseActivity as its base view before any content is loaded.
        setBaseview(cv_main);

        // Cuentas, transicion and parada are only assigned inside this block, and every later step
        // reads them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra gives -1, and the result is checked for null just below.
            setIdTransicion(extras.getInt("IdTransicion", -1));
            if(transicion == null) {
                showMsg(getResources().getString(R.string.error_transicion_invalida));
                finish();
                return;
            }

            // setParada runs before the fields below are copied because it colours
            // viewEstadoParada, found above, and fills PromPago, which refreshContent needs.
            setParada((Parada) Objects.requireNonNull(extras.get("Parada")));
            if (parada == null) {
                showMsg(getResources().getString(R.string.error_parada_invalida));
                finish();
            }
            IdParada = parada.getIdParada();
            IdViaje = parada.getIdViaje();
            Referencia = parada.getReferencia();
            Descripcion = parada.getDescripcion();
            EstadoParada = parada.getEstado();
            mediosPago = parada.mediosPagos;
            Cuentas = parada.cuentas;
        }

        // The first account is preselected; with an empty list no account is sent to the
        // presenter.
        cuenta = Cuentas.size() > 0 ? Cuentas.get(0) : null;

        firstRun = true;

        presenter = new TansaccionalPresenter(this, new TransaccionalInteractor());

        objTransaccion = new OrdenTransaccion();

        // Must come after the presenter, PromPago and transicion are set, since refreshContent
        // reads all three.
        refreshContent();

        bCuenta.setOnClickListener(view -> pickAccount());
        dar_por_recibida.setOnClickListener(view -> continuar());
    }

    /**
     * Paints the state marker in the stop's colour, then computes PromPago. With the custom
     * parameter CobrosDesdeValorDeclarado set to "1", the declared value is used as is. With
     * partially validated quantities, each delivered quantity is multiplied by the item cost;
     * otherwise each item's quantity is multiplied by its cost. For example, items of 2 × 150 and
     * 1 × 40 give 340.
     */
    public void setParada(@NonNull Parada value) {
        this.parada = value;

        ((GradientDrawable) viewEstadoParada.getBackground()).setColor(Parser.parse_color(value.getColor()));

        // Start from zero so each branch below can only add to it.
        PromPago = Double.parseDouble("0");
        String CobrosDesdeValorDeclarado = SharedPreferenceCustomParams.getCustomStringParam(context, "CobrosDesdeValorDeclarado", "");
        if (!CobrosDesdeValorDeclarado.equals("") && CobrosDesdeValorDeclarado.equals("1")) {
            PromPago = this.parada.getValorDeclarado();
            return;
        }
        if (parada.isCantidadesValidadesParciales()) {
            ParadaItem paradaItem;
            List<Parada.ParadaItemCantidad> paradaItemCantidades = parada.obtener_cantidades_validadas();
            for (Parada.ParadaItemCantidad paradaItemCantidad: paradaItemCantidades) {
                paradaItem = ViajeParadaItem.getInstance().getParadaItem(paradaItemCantidad.idParadaItem);
                // Validated ids with no matching item in ViajeParadaItem add nothing to the total.
                if (paradaItem != null)
                    PromPago += paradaItemCantidad.cantidadEntregada * paradaItem.getCosto();
            }
        } else {
            List<ParadaItem> paradaItems = ViajeParadaItem.getInstance().getParadaItems(this.parada.getIdParada());
            for (ParadaItem paradaItem: paradaItems) {
                PromPago += paradaItem.getCantidad() * paradaItem.getCosto();
            }
        }
    }

    private void continuar() {
        presenter.continueTransition(transicion);
    }

    /**
     * Descriptions are built in list order, so the dialog index `which` maps directly back to
     * Cuentas.get(which). Picking an account reloads the content with the new account.
     */
    private void pickAccount (){
        String[] tmp = new String[Cuentas.size()];
        int i = 0;
        for (Cuenta cuenta : Cuentas) {
            tmp[i] = cuenta.getDescripcion();
            i++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PagosActivity.this);
        builder.setTitle(getResources().getString(R.string.msg_elige_la_cuenta))
                .setItems(tmp, (dialog, which) -> {
                    cuenta = Cuentas.get(which);
                    refreshContent();
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void refreshContent() {
        // The flag is the interactor's pedido perfecto: the order's ped_perf (default "1"), never
        // on a not-done destination, where nothing may be collected. transicion must not be null
        // here.
        presenter.getActivityContent(context, IdParada, IdViaje, Referencia, Descripcion, EstadoParada, PromPago, mediosPago, !transicion.getDestino().isNoRealizado() && parada.valorCampoOrdenDyn("ped_perf", "1").equals("1"), cuenta);
    }

    private void fillContent(OrdenTransaccion objTransaccion) {
        this.objTransaccion = objTransaccion;
        fillContent();
    }

    /**
     * Draws objTransaccion. Missing reference, description or account are shown as the
     * no-information text, and the payment rows are rebuilt from scratch so repeated calls do not
     * duplicate them.
     */
    private void fillContent() {

        collapsingToolbar.setTitle(formatoImporte.format(objTransaccion.getPromesaPago()));
        tvCobrado.setText(formatoImporte.format(objTransaccion.getTotalCobros()));

        tvViaje.setText(String.format("%s %d", getResources().getString(R.string.obj_viaje), objTransaccion.getIdViaje()));
        tvReferencia.setText(objTransaccion.getReferencia() != null ? objTransaccion.getReferencia() : getResources().getString(R.string.txt_sin_info));
        tvDescripcion.setText(objTransaccion.getDescripcion() != null ? objTransaccion.getDescripcion() : getResources().getString(R.string.txt_sin_info));
        bCuenta.setText(objTransaccion.getCuenta() != null ? objTransaccion.getCuenta().getDescripcion() : getResources().getString(R.string.txt_sin_info));
        llMediosPago.removeAllViews();

        if (objTransaccion.getCobros() != null) {
            // The row's position in getCobros() is the id later passed to presenter.getCobro for
            // that row.
            int count = 0;
            for (Liquidacion cobro : objTransaccion.getCobros()) {
                crearMedioPago (llMediosPago, cobro.getDescripcion(), formatoImporte.format(cobro.getCantidadPactada()), count);
                count++;
            }
        }

        // Once anything has been collected, the screen waits for the continue button.
        if(objTransaccion.getTotalCobros() > 0) {
            return;
        }

        // With a zero total, the first render just returns, and any later render calls the
        // presenter's continue on its own.
        if(firstRun) {
            firstRun = false;
            return;
        }

        presenter.continueTransition();
    }

    /**
     * Builds one row: the description aligned top-left and the amount button aligned top-right
     * inside a RelativeLayout.
     */
    private  void crearMedioPago (@NonNull LinearLayout llParent, @NonNull String strDescripcion, @NonNull String strLiquidacion, int idCobro) {
        RelativeLayout llContenedor = new RelativeLayout(context);

        TextView tv1 = agregaTexto(strDescripcion);
        Button tv2 = agregaBotonCobro(strLiquidacion, idCobro);

        llParent.addView(llContenedor);

        RelativeLayout.LayoutParams lpTv1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTv1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpTv1.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams lpTv2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTv2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpTv2.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        llContenedor.addView(tv1, lpTv1);
        llContenedor.addView(tv2, lpTv2);

    }

    private TextView agregaTexto (@NonNull  String strTexto) {
        TextView textView = new TextView(this);
        // setTextAppearance(int) exists only from API 23, so older devices keep the default style
        // but still get the padding and colour.
        if (Build.VERSION.SDK_INT >= 23)
            textView.setTextAppearance(R.style.TextAppearance_AppCompat_Body1);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(getResources().getColor(R.color.gris_oscuro));
        textView.setText(strTexto);

        return textView;
    }

    private Button agregaBotonCobro (@NonNull String strTexto, int idCobro) {
        Button button = new Button(this);
        button.setPadding(padding, padding, padding, padding);
        if (Build.VERSION.SDK_INT >= 23)
            button.setTextAppearance(R.style.Base_TextAppearance_MaterialComponents_Button);
        button.setTextColor(getResources().getColor(R.color.azul_x));
        button.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
        button.setText(strTexto);

        // Each button captures its own row index, and the presenter's answer arrives in
        // setCobroContent.
        button.setOnClickListener(view -> presenter.getCobro(idCobro));

        return button;
    }

    /**
     * A non-negative idCobro pre-fills the current value and shows a decimal numeric keyboard. On
     * accept, text that Double.parseDouble rejects, such as an empty field or "1,5", shows the
     * invalid-amount message and calls nothing. Cancel only closes the dialog.
     */
    private void showInput(String descripcion, int idCobro, String valorActual) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(descripcion);
        EditText input = new EditText(context);
        if(idCobro >= 0) {
            input.setText(String.format("%s", valorActual));
            input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        input.setSelectAllOnFocus(true);
        input.requestFocus();
        builder.setView(input);
        builder.setPositiveButton(getResources().getString(R.string.action_aceptar), (dialogInterface, i) -> {
            try {
                presenter.setCobro(idCobro, Double.parseDouble(input.getText().toString()));
            } catch (Exception e) {
                showMsg(getResources().getString(R.string.error_monto_invalido));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    @Override
    public void showProgress () {
        showLoading(true);
    }

    @Override
    public void hideProgress () {
        showLoading(false);
    }

    /**
     * Redraws the last transaction after the message. Because fillContent may continue
     * automatically when the total is zero, an error can still lead to a continue attempt.
     */
    @Override
    public void setError(String error){
        showMsg(error);
        fillContent();
    }

    @Override
    public void setContent(OrdenTransaccion objTransaccion) {
        fillContent(objTransaccion);
    }

    @Override
    public void setOrdenContent(String error) {

    }

    /**
     * When the transition's destination is a not-done state, no amount may be entered. The message
     * puts the destination description between the two message strings.
     */
    @Override
    public void setCobroContent(int idCobro, double monto) {
        if(transicion.getDestino().isNoRealizado()) {
            showMsg(
                getResources()
                    .getString(R.string.error_no_entregado_no_cobra1)
                    + transicion.getDestino().getDescripcion()
                    + getResources().getString(R.string.error_no_entregado_no_cobra2)
            );
            return;
        }
        // The current amount is shown as Double.toString prints it, e.g. 1500 becomes "1500.0".
        showInput(getResources().getString(R.string.txt_ingrese_monto), idCobro, Double.toString(monto));
    }

    @Override
    public void setReciboContent(String error) {

    }

    @Override
    public void setContinueError(String error) {
        showMsg(error);
    }

    @Override
    public void setContinueSuccess(int[] toConfirm, OrdenTransaccion objTransaccion) {
        // The stop's payments are replaced by the transaction's payments, and the stop is sent
        // back together with the ids to confirm.
        parada.pagos = new ArrayList<>(objTransaccion.getCobros().size());
        parada.pagos.addAll(objTransaccion.getCobros());
        Intent resultIntent = new Intent();
        resultIntent.putExtra("toConfirm", toConfirm);
        resultIntent.putExtra("Parada", parada);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void setContinueSuccess(int[] toConfirm, OrdenTransaccion objTransaccion, ArrayList<String> ordenesProcesadas) {

    }

    @Override
    public void setContinueSuccess(List<OrdenTransaccion> objTransaccions, ArrayList<String> transaccionIds) {

    }

    /**
     * The error is shown, but the transaction that came with it is still drawn and stored.
     */
    @Override
    public void setErrorContent(String error, OrdenTransaccion objTransaccion) {
        showMsg(error);
        fillContent(objTransaccion);
    }
}
