/*
 * Binds a list of stop items to rows that show agreed against delivered quantity, a status chip,
 * and either container fields (collection mode) or exchange fields (delivery mode). Taps open
 * dialogs: itemCantidad asks for a number, which persistAmmount checks and writes. itemUM picks
 * the exchange unit, and cantidad_motivo_action picks a reason. Each edit writes straight into the
 * shared mItems list, and notifyItemChanged or notifyDataSetChanged then rebinds the rows so
 * onBindViewHolder redraws them from the item. Which optional fields are expanded is kept per item
 * id in btnExpandido, so it survives rebinding and view recycling. When pedidoPerfecto is set, the
 * delivered quantity and the reason cannot be edited, and a toast is shown instead.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Motivo;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class EntregaRecoleccionAdapter extends RecyclerView.Adapter<EntregaRecoleccionAdapter.ViewHolderEntregaRecoleccion>{

    /**
     * Used for resources, dialogs and toasts.
     */
    private final Context context;
    /**
     * The caller's list, used directly; every edit writes into its items, so the caller sees the
     * changes.
     */
    private final List<ParadaItem> mItems;
    /**
     * True selects delivery mode (exchange panel); false selects collection mode (container panel,
     * with the delivered quantity copied into a dynamic field).
     */
    private final boolean isEntrega;
    /**
     * In collection mode, chooses DevReal over EnvaseRecolectado as the field that takes the
     * delivered quantity, and lets the container button also expand the devolución pair.
     */
    private final boolean devolucionReal;
    /**
     * Blocks editing of the delivered quantity and of the reason. Container and exchange amounts
     * stay editable.
     */
    private final boolean pedidoPerfecto;
    /**
     * Built once in the constructor with the stop's state embedded, and shown whenever a blocked
     * edit is attempted.
     */
    private final String cantEditMsg;
    /**
     * Holds the unit index shown selected in the unit dialog (-1 for none) until Accept reads it.
     */
    private int tmpSelected;
    /**
     * When true, the weight and volume labels show quantity and volume with the UDEM and UMM units
     * instead of kg and m3.
     */
    private boolean isAgrupacionVisita = false;
    /**
     * Expanded flags keyed by item id. Filled from mItems in the constructor, so items added to
     * the list later have no entry here.
     */
    private HashMap<Integer, ExpandedState> btnExpandido;

    /**
     * Tells itemCantidad and persistAmmount which quantity a dialog edits. NONE means the
     * delivered quantity; the others map to a dynamic field of the item.
     */
    public enum ETransaccionEnvase{
        NONE, PRESTAMO, VENTA, DEVOLUCION, ID_UM_CANJE, CANTIDAD_CANJE
    }

    /**
     * Expanded and collapsed flags for one item's optional fields. They start collapsed.
     */
    private static class ExpandedState {
        boolean expEnvaseExtra = false;
        boolean expCanje = false;
        boolean expPrestamo = false;
        boolean expVenta = false;
        boolean expDevolucion = false;
        boolean expUMCanje = false;
        boolean expCantidadCanje = false;

        /**
         * Flips the flag for the given field. CF_CANTIDAD_CANJE flips expCanje, which fieldVisible
         * reads to show both the unit pair and the quantity pair.
         */
        public void toggleExpanded(ECONDITIONING_FIELD fld) {
            switch (fld){
                case CF_PRESTAMO:
                    expPrestamo = !expPrestamo;
                    break;
                case CF_VENTA:
                    expVenta = !expVenta;
                    break;
                case CF_DEVOLUCION:
                    expDevolucion = !expDevolucion;
                    break;
                case CF_CANTIDAD_CANJE:
                    expCanje = !expCanje;
                    break;
            }
        }
    }
    /**
     * Optional label and button groups whose visibility is toggled per item.
     */
    private enum ECONDITIONING_FIELD {CF_PRESTAMO, CF_VENTA, CF_DEVOLUCION, CF_CANTIDAD_CANJE}

    public EntregaRecoleccionAdapter(Context context, List<ParadaItem> mItems, String estado, boolean isEntrega, boolean devolucionReal, boolean pedidoPerfecto, boolean isAgrupacionVisita) {
        this.isAgrupacionVisita = isAgrupacionVisita;
        this.context = context;
        this.mItems = mItems;
        this.isEntrega = isEntrega;
        this.devolucionReal = devolucionReal;
        this.pedidoPerfecto = pedidoPerfecto;
        this.btnExpandido = new HashMap<>();
        // Items that share an id end up with one entry, so they share one expanded state.
        for(ParadaItem item : mItems){
            btnExpandido.put(item.getIdParadaItem(), new ExpandedState());
        }
        // The text is only shown when pedidoPerfecto is set, even though it names the stop's
        // state.
        this.cantEditMsg = "Esta parada es PEDIDO PERFECTO o el Estado ( " + estado + " ) no permite editar la cantidad";
    }

    /**
     * Looks up each child view once per inflated row, so a recycled row reuses the same references
     * on every bind.
     */
    public static class ViewHolderEntregaRecoleccion extends RecyclerView.ViewHolder{
        TextView ref, desc, peso, vol, cant, chipStatus;
        Button btCapturarCantidad;
        ConstraintLayout clEnvaseExtra, clCanje;
        TextView tvPrestamo, tvVenta, tvDevolucion, tvUMCanje, tvCantidadCanje;
        Button btEnvaseExtra, btCanje, btPrestamo, btVenta, btDevolucion, btUMCanje, btCantidadCanje;

        public ViewHolderEntregaRecoleccion(View view) {
            super(view);
            ref = view.findViewById(R.id.parada_item_list_row_referencia);
            desc = view.findViewById(R.id.parada_item_list_row_descripcion);
            peso = view.findViewById(R.id.parada_item_list_row_peso_1);
            vol = view.findViewById(R.id.parada_item_list_row_volumen_1);
            cant = view.findViewById(R.id.parada_item_list_row_cantidad);
            chipStatus = view.findViewById(R.id.parada_item_cantidad_tv_status);
            btCapturarCantidad = view.findViewById(R.id.parada_item_cantidad_entregada);
            clEnvaseExtra = view.findViewById(R.id.parada_item_row_ll_envase_extra);
            clCanje = view.findViewById(R.id.parada_item_row_ll_canje);
            tvPrestamo = view.findViewById(R.id.parada_item_row_tv_prestamo);
            tvVenta = view.findViewById(R.id.parada_item_row_tv_venta);
            tvDevolucion = view.findViewById(R.id.parada_item_row_tv_devolucion);
            tvUMCanje = view.findViewById(R.id.parada_item_row_tv_unidad_medida);
            tvCantidadCanje = view.findViewById(R.id.parada_item_row_tv_cantidad_canje);
            btEnvaseExtra = view.findViewById(R.id.parada_item_row_bt_envase_extra);
            btCanje = view.findViewById(R.id.parada_item_row_bt_canje);
            btPrestamo = view.findViewById(R.id.parada_item_row_bt_prestamo);
            btVenta = view.findViewById(R.id.parada_item_row_bt_venta);
            btDevolucion = view.findViewById(R.id.parada_item_row_bt_devolucion);
            btUMCanje = view.findViewById(R.id.parada_item_row_bt_unidad_medida);
            btCantidadCanje = view.findViewById(R.id.parada_item_row_bt_cantidad_canje);
        }
    }

    @Override
    public ViewHolderEntregaRecoleccion onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parada_item_row, parent, false);
        return new ViewHolderEntregaRecoleccion(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderEntregaRecoleccion holder, int position) {
        // Every view and listener is set again on each bind, because a recycled holder still
        // carries the values of its previous item.
        ParadaItem paradaItem = mItems.get(position);
        holder.ref.setText(paradaItem.getReferenciaExterna());
        holder.desc.setText(paradaItem.getDescripcion());
        // The stored unit id is parsed as an int, with -1 when absent. A non-numeric stored value
        // throws NumberFormatException here and stops the bind.
        String un_canje = UNIApp.getUnidadMedida(Integer.parseInt(paradaItem.getOrdenItemDynFieldValue("IdUnidadMedidaCanje", "-1"))).getDescripcion();
        String udem = paradaItem.getOrdenItemDynFieldValue("UDEM", "");
        String umm = paradaItem.getOrdenItemDynFieldValue("UMM", "");
        // In the default layout, weight and volume get fixed units. Grouped-visit mode reuses the
        // same two views for quantity with UDEM and volume with UMM.
        if(!isAgrupacionVisita) {
            holder.peso.setText(String.format("%s kg", Constants.DECIMAL_FORMAT.format(paradaItem.getPeso())));
            holder.vol.setText(String.format("%s m3", Constants.DECIMAL_FORMAT.format(paradaItem.getVolumen())));
        }else{
            holder.peso.setText(String.format("%s %s", Constants.DECIMAL_FORMAT.format(paradaItem.getCantidad()), udem));
            holder.vol.setText(String.format("%s %s", Constants.DECIMAL_FORMAT.format(paradaItem.getVolumen()), umm));
        }
        double item_cantidad = paradaItem.getItemCantidad();
        // Two lines on one button: the agreed label with getCantidad, then the delivered label
        // with getItemCantidad. For example, agreed 10 and delivered 8 shows the two labels
        // followed by 10 and 8.
        String _cantidad = String.format("%s: %s\n%s: %s", context.getResources().getString(R.string.parada_item_cantidad_row_pactado)
                , Constants.DECIMAL_FORMAT.format(paradaItem.getCantidad())
                , context.getResources().getString(R.string.parada_item_cantidad_row_entregado)
                , Constants.DECIMAL_FORMAT.format(item_cantidad));
        holder.btCapturarCantidad.setText(_cantidad);
        holder.btUMCanje.setText(un_canje);
        // Button texts are the raw stored strings, or "0" when absent, and match what the dialog
        // prefills.
        holder.btPrestamo.setText(paradaItem.getOrdenItemDynFieldValue("EnvasePrestado", "0"));
        holder.btVenta.setText(paradaItem.getOrdenItemDynFieldValue("EnvaseVendido", "0"));
        holder.btDevolucion.setText(paradaItem.getOrdenItemDynFieldValue("DevAdicional", "0"));
        holder.btCantidadCanje.setText(paradaItem.getOrdenItemDynFieldValue("CantidadCanje", "0"));
        // The listeners capture this bind's position. Each persist call triggers a rebind, which
        // replaces them.
        holder.btCapturarCantidad.setOnClickListener(v -> {
            itemCantidad(ETransaccionEnvase.NONE, position);
        });
        holder.btPrestamo.setOnClickListener(v -> {
            itemCantidad(ETransaccionEnvase.PRESTAMO,position);
        });
        holder.btVenta.setOnClickListener(v -> {
            itemCantidad(ETransaccionEnvase.VENTA,position);
        });
        holder.btDevolucion.setOnClickListener(v -> {
            itemCantidad(ETransaccionEnvase.DEVOLUCION,position);
        });
        holder.btCantidadCanje.setOnClickListener(v -> {
            itemCantidad(ETransaccionEnvase.CANTIDAD_CANJE,position);
        });
        holder.btUMCanje.setOnClickListener(v -> {
            itemUM(position);
        });
        // Runs on every bind, so in collection mode the delivered quantity is rewritten into its
        // dynamic field even when no edit was made.
        llenaRecoleccionDyn(mItems.get(position), Constants.DECIMAL_FORMAT.format(item_cantidad));
        pintaChipStatus(paradaItem, holder);
        // Collection shows the container panel and hides the exchange panel; delivery does the
        // reverse. Visibility is re-applied from the stored flags so a recycled row shows this
        // item's state.
        if(!isEntrega){
            holder.clEnvaseExtra.setVisibility(View.VISIBLE);
            holder.clCanje.setVisibility(View.GONE);
            fieldVisible(paradaItem.getIdParadaItem(), holder, ECONDITIONING_FIELD.CF_PRESTAMO);
            fieldVisible(paradaItem.getIdParadaItem(), holder, ECONDITIONING_FIELD.CF_VENTA);
            fieldVisible(paradaItem.getIdParadaItem(), holder, ECONDITIONING_FIELD.CF_DEVOLUCION);
            holder.btEnvaseExtra.setOnClickListener(v -> {
                // With devolucionReal all three pairs toggle together. Otherwise only préstamo and
                // venta toggle, and devolución keeps its current flag, which starts hidden.
                if(devolucionReal){
                    getExpandedStates(paradaItem.getIdParadaItem()).toggleExpanded(ECONDITIONING_FIELD.CF_PRESTAMO);
                    getExpandedStates(paradaItem.getIdParadaItem()).toggleExpanded(ECONDITIONING_FIELD.CF_VENTA);
                    getExpandedStates(paradaItem.getIdParadaItem()).toggleExpanded(ECONDITIONING_FIELD.CF_DEVOLUCION);
                }else {
                    getExpandedStates(paradaItem.getIdParadaItem()).toggleExpanded(ECONDITIONING_FIELD.CF_PRESTAMO);
                    getExpandedStates(paradaItem.getIdParadaItem()).toggleExpanded(ECONDITIONING_FIELD.CF_VENTA);
                }
                // All three pairs are re-applied after toggling so the row updates without a
                // rebind.
                fieldVisible(paradaItem.getIdParadaItem(), holder, ECONDITIONING_FIELD.CF_PRESTAMO);
                fieldVisible(paradaItem.getIdParadaItem(), holder, ECONDITIONING_FIELD.CF_VENTA);
                fieldVisible(paradaItem.getIdParadaItem(), holder, ECONDITIONING_FIELD.CF_DEVOLUCION);
            });
        }else{
            fieldVisible(paradaItem.getIdParadaItem(), holder, ECONDITIONING_FIELD.CF_CANTIDAD_CANJE);
            holder.clEnvaseExtra.setVisibility(View.GONE);
            holder.clCanje.setVisibility(View.VISIBLE);
            // In delivery mode the exchange button toggles one flag, which covers both the unit
            // and the quantity pairs.
            holder.btCanje.setOnClickListener(v -> {
                getExpandedStates(paradaItem.getIdParadaItem()).toggleExpanded(ECONDITIONING_FIELD.CF_CANTIDAD_CANJE);
                fieldVisible(paradaItem.getIdParadaItem(), holder, ECONDITIONING_FIELD.CF_CANTIDAD_CANJE);
            });
        }
    }

    /**
     * Maps a field to its label and button pair and shows or hides both from the item's stored
     * flag. GONE also removes them from the layout.
     */
    private void fieldVisible(int IdParadaItem, ViewHolderEntregaRecoleccion holder, ECONDITIONING_FIELD fld) {
        ExpandedState expandedState = getExpandedStates(IdParadaItem);
        boolean vista;
        switch (fld){
            case CF_PRESTAMO:
                vista = expandedState.expPrestamo;
                holder.tvPrestamo.setVisibility(vista ? View.VISIBLE : View.GONE);
                holder.btPrestamo.setVisibility(vista ? View.VISIBLE : View.GONE);
                break;
            case CF_VENTA:
                vista = expandedState.expVenta;
                holder.tvVenta.setVisibility(vista ? View.VISIBLE : View.GONE);
                holder.btVenta.setVisibility(vista ? View.VISIBLE : View.GONE);
                break;
            case CF_DEVOLUCION:
                vista = expandedState.expDevolucion;
                holder.tvDevolucion.setVisibility(vista ? View.VISIBLE : View.GONE);
                holder.btDevolucion.setVisibility(vista ? View.VISIBLE : View.GONE);
                break;
            case CF_CANTIDAD_CANJE:
                vista = expandedState.expCanje;
                holder.tvUMCanje.setVisibility(vista ? View.VISIBLE : View.GONE);
                holder.btUMCanje.setVisibility(vista ? View.VISIBLE : View.GONE);
                holder.tvCantidadCanje.setVisibility(vista ? View.VISIBLE : View.GONE);
                holder.btCantidadCanje.setVisibility(vista ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Returns the stored state for the id. An id not in the map gets a new all-collapsed state
     * that is not stored, so toggles on it are not kept.
     */
    private EntregaRecoleccionAdapter.ExpandedState getExpandedStates(int paradaItemId) {
        ExpandedState actual = new ExpandedState();
        if(btnExpandido.containsKey(paradaItemId)){
            actual = Objects.requireNonNull(btnExpandido.get(paradaItemId));
        }
        return actual;
    }

    /**
     * Delivered below agreed (e.g. 8 of 10) is red, showing the reason or the surplus text when
     * none is set, and a tap picks the reason. Above agreed is yellow. Exactly equal is lime and
     * resets the reason to "-".
     */
    private void pintaChipStatus(ParadaItem parada, ViewHolderEntregaRecoleccion holder) {
        // mutate() gives this row its own drawable state, so the tint does not carry into other
        // views that share the same background.
        Drawable chip = holder.chipStatus.getBackground().mutate();
        // The old listener is cleared because holders are recycled; only rows delivered below
        // agreed get a tap handler.
        holder.chipStatus.setOnClickListener(null);
        if(parada.getItemCantidad() < parada.getCantidad()){
            holder.chipStatus.setOnClickListener(v -> {
                cantidad_motivo_action(holder.chipStatus, parada);
            });
            String _motivo = parada.getMotivo();
            if(_motivo == null || _motivo.equals("-")){
                holder.chipStatus.setText(context.getResources().getString(R.string.txt_sobrante));
            }else{
                holder.chipStatus.setText(_motivo);
            }
            chip.setTint(context.getResources().getColor(R.color.rojo_claro));
        }else if(parada.getItemCantidad() > parada.getCantidad()){
            holder.chipStatus.setText(context.getResources().getString(R.string.txt_match));
            chip.setTint(context.getResources().getColor(R.color.colorYellow_Label));
        }else{
            holder.chipStatus.setText(context.getResources().getString(R.string.txt_match));
            chip.setTint(context.getResources().getColor(R.color.colorLime_x));
            // An exact match clears any reason picked earlier, so the item never keeps one after
            // the amounts agree.
            parada.setMotivo("-");
        }
    }

    /**
     * Offers "-" first, then every reason description. Picking index 0 stores "-", which
     * pintaChipStatus treats as no reason. The chip text is set directly, with no rebind.
     */
    public void cantidad_motivo_action(TextView _tv, ParadaItem _parada) {
        if (pedidoPerfecto) {
            Toast.makeText(context, cantEditMsg, Toast.LENGTH_SHORT).show();
        } else {
            // The reason list is read fresh each time the dialog opens.
            List<Motivo> lMotivos = UNIApp.get_motivos();
            List<String> _itemsList = new ArrayList<>();
            _itemsList.add("-");
            for (Motivo item : lMotivos) {
                _itemsList.add(item.getDescripcion());
            }
            String[] _items = _itemsList.toArray(new String[0]);
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.parada_item_cantidad_seleccionar_motivo))
                    .setItems(_items, (dialog, which) -> {
                        _tv.setText(_items[which]);
                        _parada.setMotivo(_items[which]);
                    })
                    .show();
        }
    }

    private void llenaRecoleccionDyn(ParadaItem item, String item_cantidad) {
        if( !isEntrega){
            if(devolucionReal){
                item.setOrdenItemDynFieldValue("DevReal",             item_cantidad);
            }else{
                item.setOrdenItemDynFieldValue("EnvaseRecolectado",   item_cantidad);
            }
        }
    }

    /**
     * Finds the position in the unit list whose id equals the stored IdUnidadMedidaCanje, or -1
     * when none matches. For example, unit ids 3, 7 and 9 with a stored "7" give selected 1.
     */
    private void itemUM(int position) {
        //Seleccion de Unidades de Medida para el canje
        int selected = -1;
        for (int i = 0; i < UNIApp.getUnidadesMedida().size(); i++) {
            if (UNIApp.getUnidadesMedida().get(i).getIdUnidadMedida() == Integer.parseInt(mItems.get(position).getOrdenItemDynFieldValue("IdUnidadMedidaCanje", "-1"))) {
                selected = i;
                break;
            }
        }
        // The listener changes tmpSelected on every tap, so it is reset first so that Accept
        // without a tap keeps the preselected unit.
        tmpSelected = selected;
        new MaterialAlertDialogBuilder(context)
                .setTitle(context.getResources().getString(R.string.unidad_de_medida))
                .setSingleChoiceItems(UNIApp.getUnidadesMedidaArray(), selected,  (dialog, which) -> {
                    tmpSelected = which;
                })
                .setPositiveButton(context.getResources().getString(R.string.action_aceptar), (dialog, which) -> {
                        // Accept turns the index back into an id: index 1 in the example writes
                        // "7", and no selection writes "-1". notifyDataSetChanged rebinds every
                        // row so the unit button text updates.
                        mItems.get(position).setOrdenItemDynFieldValue("IdUnidadMedidaCanje", "" + (tmpSelected < 0 ? -1 : UNIApp.getUnidadesMedida().get(tmpSelected).getIdUnidadMedida()));
                        notifyDataSetChanged();
                })
                .setNeutralButton(context.getResources().getString(R.string.txt_ninguno), (dialog, which) -> {
                    // "Ninguno" always stores -1, whatever was picked in the list.
                    mItems.get(position).setOrdenItemDynFieldValue("IdUnidadMedidaCanje", "-1");
                    notifyDataSetChanged();
                })
                .setNegativeButton(context.getResources().getString(R.string.cancelar), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void itemCantidad(EntregaRecoleccionAdapter.ETransaccionEnvase envase, int position) {
        // Only the delivered quantity is blocked by pedidoPerfecto. Container and exchange amounts
        // open the dialog anyway.
        if(envase == ETransaccionEnvase.NONE && pedidoPerfecto){
            Toast.makeText(context, cantEditMsg, Toast.LENGTH_SHORT).show();
        }
        else {
            String s_title;
            switch (envase){
                case NONE:
                    s_title = context.getResources().getString(R.string.parada_item_cantidad_row_entregado);
                    break;
                case VENTA:
                    s_title = "Cantidad a Vender";
                    break;
                case PRESTAMO:
                    s_title = "Cantidad a Prestar";
                    break;
                case DEVOLUCION:
                    s_title = "Cantidad a Devolver";
                    break;
                case CANTIDAD_CANJE:
                    s_title = "Cantidad a Canjear";
                    break;
                default:
                    s_title = "";
                    break;
            }
            //Interacción simple con el usuario
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(s_title);
            // Set up the input
            final EditText input = new EditText(context);
            // Especifique el tipo de entrada esperado; esto, por ejemplo,
            // establecer el teclado para que sea solo numérico, etc.
            input.setRawInputType(InputType.TYPE_CLASS_NUMBER);

            // AUTO SELECCIONAR TODO EL TEXTO EN "input"
            input.setSelectAllOnFocus(true);

            // AUTO FOCUS EN "input"
            input.requestFocus();

            // CAMPO QUE LLAMO Y LO PONGO EN DEFAULT
            ParadaItem parada = mItems.get(position);
            // Prefills the dialog with the current value: the formatted delivered quantity for
            // NONE, or the stored dynamic field, with "0" when absent.
            String campo = "0";
            switch (envase) {
                case NONE:
                    campo = Constants.DECIMAL_FORMAT.format(parada.getItemCantidad());
                    break;
                case PRESTAMO:
                    campo = parada.getOrdenItemDynFieldValue("EnvasePrestado", "0");
                    break;
                case VENTA:
                    campo = parada.getOrdenItemDynFieldValue("EnvaseVendido", "0");
                    break;
                case DEVOLUCION:
                    campo = parada.getOrdenItemDynFieldValue("DevAdicional", "0");
                    break;
                case CANTIDAD_CANJE:
                    campo = parada.getOrdenItemDynFieldValue("CantidadCanje", "0");
                    break;
            }
            // Together with select-all-on-focus, typing replaces the prefilled value instead of
            // appending to it.
            input.setText(campo);
            builder.setView(input);
            // Set up the buttons
            builder.setPositiveButton(context.getResources().getString(R.string.action_aceptar),
                    (dialog, which) -> persistAmmount(input, envase, position));
            builder.setNegativeButton(context.getResources().getString(R.string.txt_limpiar_entrada),
                    (((dialog, which) -> clearAmmount(input, envase, position))));
            builder.setNeutralButton(context.getResources().getString(R.string.cancelar),
                    ((dialog, which) -> dialog.dismiss()));
            builder.show();
        }
    }

    /**
     * Writes "0" into the field first so that persistAmmount reads it as the entered text.
     */
    private void clearAmmount(EditText input, ETransaccionEnvase envase, Integer position) {
        input.setText("0");
        persistAmmount(input, envase, position);
    }

    /**
     * The text is parsed as a whole int; empty text, a decimal such as "2.5", or a value past
     * Integer.MAX_VALUE fails to parse and is refused with a toast, with nothing saved. A parsed
     * negative, e.g. "-3", is refused the same way.
     */
    private void persistAmmount(EditText input, ETransaccionEnvase envase, Integer position) {
        String m_Text = input.getText().toString();
        int montoIngresado;
        try {
            montoIngresado = Integer.parseInt(m_Text);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
            Toast.makeText(context, context.getResources().getString(R.string.error_monto_invalido) + " (" + m_Text + " )", Toast.LENGTH_SHORT).show();
            return;
        }
        if(montoIngresado < 0){
            Toast.makeText(context, context.getResources().getString(R.string.error_monto_invalido) + " (" + montoIngresado + " )", Toast.LENGTH_SHORT).show();
        }else{
            switch (envase){
                case NONE:
                    // The delivered quantity is stored on the item and, in collection mode, also
                    // copied into DevReal or EnvaseRecolectado. For example, 8 sets
                    // getItemCantidad to 8 and that field to NUMBER_FORMAT's form of 8.
                    mItems.get(position).setItemCantidad(montoIngresado);
                    llenaRecoleccionDyn(mItems.get(position), Constants.NUMBER_FORMAT.format(montoIngresado));
                    break;
                case VENTA:
                    // Container and exchange amounts are only stored as formatted strings in the
                    // item's dynamic fields.
                    mItems.get(position).setOrdenItemDynFieldValue("EnvaseVendido", Constants.NUMBER_FORMAT.format(montoIngresado));
                    break;
                case PRESTAMO:
                    mItems.get(position).setOrdenItemDynFieldValue("EnvasePrestado", Constants.NUMBER_FORMAT.format(montoIngresado));
                    break;
                case DEVOLUCION:
                    mItems.get(position).setOrdenItemDynFieldValue("DevAdicional", Constants.NUMBER_FORMAT.format(montoIngresado));
                    break;
                case CANTIDAD_CANJE:
                    mItems.get(position).setOrdenItemDynFieldValue("CantidadCanje", Constants.NUMBER_FORMAT.format(montoIngresado));
                    break;
                default:
                    break;
            }
            // Rebinding the row redraws the button texts and re-evaluates the chip color against
            // the new amounts.
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems != null ? mItems.size(): 0;
    }
}
