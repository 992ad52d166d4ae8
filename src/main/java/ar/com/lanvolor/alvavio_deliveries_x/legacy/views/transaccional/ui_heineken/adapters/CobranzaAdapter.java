/*
 * Lists the orders on the collection screen, one row per OrdenTransaccion, showing the amount
 * collected, the amount promised, the reference and an OK or error badge from
 * pagosValidosRecaudados. Each row has a collapsible card that generaPaginaCobros fills with one
 * line per payment method: a label on the left and an amount button on the right. Tapping an
 * amount opens a dialog whose accept or clear action writes the new amount into the order at that
 * payment's index. It then calls setCobro on the shared view model, and the order objects are
 * changed in place.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosCobranzaViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class CobranzaAdapter extends RecyclerView.Adapter<CobranzaAdapter.ViewHolderCobranza> {
    /**
     * Used for resources, for building the payment rows by hand, and for dialogs and toasts.
     */
    private final Context context;
    private List<OrdenTransaccion> ordenTransaccionsList;
    /**
     * Called through setCobro after each amount the user saves.
     */
    final PedidosCobranzaViewModel pedidosCobranzaViewModel;

    public CobranzaAdapter(Context context,  List<OrdenTransaccion> ordenTransaccionsList, PedidosCobranzaViewModel pedidosCobranzaViewModel, boolean pedidoPerfecto, boolean activaEfectivo) {
        this.context = context;
        this.ordenTransaccionsList = ordenTransaccionsList;
        this.pedidosCobranzaViewModel = pedidosCobranzaViewModel;
    }

    @NonNull
    @Override
    public ViewHolderCobranza onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pagos, parent, false);
        return new ViewHolderCobranza(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderCobranza cobranza, int position) {
       OrdenTransaccion ordenTransaccion = ordenTransaccionsList.get(position);
       cobranza.valor_cobrado.setText(Constants.CURRENCY_FORMAT.format(ordenTransaccion.getTotalCobrosRecibidos()));
       cobranza.valor_por_cobrar.setText(Constants.CURRENCY_FORMAT.format(ordenTransaccion.getPromesaPago()));
       cobranza.referencia_compuesta.setText(ordenTransaccion.getReferencia());
       // mutate() gives this badge its own drawable state, so tinting it doesn't recolour other
       // views that share the same background.
       final Drawable drawable = cobranza.pedido_state.getBackground().mutate();
       final BooleanResponse response = pagosValidosRecaudados(ordenTransaccion);
       // The toast is raised during binding, so it appears each time an invalid row is bound,
       // including when the row scrolls back into view.
       if(response.isHasError()){
            cobranza.pedido_state.setText(context.getResources().getString(R.string.txt_error));
           drawable.setTint(context.getResources().getColor(R.color.rojo_claro));
           Toast.makeText(context, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
       }else {
           cobranza.pedido_state.setText(context.getResources().getString(R.string.ok));
           drawable.setTint(context.getResources().getColor(R.color.colorLime_x));
       }
        // Rebuilds the payment lines on every bind because the holder may have shown another order
        // before.
        generaPaginaCobros(ordenTransaccionsList.get(position),cobranza.linearLayout);
        cobranza.setColapseClick(view -> {

            // The expanded state is read only from the card's visibility. Collapsing hides the
            // card and shows the down arrow; expanding shows the card with the up arrow.
            boolean isCardExpanded = cobranza.cardView.getVisibility() == View.VISIBLE;
            cobranza.cardView.setVisibility(isCardExpanded ? View.GONE : View.VISIBLE);
            cobranza.colapse_button.setImageResource(isCardExpanded ?
                    R.drawable.ic_baseline_keyboard_arrow_down_24 :
                    R.drawable.ic_baseline_keyboard_arrow_up_24 );

        });
    }

    /**
     * A missing ped_perf counts as performative ("1"), and a missing ActivaEfectivo counts as off
     * ("0"). If performative without cash, collected must be at least the promise. If performative
     * with cash, collected must match it after formatting. If not performative but cash is active, the two
     * must match after formatting. If neither applies, the order is always valid.
     */
    private BooleanResponse pagosValidosRecaudados(OrdenTransaccion ordenTransaccion) {
        BooleanResponse response = new BooleanResponse();
        // Both flags come from the stop that owns this order, looked up by its stop id in the
        // shared ViajeParadaItem.
        String parada_perfomativa = ViajeParadaItem.getInstance().getParada(ordenTransaccion.getIdParada()).valorCampoOrdenDyn("ped_perf","1");
        String parada_efectivo = ViajeParadaItem.getInstance().getParada(ordenTransaccion.getIdParada()).valorCampoOrdenDyn("ActivaEfectivo","0");
        boolean isPerformativa = parada_perfomativa.equals("1");
        boolean activaEfectivo = parada_efectivo.equals("1");
        if(isPerformativa) {
            if(!activaEfectivo) {
                if(ordenTransaccion.getTotalCobrosRecibidos() < ordenTransaccion.getPromesaPago()){
                    response.setHasError(true);
                    response.setErrorMessage(context.getResources().getString(R.string.error_cobrar_minimo_pactado));
                }
            } else {
                // Comparing formatted text rather than raw doubles makes amounts that differ only
                // beyond the format's shown decimals count as equal.
                if (!(Constants.DECIMAL_FORMAT.format(ordenTransaccion.getTotalCobrosRecibidos()).equals(Constants.DECIMAL_FORMAT.format(ordenTransaccion.getPromesaPago())))) {
                    response.setHasError(true);
                    response.setErrorMessage(context.getResources().getString(R.string.error_montos_no_coinciden));
                }
            }
        } else {
            if(activaEfectivo){
                final String total_recaudado = Constants.DECIMAL_FORMAT.format(ordenTransaccion.getTotalCobrosRecibidos());
                final String total_pactado = Constants.DECIMAL_FORMAT.format(ordenTransaccion.getPromesaPago());
                if (!(total_recaudado.equals(total_pactado))){
                    response.setHasError(true);
                    response.setErrorMessage(context.getResources().getString(R.string.error_montos_no_coinciden));
                }
            }
        }
        return response;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return ordenTransaccionsList != null? ordenTransaccionsList.size():0;
    }


    /**
     * Holds the row's views; the arrow's click handler is attached on each bind through
     * setColapseClick.
     */
    public static class ViewHolderCobranza extends RecyclerView.ViewHolder{

        TextView valor_cobrado;
        TextView valor_por_cobrar;
        TextView referencia_compuesta;
        TextView pedido_state;
        ImageButton colapse_button;
        CardView cardView;
        LinearLayout linearLayout;

        public ViewHolderCobranza(@NonNull View itemView) {
            super(itemView);
            valor_cobrado = itemView.findViewById(R.id.content_pagos_tv_valor_cobrado);
            valor_por_cobrar = itemView.findViewById(R.id.content_pagos_tv_valor_por_cobrar);
            referencia_compuesta = itemView.findViewById(R.id.content_pagos_ref_compuesta);
            pedido_state = itemView.findViewById(R.id.pedido_item_list_row_status);
            colapse_button = itemView.findViewById(R.id.pedido_col_exp_btn);
            cardView = itemView.findViewById(R.id.activity_pagos_cv_main);
            linearLayout = itemView.findViewById(R.id.content_pagos_ll_contenedor_cobros);
        }

        private void setColapseClick(View.OnClickListener listener){
            colapse_button.setOnClickListener(listener);
        }
    }



    private void generaPaginaCobros(OrdenTransaccion ordenTransaccion, LinearLayout linearLayout) {
        // Clearing first stops a recycled row from stacking the previous order's payment lines
        // above the new ones.
        linearLayout.removeAllViews();
        int index = 0;
        for (Liquidacion liquidacion : ordenTransaccion.getCobros()) {
            final String medioDePago = liquidacion.getDescripcion();
            final String cadena = Constants.CURRENCY_FORMAT.format(liquidacion.getCantidadRecibida());
            // index follows getCobros order, so the n-th button edits the n-th Liquidacion; with
            // three cobros, for example, the buttons get 0, 1 and 2.
            crearMedioPago(linearLayout, medioDePago, cadena, index++,ordenTransaccion);
        }
    }

    /**
     * Builds one payment line: a RelativeLayout holding the method's label and its amount button.
     */
    private void crearMedioPago(LinearLayout linearLayout, String pMedioPago, String pImporte, int index, OrdenTransaccion ordenTransaccion) {
        RelativeLayout relativeLayout = new RelativeLayout(context);

        TextView tvMedioPago = agregaTexto(pMedioPago);
        Button btnImporte = agregaBotonCobro(pImporte, index, ordenTransaccion);

        linearLayout.addView(relativeLayout);
        // The relative layout is added to the container before its children. The two layout params
        // place the label at the left and the amount at the right.
        relativeLayout.addView(tvMedioPago, Constants.getrLParams(Constants.ESIDE_RULE.ESR_LEFT));
        relativeLayout.addView(btnImporte, Constants.getrLParams(Constants.ESIDE_RULE.ESR_RIGHT));
    }

    private TextView agregaTexto(String pTitulo) {
        final TextView titulo = new TextView(context);
        // setTextAppearance(int) needs API 23; older devices use the default TextView style.
        if (Build.VERSION.SDK_INT >= 23)
            titulo.setTextAppearance(R.style.TextAppearance_AppCompat_Body1);
        titulo.setPadding(Constants.PADDING_4DP, Constants.PADDING_4DP, Constants.PADDING_4DP, Constants.PADDING_4DP);
        titulo.setTextColor(context.getResources().getColor(R.color.gris_oscuro));
        titulo.setText(pTitulo);
        return titulo;
    }

    private Button agregaBotonCobro(String pImporte, int index, OrdenTransaccion ordenTransaccion) {
        final Button importe = new Button(context);
        importe.setPadding(Constants.PADDING_4DP, Constants.PADDING_4DP, Constants.PADDING_4DP, Constants.PADDING_4DP);
        if (Build.VERSION.SDK_INT >= 23)
            importe.setTextAppearance(R.style.Base_TextAppearance_MaterialComponents_Button);
        importe.setTextColor(context.getResources().getColor(R.color.azul_x));
        importe.setBackgroundColor(context.getResources().getColor(R.color.cardview_light_background));
        importe.setText(pImporte);
        importe.setOnClickListener(view -> {
            // The payment is looked up again by index when tapped, so the dialog uses its amount
            // at that moment rather than at bind time.
            Liquidacion liquidacion = ordenTransaccion.getCobros().get(index);
            final String medioDePago = liquidacion.getDescripcion();
            showInput(medioDePago, ordenTransaccion, liquidacion, index);
        });
        return importe;
    }


    private void showInput(String medioDePago, OrdenTransaccion ordenTransaccion, Liquidacion liquidacion, Integer index) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(medioDePago);
        final EditText editText = new EditText(context);
        // Prefilled with the raw number's string form, for example 1500.0, not the currency text
        // shown on the button. selectAllOnFocus lets typing replace it.
        editText.setText(String.format("%s", liquidacion.getCantidadRecibida()));
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setSelectAllOnFocus(true);
        editText.requestFocus();
        builder.setView(editText);
        // Accept saves the typed value, clear saves 0, and cancel only dismisses without changing
        // the order.
        builder.setPositiveButton(context.getResources().getString(R.string.action_aceptar), (dialog, which) -> persistAmmount(editText,ordenTransaccion,index));
        builder.setNegativeButton(context.getResources().getString(R.string.txt_limpiar_entrada), (dialog, which) -> clearAmmount(editText, medioDePago, ordenTransaccion, liquidacion, index));
        builder.setNeutralButton(context.getResources().getString(R.string.cancelar), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void clearAmmount(EditText editText, String medioDePago, OrdenTransaccion ordenTransaccion, Liquidacion liquidacion, Integer index) {
        // Clearing goes through the same parsing and save path as accepting, with the field set to
        // 0.
        editText.setText("0");
        persistAmmount(editText, ordenTransaccion, index);
    }


    private void persistAmmount(EditText editText, OrdenTransaccion ordenTransaccion, Integer index) {
        try {
            final String importe_entrada = "0";
            // Blank or whitespace-only input counts as 0. Otherwise the untrimmed text is parsed,
            // which Double.parseDouble accepts because it ignores surrounding whitespace.
            final String importe = editText.getText().toString().trim().isEmpty() ? importe_entrada : editText.getText().toString();

            double aDouble = Double.parseDouble(importe);
            // A negative amount is rejected by throwing into the catch below. Entering -3, for
            // example, leaves the order unchanged and shows the generic invalid-amount toast, not
            // the exception's own text.
            if (aDouble < 0) {
                throw new Exception(" ( " + Constants.CURRENCY_FORMAT.format(aDouble) + " )");
            }
            // The order is updated before setCobro, so anything the view model does in response
            // sees the new amount.
            ordenTransaccion.setCantidadRecibida(index, aDouble);
            pedidosCobranzaViewModel.setCobro();
        } catch (Exception e) {
            String errNumerico = context.getResources().getString(R.string.error_monto_invalido) + ", " +
                    context.getResources().getString(R.string.error_ingresar_numeros);
            Toast.makeText(context, errNumerico, Toast.LENGTH_SHORT).show();
        }
    }
}
