/*
 * Shows how much has to be collected at one Parada, lets the user enter the amount collected, and
 * returns both figures to the calling activity. onCreate reads the Parada and three
 * display/calculation flags from the intent extras. fillContent then computes the totals,
 * optionally summing the matching entries of the shared ViajeParadaItem list. When nothing is owed
 * it finishes at once with a zero result. Otherwise the continue button checks valor_cobrado
 * against the total, using a rule chosen by a shared preference, before returning the result. The
 * entered amount survives activity recreation through the saved instance state.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadaItemCantidadAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.utils.ParadaItemsBonificaciones.UtilidadesBonificacionesKt;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConfirmacionCobranzaParadaActivity extends BaseActivity
{
    /**
     * Amount the user says was collected; it is written only by setCobro once the screen is built,
     * and is checked against total_a_cobrar when the user continues.
     */
    private double valor_cobrado;
    private Parada parada;

    /**
     * Item value included in total_a_cobrar; stays 0 unless mostrarCantidadesValidadas is true.
     */
    private double valorCobradoProductos;
    /**
     * What must be collected now, while total_parada is always open items plus items. Example:
     * open items 100 and items 50 give total_a_cobrar 100 and total_parada 150 with the flag off,
     * and 150 for both with it on.
     */
    private double total_a_cobrar;
    private double total_parada;
    private boolean mostrarCantidadesValidadas;
    private boolean mostrarPartidasAbiertas;
    private boolean calcularCobroItems;

    private CollapsingToolbarLayout collapsingToolbar;
    private CardView content;
    private TextView tv_importe_total_cobrado;
    private View mLoadingForm;
    /**
     * Filled only by calcularCobroItemsAsociadosAProducto, so it stays null when
     * calcularCobroItems is false and the "ListaItemsEntregados" extra is then left out.
     */
    private ArrayList<String> str_cantidades;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmacion_cobranza_parada);

        Toolbar toolbar = findViewById(R.id.toolbar_conf_cobranza_parada);
        toolbar.setTitle(getString(R.string.cobros_a_realizar));
        setSupportActionBar(toolbar);

        // Restores the amount typed before a recreation such as a rotation; a fresh start begins
        // at 0.
        if(savedInstanceState != null)
        {
            valor_cobrado = savedInstanceState.getDouble("valor_cobrado");
        }
        else
        {
            valor_cobrado = 0;
        }

        collapsingToolbar = findViewById(R.id.activity_confirmacion_cobranza_parada_toolbar_layout);
        mLoadingForm = findViewById(R.id.conf_cobranza_loading_form);
        content = findViewById(R.id.activity_conf_cobranza_parada_cv_main);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            setParada((Parada) Objects.requireNonNull(bundle.get("Parada")));
            if(parada == null)
            {
                showMsg(getResources().getString(R.string.error_parada_invalida));
                finish();
            }
            // Each flag defaults to false when absent, and all stay false when the intent has no
            // extras.
            mostrarCantidadesValidadas = bundle.getBoolean("MostrarCantidadesValidadas",false);
            mostrarPartidasAbiertas = bundle.getBoolean("MostrarPartidasAbiertas",false);
            calcularCobroItems = bundle.getBoolean("CalcularCobroItems",false);
        }

        // Any exception while computing totals or binding views returns RES_ERROR to the caller
        // instead of showing a partial screen.
        try
        {
            fillContent();
        }
        catch (Exception e)
        {
            setResult(Constants.RES_ERROR);
            finish();
        }
    }

    @Override
    protected void setBaseview(View view)
    {
        baseview = view;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Read back in onCreate, so the entered amount outlives the activity instance.
        outState.putDouble("valor_cobrado", valor_cobrado);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // The shared action-bar menu has a refresh action that this screen hides.
        MenuItem refreshItem = menu.findItem(R.id.action_bar_refresh);
        refreshItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // All remaining menu handling goes to MenuHelper.
        return MenuHelper.handleOnItemSelected(item, this);
    }

    private void setParada(Parada p)
    {
        parada = p;
    }

    private void fillContent()
    {
        if(parada != null)
        {
            double valor_a_cobrar_items;

            // The item value is computed first because calcularCobroItemsAsociadosAProducto also
            // fills str_cantidades, which both result intents read.
            if(calcularCobroItems)
            {
                valor_a_cobrar_items = calcularCobroItemsAsociadosAProducto();
            }
            else
            {
                valor_a_cobrar_items = parada.getValorACobrar();
            }

            total_a_cobrar = parada.getValorACobrarPartidasAbiertas();
            valorCobradoProductos = 0;

            if(mostrarCantidadesValidadas)
            {
                valorCobradoProductos = valor_a_cobrar_items;
                total_a_cobrar += valor_a_cobrar_items;
            }

            total_parada = parada.getValorACobrarPartidasAbiertas() + valor_a_cobrar_items;
            // Both totals are rounded to 2 decimals so the exact == check in the continue handler
            // compares like with like; 0.1 + 0.2 would otherwise be 0.30000000000000004 and never
            // match a typed 0.3.
            total_parada = UtilidadesBonificacionesKt.roundTo2DecimalPlaces(total_parada);
            total_a_cobrar = UtilidadesBonificacionesKt.roundTo2DecimalPlaces(total_a_cobrar);

            // Nothing to collect, so the result is returned without user input, with
            // ValorCobradoTotal 0 and CobroItemsCalculado false. finish() does not end this
            // method, so the views below are still bound.
            if(total_a_cobrar == 0)
            {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("ValorCobradoTotal",0.0);
                returnIntent.putExtra("ValorACobrar",total_parada);
                returnIntent.putExtra("valorCobradoProductos",valorCobradoProductos);
                returnIntent.putExtra("CobroItemsCalculado",false);
                if(str_cantidades != null && str_cantidades.size() > 0)
                {
                    returnIntent.putStringArrayListExtra("ListaItemsEntregados",str_cantidades);
                }
                setResult(RESULT_OK, returnIntent);
                finish();
            }

            FloatingActionButton continuar = findViewById(R.id.conf_cobranza_parada_continuar);
            continuar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The preference defaults to true, which demands an exact match. When it is
                    // off, the amount only has to cover the open items: with 100 open and 50 in
                    // items, 80 is rejected and 100 is accepted.
                    if(SharedPreferencesHelper.getBoolean(context,"CobrarValorTotalExactoCalculadoEnParada",true))
                    {
                        if(valor_cobrado != total_a_cobrar)
                        {
                            showMsg(getString(R.string.error_valor_cobrado_exacto));
                            return;
                        }
                    }
                    else
                    {
                        if(parada.getValorACobrarPartidasAbiertas() > 0 && valor_cobrado < parada.getValorACobrarPartidasAbiertas())
                        {
                            showMsg(getString(R.string.error_valor_cobrado_menos_partidas_abiertas));
                            return;
                        }
                    }

                    // ValorACobrar carries total_parada, not total_a_cobrar, so the caller always
                    // gets the full stop value.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("ValorACobrar",total_parada);
                    returnIntent.putExtra("ValorCobradoTotal",valor_cobrado);
                    returnIntent.putExtra("CobroItemsCalculado",calcularCobroItems);
                    returnIntent.putExtra("valorCobradoProductos",valorCobradoProductos);
                    if(str_cantidades != null && str_cantidades.size() > 0)
                    {
                        returnIntent.putStringArrayListExtra("ListaItemsEntregados",str_cantidades);
                    }

                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });

            tv_importe_total_cobrado = findViewById(R.id.content_conf_cobranza_parada_tv_cobrado_val);
            TextView cardDescripcion = findViewById(R.id.custom_layout_detail_row_1);
            TextView cardDireccion = findViewById(R.id.custom_layout_detail_row_2);
            TextView cardReferencia = findViewById(R.id.custom_layout_detail_row_3);
            TextView tv_a_cobrar_items_validados = findViewById(R.id.tv_a_cobrar_items_validados);
            TextView tv_a_cobrar_partidas_abiertas = findViewById(R.id.tv_a_cobrar_partidas_abiertas);

            LinearLayout ll_cantidades_validadas = findViewById(R.id.ll_cant_validadas_cobranza);
            LinearLayout ll_partidas_abiertas = findViewById(R.id.ll_partidas_abiertas_cobranza);

            setBaseview(content);

            if(!mostrarCantidadesValidadas)
            {
                ll_cantidades_validadas.setVisibility(View.GONE);
            }

            if(!mostrarPartidasAbiertas)
            {
                ll_partidas_abiertas.setVisibility(View.GONE);
            }

            tv_importe_total_cobrado.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showInput(getString(R.string.txt_ingrese_monto));
                }
            });

            cardDescripcion.setText(parada.getDescripcion());
            cardReferencia.setText(parada.getReferencia());
            String direccion = parada.getDireccion();
            // Locality is appended after " - " only when non-empty, e.g. "Calle 1" and "Centro"
            // give "Calle 1 - Centro".
            if(!parada.getLocalidad().equals(""))
            {
                direccion += " - " + parada.getLocalidad();
            }
            cardDireccion.setText(direccion);

            // The toolbar title shows what must be collected now, which can be less than
            // total_parada.
            collapsingToolbar.setTitle(formatoImporte.format(total_a_cobrar));
            tv_a_cobrar_items_validados.setText(formatoImporte.format(valor_a_cobrar_items));
            tv_a_cobrar_partidas_abiertas.setText(formatoImporte.format(parada.getValorACobrarPartidasAbiertas()));

            // Shows the restored or zero amount; this must follow the assignment of
            // tv_importe_total_cobrado, which setCobro writes to.
            setCobro(valor_cobrado);
        }
    }

    private void showInput(String titulo)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(titulo);
        final EditText input = new EditText(context);
        // Only the keyboard type is set, so any text can still arrive; parseDouble below rejects
        // empty or non-numeric input such as "1,5" with an error message and leaves the previous
        // amount.
        input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setSelectAllOnFocus(true);
        input.requestFocus();
        alert.setView(input);

        alert.setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, whichButton) ->
        {
            try
            {
                setCobro(Double.parseDouble(input.getText().toString()));
            }
            catch (Exception e)
            {
                showMsg(getResources().getString(R.string.error_monto_invalido));
            }
        });

        alert.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, whichButton) -> dialog.dismiss());
        alert.show();
    }

    /**
     * Keeps the field and the displayed formatted amount in step.
     */
    private void setCobro(double valorCobrado)
    {
        valor_cobrado = valorCobrado;
        tv_importe_total_cobrado.setText(formatoImporte.format(valor_cobrado));
    }

    /**
     * Returns 0 and leaves str_cantidades null when the shared ViajeParadaItem instance or its
     * item list is missing. Otherwise it keeps this Parada's items that have a positive product id
     * and a nonzero quantity, negative quantities included.
     */
    private double calcularCobroItemsAsociadosAProducto()
    {
        mostrarCargando(true);
        if(ViajeParadaItem.getInstance() == null)
        {
            mostrarCargando(false);
            return 0;
        }
        else if(ViajeParadaItem.getInstance().getParadaItems() == null)
        {
            mostrarCargando(false);
            return 0;
        }
        else
        {
            double valorItems = 0;
            List<ParadaItem> mParadaItemList = new ArrayList<>();
            List<ParadaItem> paradaItems = ViajeParadaItem.getInstance().getParadaItems();

            for(int i = 0; i < paradaItems.size(); i++)
            {
                ParadaItem paradaItem = paradaItems.get(i);

                if(paradaItem != null && paradaItem.getIdParada() == parada.getIdParada()
                        && paradaItem.getIdProducto() > 0 && paradaItem.getCantidad() != 0)
                {
                    mParadaItemList.add(paradaItem);
                }
            }

            // One-element array used as an out parameter: generarArrayParseableItems returns the
            // item strings and leaves the total in valor[0].
            Double[] valor = new Double[1];
            str_cantidades = ParadaItemCantidadAdapter.generarArrayParseableItems(mParadaItemList,true,parada.getBonificaciones(), valor);
            valorItems = valor[0];

            // A negative total, possible from negative quantities or discounts, is clamped to 0
            // before rounding.
            if(valorItems <= 0)
            {
                valorItems = 0;
            }

            mostrarCargando(false);
            return UtilidadesBonificacionesKt.roundTo2DecimalPlaces(valorItems);
        }
    }

    /**
     * Switches between the loading view and the main card through the shared UI helper.
     */
    private void mostrarCargando(boolean mostrarCarga)
    {
        UI.mostrarCargando(mostrarCarga,this,mLoadingForm,content);
    }
}
