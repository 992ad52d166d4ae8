/*
 * Lets the user record the payments for one stop and returns them to the calling screen. onCreate
 * reads a Parada from the intent extras, derives the promised amount and the agreed-amount flag
 * from the stop's key/value fields, and asks the presenter for content. The presenter calls
 * setContent, which fills the labels and builds one tappable amount per payment method. Taps on an
 * amount, the receipt or the order number go to the presenter, which calls back the matching
 * set…Content method; that method opens a shared input dialog whose OK button passes the value
 * back to the presenter. Continue checks the required receipt and order number and then hands off
 * to the presenter, which on success returns the stop with its payments.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CamposExtra;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Cuenta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional.TransaccionalInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional.TransaccionalView;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_transaccional.TansaccionalPresenter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TransaccionesPagos extends AppCompatActivity implements TransaccionalView{

    /**
     * The activity itself; the click listeners and dialogs use it as their Context.
     */
    private Context context;
    private TansaccionalPresenter presenter;
    private TextView txtIdViaje, txtReferencia, txtDescripcion, txtMontoPactado, txtCobros,
            txtEstado, txtMontoReal, txtOrden, txtRecibo, txtTitMontoPactado, txtTitMontoReal, txtTitOrden, txtTitRecibo,
            txtGrupoAdicionales;
    private Button btnContinua;
    private String EstadoParada,Referencia,Descripcion;
    private LinearLayout linearLayoutFP,linearLayoutMontos;
    /**
     * IdParada stays -1 until a stop is read from the extras.
     */
    private int IdViaje,IdParada=-1;
    /**
     * The stop's extra key/value fields; valorCampo searches this list for flags such as
     * sol_recibo, sol_orden, prom_pago and ped_perf.
     */
    private List<CamposExtra> camposPagos;
    private List<MedioPago> mediosPago;
    private List<Cuenta> Cuentas;
    private Parada parada;
    /**
     * Dialog types; showInput switches on them to choose which presenter setter receives the typed
     * text.
     */
    private static final int TXT_COBRO = 0;
    private static final int TXT_RECIBO = 1;
    private static final int TXT_ORDEN = 2;
    /**
     * Trimmed values copied in the last fillContent call. The Continue check reads these fields,
     * so they reflect what the presenter last sent back, not the dialog's text directly.
     */
    private String orden = "";
    private String recibo = "";

    /**
     * Static values shared across instances and set again on every onCreate.
     */
    private static int padding;
    private static Typeface fontBold, fontRegular;
    private static NumberFormat formatoImporte, formatoNumero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transacciones_pagos);
        context=this;

        padding = Utils.dpToPx(4);
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        formatoImporte = NumberFormat.getCurrencyInstance();
        formatoNumero = NumberFormat.getNumberInstance();


        txtIdViaje=findViewById(R.id.text_id_viaje);
        txtReferencia = findViewById(R.id.text_referencia);
        txtDescripcion=findViewById(R.id.text_descripcion);
        txtEstado=findViewById(R.id.detalle_text_estado);
        txtCobros = findViewById(R.id.cobros_realizar);

        txtTitMontoPactado = findViewById(R.id.txt_titulo_pactado);
        txtTitMontoReal = findViewById(R.id.txt_titulo_real);

        txtMontoReal = findViewById(R.id.txt_monto_real);
        txtMontoPactado=findViewById(R.id.txt_monto_pactado);
        txtOrden = findViewById(R.id.txt_dato_orden);
        txtRecibo = findViewById(R.id.txt_dato_recibo);

        txtTitOrden = findViewById(R.id.txt_orden);
        txtTitRecibo = findViewById(R.id.txt_Recibo);

        txtGrupoAdicionales = findViewById(R.id.grupo_adicionales);

        linearLayoutFP=findViewById(R.id.ll_forma_de_pago);
        linearLayoutMontos=findViewById(R.id.ll_forma_de_pago_montos);

        btnContinua = findViewById(R.id.transacciones_continuar);
        btnContinua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A receipt is required only when sol_recibo is exactly "1", and an order number
                // only when sol_orden is "1". A blank value shows a toast and stops, so the
                // presenter continues only when both checks pass.
                if(valorCampo("sol_recibo").equals("1") && recibo.trim().equals("")){
                    Toast.makeText(context, context.getResources().getString(R.string.error_recibo_obligatoria), Toast.LENGTH_LONG).show();
                    return;
                }
                if(valorCampo("sol_orden").equals("1") && orden.trim().equals("")){
                    Toast.makeText(context, context.getResources().getString(R.string.error_orden_obligatoria), Toast.LENGTH_LONG).show();
                    return;
                }
                presenter.continueTransition();
            }
        });

        //Aqui viene todo lo que necesitamos para llenar Los datos.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){

            parada = (Parada)bundle.get("Parada");
            // Without a stop the screen closes; the return keeps the code below from reading a
            // missing stop.
            if (parada == null) {
                Toast.makeText(this, "Datos de parada inválidos", Toast.LENGTH_LONG).show();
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
        // A missing prom_pago becomes 0; "1500.5" gives 1500.5. A value that is not a number
        // throws NumberFormatException here.
        double promesaPago = Double.parseDouble(!valorCampo("prom_pago").equals("") ? valorCampo("prom_pago") : "0");

        // The agreed amount is required when ped_perf is absent or "1"; any other value, such as
        // "0", turns the requirement off.
        boolean pedirPerf = valorCampo("ped_perf").equals("") || (valorCampo("ped_perf").equals("1"));
        Cuenta cuenta = null;
        // Only the first account is passed to the presenter; the value is null when the stop has
        // no accounts.
        if(Cuentas.size()>0)
            cuenta = Cuentas.get(0);
        // Stored on the stop so the flag travels back with it in setContinueSuccess.
        this.parada.cantidadPactadaObligada = pedirPerf;

        presenter = new TansaccionalPresenter(this,new TransaccionalInteractor());
        presenter.getActivityContent(this,IdParada,IdViaje,Referencia,Descripcion,EstadoParada,promesaPago, mediosPago, pedirPerf, cuenta);
    }

    /**
     * Matches keys case-insensitively and returns the first match. A missing key returns "", the
     * same as a key whose value is empty.
     */
    private String valorCampo(String key){

        for (CamposExtra camposExtra : camposPagos) {

            if (camposExtra.getKey().toLowerCase().equals(key.toLowerCase()))
                return camposExtra.getValue();
        }
        return "";
    }

    private void fillContent(OrdenTransaccion transaccion){

        // The optional fields are hidden first so that a refill from setErrorContent starts from a
        // known state.
        txtGrupoAdicionales.setVisibility(View.GONE);
        txtRecibo.setVisibility(View.GONE);
        txtOrden.setVisibility(View.GONE);
        txtTitOrden.setVisibility(View.GONE);
        txtTitRecibo.setVisibility(View.GONE);

        txtIdViaje.setText("" + transaccion.getIdParada());
        txtReferencia.setText(transaccion.getReferencia());
        txtDescripcion.setText(transaccion.getDescripcion());
        txtEstado.setText(transaccion.getEstadoParada());
        // The agreed amount and the sum collected so far, both in the device's currency format.
        txtMontoPactado.setText(formatoImporte.format(transaccion.getPromesaPago()));
        txtMontoReal.setText(formatoImporte.format(transaccion.getTotalCobros()));


        if(valorCampo("sol_recibo").equals("1")){
            txtGrupoAdicionales.setVisibility(View.VISIBLE);
            txtTitRecibo.setVisibility(View.VISIBLE);
            txtRecibo.setVisibility(View.VISIBLE);
            // A blank receipt shows placeholder text so the label still has something the user can
            // tap.
            String numero = transaccion.getRecibo().trim().equals("") ?
                            "número de recibo" :
                            transaccion.getRecibo();
            txtRecibo.setText(numero);

            // The tap goes to presenter.getCapturaRecibo, which is expected to call
            // setReciboContent and open the dialog.
            txtRecibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.getCapturaRecibo();
                }
            });
        }
        if(valorCampo("sol_orden").equals("1")){
            txtGrupoAdicionales.setVisibility(View.VISIBLE);
            txtTitOrden.setVisibility(View.VISIBLE);
            txtOrden.setVisibility(View.VISIBLE);
            String numero = transaccion.getNumOrden().trim().equals("") ?
                                "número de orden" :
                                transaccion.getNumOrden();
            txtOrden.setText(numero);

            txtOrden.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.getCapturaOrden();
                }
            });
        }

        //Guardamos orden y recibo actuales.
        orden = transaccion.getNumOrden().trim();
        recibo = transaccion.getRecibo().trim();

        //Formas de pago y sus montos.
        linearLayoutFP.removeAllViews();
        linearLayoutMontos.removeAllViews();
        // Row index in getCobros order; each amount view keeps its own index so the presenter
        // knows which payment line was tapped.
        int counter = 0;
        for (Liquidacion liquidacion : transaccion.getCobros()) {

            agregaTexto(linearLayoutFP, liquidacion.getDescripcion());
            agregaEditable(linearLayoutMontos, formatoImporte.format(liquidacion.getCantidadPactada()),counter++);
        }
    }

    private void agregaTexto(LinearLayout linearLayout, String textomuestra) {
        TextView tvHeader = new TextView(this);
        tvHeader.setMinWidth(150);
        tvHeader.setPadding(padding, padding, padding, padding);
        tvHeader.setTextColor(getResources().getColor(R.color.gris_oscuro));
        tvHeader.setTypeface(fontRegular);
        tvHeader.setTextSize(15);
        tvHeader.setText(textomuestra);
        linearLayout.addView(tvHeader);
    }


    /**
     * Tapping the amount asks the presenter for row i, and the presenter answers through
     * setCobroContent.
     */
    private void agregaEditable(LinearLayout linearLayout, String textomuestra, final int i) {
        TextView tvMonto = new TextView(this);
        tvMonto.setPadding(padding, padding, padding, padding);
        tvMonto.setTextColor(getResources().getColor(R.color.azul_x));
        tvMonto.setTypeface(fontRegular);
        tvMonto.setTextSize(15);
        tvMonto.setText(textomuestra);

        tvMonto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int CTE = i;
                //El presenter captura el valor
                presenter.getCobro(CTE);
            }
        });
        linearLayout.addView(tvMonto);
    }

    @Override
    public void setError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * This screen shows no loader, so the progress callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setContent(OrdenTransaccion ordenTransaccion) {
        fillContent(ordenTransaccion);
    }

    /**
     * Only amounts pass pos >= 0, which prefills the dialog with the current value and shows a
     * phone keypad. Receipt and order number pass -1, so their dialog starts empty and
     * textoInicial is ignored.
     */
    private void showInput(String title, final int tipo, final int pos, String textoInicial) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        final EditText input = new EditText(context);

        if (pos >= 0) {
            input.setText(String.format("%s", textoInicial));
            input.setRawInputType(InputType.TYPE_CLASS_PHONE);
        }
        input.setSelectAllOnFocus(true);
        input.requestFocus();

        builder.setView(input);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    switch (tipo) {
                        case TXT_COBRO:
                            // Text such as "abc" or "1,5" makes Double.valueOf throw, and the
                            // catch below shows the invalid-amount toast. The same catch also
                            // covers the receipt and order branches.
                            presenter.setCobro(pos, Double.valueOf(input.getText().toString()));
                            break;
                        case TXT_RECIBO:
                            presenter.setRecibo(input.getText().toString());
                            break;
                        case TXT_ORDEN:
                            presenter.setOrden(input.getText().toString());
                            break;
                    }
                } catch (Exception ex) {
                    Toast.makeText(context, "Monto inválido", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void setCobroContent(int rowPosition,double Cobro) {

        // The current amount prefills the dialog; 1500 appears as "1500.0".
        showInput("Ingrese el monto cobrado", TXT_COBRO, rowPosition, Double.toString(Cobro));
    }

    @Override
    public void setContinueError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setContinueSuccess(int[] TransaccionToConfirm, OrdenTransaccion ordenTransaccion) {
        // The presenter's payment lines are copied into a new list on the stop, then the stop and
        // the ids to confirm are returned with RESULT_OK.
        parada.pagos = new ArrayList<>(ordenTransaccion.getCobros().size());
        parada.pagos.addAll(ordenTransaccion.getCobros());
        Intent intent = new Intent();

        intent.putExtra("toConfirm" , TransaccionToConfirm);
        intent.putExtra("Parada", parada);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setReciboContent(String recibo) {

        showInput("Ingrese el número de recibo", TXT_RECIBO, -1, recibo);
    }
    @Override
    public void setOrdenContent(String orden) {

        showInput("Ingrese el número de orden", TXT_ORDEN, -1, orden);
    }

    @Override
    public void setErrorContent(String Message, OrdenTransaccion TransaccionContent) {
        // Shows the message, then redraws the screen with the content the presenter sent back.
        Toast.makeText(this, Message, Toast.LENGTH_LONG).show();
        fillContent(TransaccionContent);
    }

    @Override
    public void setContinueSuccess(List<OrdenTransaccion> TransaccionContent, ArrayList<String> ordenesNoSincronizadas) {}
    @Override
    public void setContinueSuccess(int[] TransaccionToConfirm, OrdenTransaccion ordenTransaccion, ArrayList<String> ordenesNoSincronizadas) {}
}
