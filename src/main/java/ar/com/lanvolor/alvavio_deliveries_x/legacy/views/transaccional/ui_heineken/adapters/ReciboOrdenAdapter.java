/*
 * Shows one expandable card per order in a RecyclerView, where the driver fills in the order
 * number, the receipt and the container folio for each stop. onBindViewHolder decides which of the
 * three buttons apply, sets a green OK or red error badge, and subscribes the row to two LiveData
 * values of PedidosCobranzaViewModel: one marks OCR-scanned documents, the other refreshes the
 * button captions. A button click goes through itemReferences, which opens a typed-entry dialog
 * or, in the newer flow, a dialog that also offers an OCR scan via StillImageActivity.
 * setReciboOrden writes typed values into the OrdenTransaccion and rebinds the row.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants.ETIPOREF;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants.TIPO_DOCUMENTO_HNK;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaOCR;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaTraceEstado;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_Envase;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation.StillImageActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosCobranzaViewModel;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.viewmodels.PedidosRecoleccionEnvaseViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter casts the context to Activity, LifecycleOwner and ViewModelStoreOwner in several
 * places, so it must be built with a host activity that is all three.
 */
public class ReciboOrdenAdapter extends RecyclerView.Adapter<ReciboOrdenAdapter.ViewHolderReciboOrden> {
    /**
     * The list is held by reference; the adapter reads rows from it by position and changes the
     * OrdenTransaccion objects inside it.
     */
    private final List<OrdenTransaccion> ordenTransaccionsList;
    final Context context;
    final PedidosCobranzaViewModel pedidosCobranzaViewModel;
    /**
     * Holds the dialog most recently built by itemSetDyn, so that its scan and search buttons can
     * dismiss it after acting.
     */
    private AlertDialog dialogFilter;

    public ReciboOrdenAdapter(Context context, List<OrdenTransaccion> ordenTransaccionsList, PedidosCobranzaViewModel pedidosCobranzaViewModel) {
        this.context = context;
        this.ordenTransaccionsList = ordenTransaccionsList;
        this.pedidosCobranzaViewModel = pedidosCobranzaViewModel;
    }

    @NonNull
    @Override
    public ViewHolderReciboOrden onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recibo_orden, parent, false);
        return new ViewHolderReciboOrden(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderReciboOrden holder, int position) {
        final OrdenTransaccion ordenTransaccion = ordenTransaccionsList.get(position);
        // Counts how many of the three buttons end up hidden; when all three are hidden, the row
        // shows the "no value required" label instead.
        int rowsInvisible = 0;
        holder.referencia_compuesta.setText(ordenTransaccion.getReferencia());
        // Holders are recycled, so the label and the three buttons are reset to their defaults
        // before this row's rules hide any of them.
        holder.valor_no_requerido.setVisibility(View.GONE);

        holder.btRecibo.setVisibility(View.VISIBLE);
        holder.btOrden.setVisibility(View.VISIBLE);
        holder.btFolioEnv.setVisibility(View.VISIBLE);

        // The order button uses ER_FOLIO, which setReciboOrden maps to setNumOrden and the HNK_OC
        // document type; the other two buttons map to the receipt and the container folio.
        holder.btOrden.setOnClickListener((view) -> {
            itemReferences(ETIPOREF.ER_FOLIO, ordenTransaccion, position);
        });
        holder.btRecibo.setOnClickListener((view) -> {
            itemReferences(ETIPOREF.ER_RECIBO, ordenTransaccion, position);
        });
        holder.btFolioEnv.setOnClickListener((view) -> {
            itemReferences(ETIPOREF.ER_ENVASE, ordenTransaccion, position);
        });

        // When a document was scanned for this row's stop, the field for that document type is
        // replaced with the "scanned" label. The match uses the stop id and the enum name of the
        // document type. The observer is tied to the activity's lifecycle and is replaced on each
        // rebind of this holder.
        if (holder.paradaObserver != null) {
            pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().removeObserver(holder.paradaObserver);
        }
        pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData()
                .observe((LifecycleOwner) context, holder.paradaObserver = (paradaTraceEstado) -> {
                    if(paradaTraceEstado.getParadaOCRS() != null) {
                        for(ParadaOCR ocr : paradaTraceEstado.getParadaOCRS()) {
                            if(ordenTransaccion.getIdParada() == ocr.getIdParada()){
                                if(ocr.getIdTipoDocumento().equals(TIPO_DOCUMENTO_HNK.HNK_FOLENV.name())){
                                    ordenTransaccion.setFolioEnv(context.getResources().getString(R.string.txt_docuemnto_escaneado));
                                }
                                if(ocr.getIdTipoDocumento().equals(TIPO_DOCUMENTO_HNK.HNK_OC.name())){
                                    ordenTransaccion.setNumOrden(context.getResources().getString(R.string.txt_docuemnto_escaneado));
                                }
                                if(ocr.getIdTipoDocumento().equals(TIPO_DOCUMENTO_HNK.HNK_RECEP.name())){
                                    ordenTransaccion.setRecibo(context.getResources().getString(R.string.txt_docuemnto_escaneado));
                                }
                            }
                        }
                    }
                });

        // The same remove-then-observe pattern keeps one caption observer per holder. Each
        // emission rewrites the three captions from the emitted list at this row's bound position,
        // as the label string, a colon and the stored value.
        if (holder.ordenesObserver != null) {
            pedidosCobranzaViewModel.getOrdenTransaccionMutableLiveData().removeObserver(holder.ordenesObserver);
        }
        pedidosCobranzaViewModel.getOrdenTransaccionMutableLiveData().
                observe((LifecycleOwner) context, holder.ordenesObserver = (it) -> {
                    holder.btRecibo.setText(String.format("%s: %s", context.getResources().getString(R.string.txt_recibo), it.get(position).getRecibo()));
                    holder.btOrden.setText(String.format("%s: %s", context.getResources().getString(R.string.txt_orden), it.get(position).getNumOrden()));
                    holder.btFolioEnv.setText(String.format("%s: %s", context.getResources().getString(R.string.txt_folio_envase), it.get(position).getFolioEnv()));
                });

        // canShowOrdenORecibo on the ViajeParadaItem singleton decides per order whether the order
        // and receipt fields apply.
        if(!ViajeParadaItem.getInstance().canShowOrdenORecibo(ordenTransaccion, ETIPOREF.ER_FOLIO)){
            holder.btOrden.setVisibility(View.GONE);
            rowsInvisible++;
        }
        if(!ViajeParadaItem.getInstance().canShowOrdenORecibo(ordenTransaccion, ETIPOREF.ER_RECIBO)) {
            holder.btRecibo.setVisibility(View.GONE);
            rowsInvisible++;
        }
        // The container folio applies only when cash is active for the stop and at least one of
        // its container lines was collected below the agreed amount.
        if(ViajeParadaItem.getInstance().getActivaEfectivo(ordenTransaccion.getIdParada()) && cantidadInferiorAPactada(ordenTransaccion.getIdParada()) ) {
            holder.btFolioEnv.setVisibility(View.VISIBLE);
        } else {
            holder.btFolioEnv.setVisibility(View.GONE);
            rowsInvisible++;
        }


        if(rowsInvisible == 3) {
            holder.valor_no_requerido.setVisibility(View.VISIBLE);
        }

        // The badge starts green, and each required field left blank turns it red, so one missing
        // field is enough. A field counts as blank when its trimmed text is empty, so a value of "
        // " is still an error.
        drawStatusBadge(holder, true);
        if(ViajeParadaItem.getInstance().canShowOrdenORecibo(ordenTransaccion, ETIPOREF.ER_FOLIO) && ordenTransaccion.getNumOrden().trim().equals("")){
            drawStatusBadge(holder, false);
        }
        if(ViajeParadaItem.getInstance().canShowOrdenORecibo(ordenTransaccion, ETIPOREF.ER_RECIBO) && ordenTransaccion.getRecibo().trim().equals("")){
            drawStatusBadge(holder, false);
        }
        if(ViajeParadaItem.getInstance().getActivaEfectivo(ordenTransaccion.getIdParada()) && cantidadInferiorAPactada(ordenTransaccion.getIdParada()) && ordenTransaccion.getFolioEnv().trim().equals("")) {
            drawStatusBadge(holder, false);
        }
        // Collapse/Expand card
        holder.setColapseClick((view) -> {
            boolean isVisible = (holder.cardView.getVisibility() == View.VISIBLE);
            holder.cardView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            holder.colapse_button.setImageResource(isVisible ? R.drawable.ic_baseline_keyboard_arrow_down_24 : R.drawable.ic_baseline_keyboard_arrow_up_24);
        });
    }

    private void drawStatusBadge(ViewHolderReciboOrden holder, boolean is_verde){
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background resource.
        Drawable unwrappedDrawable = holder.status_badge.getBackground().mutate();
        if(is_verde) {
            holder.status_badge.setText(context.getResources().getString(R.string.ok));
            unwrappedDrawable.setTint(context.getResources().getColor(R.color.colorLime_x));
        } else {
            holder.status_badge.setText(context.getResources().getString(R.string.txt_error));
            unwrappedDrawable.setTint(context.getResources().getColor(R.color.rojo_claro));
        }
    }

    /**
     * Builds the dialog from the dialog_search layout. The scan button hands off to the OCR
     * activity, and the search button applies the typed text through setReciboOrden; both then
     * dismiss the dialog.
     */
    private void itemSetDyn(ETIPOREF eTipoRef, OrdenTransaccion ordenTransaccion, int position) {
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(context);
        LayoutInflater inflaterDialog = ((Activity) context).getLayoutInflater();
        View dialogAlert = inflaterDialog.inflate(R.layout.dialog_search, null);
        builderDialog.setView(dialogAlert);
        builderDialog.setTitle(getDialogTitle(eTipoRef));

        final EditText seArgumento = dialogAlert.findViewById(R.id.dialog_search_value);
        final Button searchBtn = dialogAlert.findViewById(R.id.btn_search_ref);
        final Button scanBtn = dialogAlert.findViewById(R.id.btn_scan_ref);

        seArgumento.setHint(getDialogTitle(eTipoRef));

        // The dialog is created before the listeners are attached, so both lambdas can dismiss it
        // through dialogFilter.
        dialogFilter = builderDialog.create();

        scanBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_text_recognition, 0, 0, 0);
        scanBtn.setOnClickListener(v -> {
            escaneaReciboOrden(eTipoRef, ordenTransaccion, position);
            dialogFilter.dismiss();
        });
        searchBtn.setOnClickListener(v -> {
            String text = seArgumento.getText().toString();
            setReciboOrden(eTipoRef, text, ordenTransaccion, position);
            dialogFilter.dismiss();
        });
        dialogFilter.show();
    }

    /**
     * Chooses the entry dialog: when RequestUtils.isMajor(10, 117, 0) holds, the layout-based
     * dialog with scan support is used; otherwise a Material dialog with a single text field.
     */
    private void itemReferences(ETIPOREF eTipoRef, OrdenTransaccion ordenTransaccion, int position) {
        if (RequestUtils.isMajor(10, 117, 0)) {
            itemSetDyn(eTipoRef, ordenTransaccion, position);
            return;
        }else{
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            final EditText input = new EditText(context);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(input);
            builder.setTitle(getDialogTitle(eTipoRef));

            // Set up the buttons
            builder.setPositiveButton(context.getResources().getString(ar.com.lanvolor.alvavio_deliveries_x.R.string.action_aceptar), (dialog, which) -> {
                setReciboOrden(eTipoRef, input.getText().toString(), ordenTransaccion, position);
            });
            builder.show();
        }
    }

    @NonNull
    private String getDialogTitle(ETIPOREF eTipoRef) {
        String title = "";
        switch (eTipoRef) {
            case ER_FOLIO:
                title = context.getResources().getString(R.string.txt_orden);
                break;
            case ER_RECIBO:
                title = context.getResources().getString(R.string.txt_recibo);
                break;
            case ER_ENVASE:
                title = context.getResources().getString(R.string.txt_folio_envase);
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Stores the text in the field for the reference type, then removes the matching OCR record
     * from the current ParadaTraceEstado. That way the parada observer no longer replaces a typed
     * value with the "scanned" label on a later emission.
     */
    private void setReciboOrden(ETIPOREF eTipoRef, String text, OrdenTransaccion ordenTransaccion, int position){
        // For a type outside the three cases, tipoDoc stays NONE and no field is written; the
        // search below then looks for a record typed with the NONE name.
        TIPO_DOCUMENTO_HNK tipoDoc = TIPO_DOCUMENTO_HNK.NONE;
        switch (eTipoRef) {
            case ER_FOLIO:
                ordenTransaccion.setNumOrden(text);
                tipoDoc = TIPO_DOCUMENTO_HNK.HNK_OC;
                break;
            case ER_RECIBO:
                ordenTransaccion.setRecibo(text);
                tipoDoc = TIPO_DOCUMENTO_HNK.HNK_RECEP;
                break;
            case ER_ENVASE:
                ordenTransaccion.setFolioEnv(text);
                tipoDoc = TIPO_DOCUMENTO_HNK.HNK_FOLENV;
                break;
            default:
                break;
        }

        // Both the LiveData value and its OCR list are checked for null, because either may be
        // absent before any trace data is loaded.
        if (pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().getValue() != null && pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().getValue().getParadaOCRS() != null) {
            ParadaOCR paradaOCR = null;
            for(ParadaOCR ocr : pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().getValue().getParadaOCRS()){
                // Only the first record with the same stop id and document-type name is taken; a
                // duplicate record for the same pair would stay in the list.
                if(ocr.getIdParada() == ordenTransaccion.getIdParada() && ocr.getIdTipoDocumento().equals(tipoDoc.name())) {
                    paradaOCR = ocr;
                    break;
                }
            }

            if(paradaOCR != null){
                pedidosCobranzaViewModel.getParadaTraceEstadoMutableLiveData().getValue().getParadaOCRS().remove(paradaOCR);
            }
        }
        // The rebind recomputes the badge, the visibility of each button and the row's observers
        // with the new value.
        notifyItemChanged(position);
    }


    /**
     * Gets the PedidosRecoleccionEnvaseViewModel scoped to the host activity, so it reads the same
     * container data as the rest of the screen. It returns true as soon as one line of the stop
     * has getItemCantidad below getCantidad cast to int. Example: agreed 6 and collected 4 gives
     * true; collected 6 gives false. A missing LiveData or a null value gives false.
     */
    private boolean cantidadInferiorAPactada(int idParada) {
        PedidosRecoleccionEnvaseViewModel pedidosRecoleccionEnvaseViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(PedidosRecoleccionEnvaseViewModel.class);
        List<Z_Envase> z_envaseList = new ArrayList<>();
        if(pedidosRecoleccionEnvaseViewModel.getZ_EnvaseLiveData() != null){
            z_envaseList = pedidosRecoleccionEnvaseViewModel.getZ_EnvaseLiveData().getValue();
        }
        if(z_envaseList != null) {
            for(Z_Envase z_envase : z_envaseList) {
                // The int cast drops any fraction, so an agreed 5.7 compares as 5, and a collected
                // 5 no longer counts as short.
                if(z_envase.getIdParada() == idParada && z_envase.getItemCantidad() < (int) z_envase.getCantidad()){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Starts the OCR activity for a result under Constants.REQ_MLOCR_TEXT, passing the reference
     * type, the order and the row position. The result comes back to the host activity, not to
     * this adapter.
     */
    private void escaneaReciboOrden(ETIPOREF eTipoRef, OrdenTransaccion ordenTransaccion, int position){
        Intent intent = new Intent(context, StillImageActivity.class);
        intent.putExtra("ETipoRef", eTipoRef);
        intent.putExtra("OrdenTransicion", ordenTransaccion);
        intent.putExtra("Position", position);
        ((Activity) context).startActivityForResult(intent, Constants.REQ_MLOCR_TEXT);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        return (ordenTransaccionsList != null) ? ordenTransaccionsList.size() : 0;
    }

    /**
     * Besides the views, each holder keeps the two LiveData observers it registered, so the next
     * bind can remove them before adding new ones.
     */
    public static class ViewHolderReciboOrden extends RecyclerView.ViewHolder {
        TextView referencia_compuesta;
        TextView valor_no_requerido;
        ImageButton colapse_button;
        CardView cardView;
        TextInputLayout orden, recibo;
        EditText etRecibo, etOrden;
        Button btRecibo, btOrden, btFolioEnv;
        TextView status_badge;
        Observer<ParadaTraceEstado> paradaObserver;
        Observer<List<OrdenTransaccion>> ordenesObserver;

        public ViewHolderReciboOrden(@NonNull View itemView) {
            super(itemView);
            referencia_compuesta = itemView.findViewById(R.id.content_recibo_orden_ref_compuesta);
            valor_no_requerido = itemView.findViewById(R.id.textViewNoValueNeeded);
            colapse_button = itemView.findViewById(R.id.pedido_col_exp_btn);
            cardView = itemView.findViewById(R.id.activity_recibo_orden_cv_main);

            // The field names do not follow the view ids: orden is bound to the receipt layout id
            // and recibo to the order layout id.
            orden = itemView.findViewById(R.id.fragment_recibo_il_recibo);
            recibo = itemView.findViewById(R.id.fragment_orden_ti_orden);
            etOrden = itemView.findViewById(R.id.fragment_orden_et_orden);
            etRecibo = itemView.findViewById(R.id.fragment_recibo_et_recibo);
            btRecibo = itemView.findViewById(R.id.fragment_recibo_bt_recibo);
            btOrden = itemView.findViewById(R.id.fragment_recibo_bt_orden);
            btFolioEnv = itemView.findViewById(R.id.fragment_recibo_bt_folio_envase);

            status_badge = itemView.findViewById(R.id.pedido_item_list_row_status);

            // Both text-input layouts stay hidden; values are entered only through the buttons and
            // their dialogs.
            orden.setVisibility(View.GONE);
            recibo.setVisibility(View.GONE);
            btRecibo.setVisibility(View.VISIBLE);
            btOrden.setVisibility(View.VISIBLE);
            btFolioEnv.setVisibility(View.VISIBLE);
        }

        private void setColapseClick(View.OnClickListener clickListener) {
            colapse_button.setOnClickListener(clickListener);
        }
    }
}
