/*
 * Lists container (envase) items, one row per Z_Envase, showing agreed and delivered quantities
 * plus a programmed group and a non-programmed group of quantity buttons, and each group can be
 * collapsed. Tapping a quantity button calls itemCantidad, which refuses programmed quantities
 * with a toast and otherwise opens a dialog prefilled with the current value. Accepting or
 * clearing that dialog goes through persistAmmount. It validates the number, writes it to the
 * Z_Envase, copies the non-programmed and collected totals into the item's dynamic fields, asks
 * ViajeParadaItem to refresh the real quantity and rebinds the row. Collapse state lives in two
 * maps keyed by the item's idParadaItem, so it persists when holders are recycled.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_Envase;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.List;

public class PedidosRecoleccionEnvasesAdapter extends RecyclerView.Adapter<PedidosRecoleccionEnvasesAdapter.ViewHolderRecoleccionEnvases> {
    private final Context context;
    private final @NonNull
    List<Z_Envase> mItems;
    private final String cantEditMsg;
    private final String DescripcionTransicion;
    private final boolean pedidoPerfecto;
    private final boolean isEditable;
    /**
     * Collapse state of the programmed group by idParadaItem, where true hides the group. Every
     * item starts collapsed.
     */
    private @NonNull HashMap<Integer, Boolean> programadoColapsado;
    /**
     * Same as programadoColapsado but for the non-programmed group. It is kept separately so the
     * two groups toggle independently.
     */
    private @NonNull HashMap<Integer, Boolean> noProgramadoColapsado;

    /**
     * Names the quantity of a Z_Envase that a dialog edits: PROG_ values are the programmed
     * fields, NO_PROG_ values the non-programmed ones, and NONE the item quantity itself.
     */
    public enum ERecoleccionEnvase {
        NONE,
        PROG_ENTREGADO,
        PROG_PRESTAMOA,
        PROG_DEVOLUCION,
        PROG_VENTA,
        NO_PROG_PRESTAMO,
        NO_PROG_DEVOLUCION,
        NO_PROG_VENTA,
    }

    public PedidosRecoleccionEnvasesAdapter(Context context, List<Z_Envase> mItems, String DescripcionTransicion,
                                            boolean isEditable, boolean pedidoPerfecto) {
        this.context = context;
        this.mItems = mItems;
        this.isEditable = isEditable;
        this.pedidoPerfecto = pedidoPerfecto;
        this.DescripcionTransicion = DescripcionTransicion;
        this.cantEditMsg = "No se puede editar el envase programado";

        programadoColapsado = new HashMap<>();
        noProgramadoColapsado = new HashMap<>();
        // Items that share an idParadaItem map to one entry, so they share collapse state.
        for (Z_Envase z_envase : mItems) {
            programadoColapsado.put(z_envase.getIdParadaItem(), true);
            noProgramadoColapsado.put(z_envase.getIdParadaItem(), true);
        }
    }

    @NonNull
    @Override
    public PedidosRecoleccionEnvasesAdapter.ViewHolderRecoleccionEnvases onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.pedido_recoleccion_envase, parent, false);
        return new PedidosRecoleccionEnvasesAdapter.ViewHolderRecoleccionEnvases(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PedidosRecoleccionEnvasesAdapter.ViewHolderRecoleccionEnvases holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        Z_Envase item = mItems.get(position);

        holder.ref.setText(item.getReferenciaExterna());
        holder.desc.setText(item.getDescripcion());

        // The summary button shows two lines, the agreed quantity from getCantidad and the
        // delivered quantity from getItemCantidad, each after its string resource label.
        double cntEntregada = item.getItemCantidad();
        String respText = String.format("%s: %s\n%s: %s",
                context.getResources().getString(R.string.parada_item_cantidad_row_pactado),
                Constants.NUMBER_FORMAT.format(item.getCantidad()),
                context.getResources().getString(R.string.parada_item_cantidad_row_entregado),
                Constants.NUMBER_FORMAT.format(cntEntregada));
        holder.b_cantidad_envase.setText(respText);

        holder.b_programado_entregado.setText(Constants.NUMBER_FORMAT.format(item.getProgramadoEntregado()));
        holder.b_programado_prestamo.setText(Constants.NUMBER_FORMAT.format(item.getProgramadoPrestamo()));
        holder.b_programado_devolucion.setText(Constants.NUMBER_FORMAT.format(item.getProgramadoDevolucion()));
        holder.b_programado_venta.setText(Constants.NUMBER_FORMAT.format(item.getProgramadoVenta()));

        holder.b_no_programado_prestamo.setText(Constants.NUMBER_FORMAT.format(item.getNoProgramadoPrestamo()));
        holder.b_no_programado_devol.setText(Constants.NUMBER_FORMAT.format(item.getNoProgramadoDevolucion()));
        holder.b_no_programado_venta.setText(Constants.NUMBER_FORMAT.format(item.getNoProgramadoVenta()));

        // Each listener captures this bind's item and position, which persistAmmount later passes
        // to notifyItemChanged. Setting a listener replaces the one left by an earlier bind of
        // this holder.
        holder.b_programado_entregado.setOnClickListener(
                view -> itemCantidad(ERecoleccionEnvase.PROG_ENTREGADO, item, position));
        holder.b_programado_prestamo.setOnClickListener(
                view -> itemCantidad(ERecoleccionEnvase.PROG_PRESTAMOA, item, position));
        holder.b_programado_devolucion.setOnClickListener(
                view -> itemCantidad(ERecoleccionEnvase.PROG_DEVOLUCION, item, position));
        holder.b_programado_venta.setOnClickListener(
                view -> itemCantidad(ERecoleccionEnvase.PROG_VENTA, item, position));

        holder.b_no_programado_prestamo.setOnClickListener(
                view -> itemCantidad(ERecoleccionEnvase.NO_PROG_PRESTAMO, item, position));
        holder.b_no_programado_devol.setOnClickListener(
                view -> itemCantidad(ERecoleccionEnvase.NO_PROG_DEVOLUCION, item, position));
        holder.b_no_programado_venta.setOnClickListener(
                view -> itemCantidad(ERecoleccionEnvase.NO_PROG_VENTA, item, position));

        // Toggling changes view visibility directly on this holder, so no adapter notification is
        // involved.
        holder.b_programado.setOnClickListener(view -> {
            toggleProgramado(holder, item.getIdParadaItem());
        });
        holder.b_no_programado.setOnClickListener(view -> {
            toggleNoProgramado(holder, item.getIdParadaItem());
        });

        // Redrawn on every bind so a recycled holder shows this item's collapse state instead of
        // the previous item's.
        drawProgramado(holder, item.getIdParadaItem());
        drawNoProgramado(holder, item.getIdParadaItem());
    }

    /**
     * Opens the edit dialog for one quantity. The first check returns with cantEditMsg for all
     * four PROG_ values, so the dialog opens only for NO_PROG_ values and NONE.
     */
    private void itemCantidad(ERecoleccionEnvase tipoCantidad, Z_Envase z_envase, int position) {
        if (tipoCantidad == ERecoleccionEnvase.PROG_ENTREGADO ||
                tipoCantidad == ERecoleccionEnvase.PROG_PRESTAMOA ||
                tipoCantidad == ERecoleccionEnvase.PROG_DEVOLUCION ||
                tipoCantidad == ERecoleccionEnvase.PROG_VENTA) {
            Toast.makeText(context, cantEditMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        // Picks the dialog title. Loan, return and sale each use one label for both their
        // programmed and non-programmed variants.
        String tipoCantidadLbl = "";
        switch (tipoCantidad) {
            case PROG_ENTREGADO:
                tipoCantidadLbl = context.getResources().getString(R.string.txt_envase_programado_entregado);
                break;
            case PROG_PRESTAMOA:
            case NO_PROG_PRESTAMO:
                tipoCantidadLbl = context.getResources().getString(R.string.txt_pr_stamo_de_envase);
                break;
            case PROG_DEVOLUCION:
            case NO_PROG_DEVOLUCION:
                tipoCantidadLbl = context.getResources().getString(R.string.txt_devoluci_n_adicional_envase);
                break;
            case PROG_VENTA:
            case NO_PROG_VENTA:
                tipoCantidadLbl = context.getResources().getString(R.string.txt_venta_de_envase);
                break;
            case NONE:
                tipoCantidadLbl = context.getResources().getString(R.string.parada_item_cantidad_row_entregado);
                break;
        }

        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(context);
        alert.setTitle(tipoCantidadLbl);
        final EditText input = new EditText(context);

        // Prefills the input with the field being edited, formatted by NUMBER_FORMAT. For example,
        // NO_PROG_VENTA shows getNoProgramadoVenta. The "0" default stays only if no case matches.
        String txtEditable = "0";
        switch (tipoCantidad) {
            case PROG_ENTREGADO:
                txtEditable = Constants.NUMBER_FORMAT.format(z_envase.getProgramadoEntregado());
                break;
            case PROG_PRESTAMOA:
                txtEditable = Constants.NUMBER_FORMAT.format(z_envase.getProgramadoPrestamo());
                break;
            case NO_PROG_PRESTAMO:
                txtEditable = Constants.NUMBER_FORMAT.format(z_envase.getNoProgramadoPrestamo());
                break;
            case PROG_DEVOLUCION:
                txtEditable = Constants.NUMBER_FORMAT.format(z_envase.getProgramadoDevolucion());
                break;
            case NO_PROG_DEVOLUCION:
                txtEditable = Constants.NUMBER_FORMAT.format(z_envase.getNoProgramadoDevolucion());
                break;
            case PROG_VENTA:
                txtEditable = Constants.NUMBER_FORMAT.format(z_envase.getProgramadoVenta());
                break;
            case NO_PROG_VENTA:
                txtEditable = Constants.NUMBER_FORMAT.format(z_envase.getNoProgramadoVenta());
                break;
            case NONE:
                txtEditable = Constants.NUMBER_FORMAT.format(z_envase.getItemCantidad());
                break;
        }

        input.setText(txtEditable);
        // Requests a numeric keyboard, but this does not filter typed text, so persistAmmount
        // still validates the value.
        input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Selecting all on focus lets the first keystroke replace the prefilled value.
        input.setSelectAllOnFocus(true);
        input.requestFocus();
        alert.setView(input);

        // Accept saves the typed text, clear saves zero and cancel discards. Both saving paths go
        // through persistAmmount, so the same validation and side effects apply to each.
        alert.setPositiveButton(context.getResources().getString(R.string.action_aceptar), (dialog, whichButton) -> {
            persistAmmount(input, tipoCantidad, z_envase, position);
        });
        alert.setNegativeButton(context.getResources().getString(R.string.txt_limpiar_entrada), (dialog, whichButton) -> {
            clearAmmount(input, tipoCantidad, z_envase, position);
        });
        alert.setNeutralButton(context.getResources().getString(R.string.cancelar), (dialog, whichButton) -> {
            dialog.dismiss();
        });

        alert.show();
    }

    /**
     * Writes "0" into the field and saves it through the normal path, so clearing also rewrites
     * the dynamic fields and rebinds the row.
     */
    private void clearAmmount(final EditText input, ERecoleccionEnvase tipoCantidad, Z_Envase z_envase, int poistion) {
        input.setText("0");
        persistAmmount(input, tipoCantidad, z_envase, poistion);
    }

    /**
     * Parses, validates and stores one quantity, then updates the data that depends on it. For
     * example, 5 for NO_PROG_PRESTAMO calls setNoProgramadoPrestamo(5) and then sets
     * EnvasePrestado to 5 formatted by NUMBER_FORMAT.
     */
    private void persistAmmount(final EditText input, ERecoleccionEnvase tipoCantidad, Z_Envase z_envase, int position) {
        String val = input.getText().toString();

        // Empty or non-integer text, such as "2.5", fails to parse. A toast is shown and nothing
        // is changed.
        int cantidad = 0;
        try {
            cantidad = Integer.parseInt(val);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
            String err_msg = context.getResources().getString(R.string.error_monto_invalido) + " (" + val + " )";
            Toast.makeText(this.context, err_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        // Zero is accepted. A negative value such as "-3" parses but is rejected with a toast
        // ending in (-3 ), and the item is left unchanged.
        if (cantidad < 0) {
            String err_msg = context.getResources().getString(R.string.error_monto_invalido) + " (" + cantidad + " )";
            Toast.makeText(this.context, err_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        switch (tipoCantidad) {
            case NONE:
                z_envase.setItemCantidad(cantidad);
                break;
            case PROG_ENTREGADO:
                z_envase.setProgramadoEntregado(cantidad);
                break;
            case PROG_PRESTAMOA:
                z_envase.setProgramadoPrestamo(cantidad);
                break;
            case NO_PROG_PRESTAMO:
                z_envase.setNoProgramadoPrestamo(cantidad);
                break;
            case PROG_DEVOLUCION:
                z_envase.setProgramadoDevolucion(cantidad);
                break;
            case NO_PROG_DEVOLUCION:
                z_envase.setNoProgramadoDevolucion(cantidad);
                break;
            case PROG_VENTA:
                z_envase.setProgramadoVenta(cantidad);
                break;
            case NO_PROG_VENTA:
                z_envase.setNoProgramadoVenta(cantidad);
                break;
        }

        // All five dynamic fields are rewritten on every save, not only the one matching
        // tipoCantidad, so they always reflect the item's current values. EnvaseRecolectado and
        // DevReal both copy getItemCantidad.
        z_envase.setOrdenItemDynFieldValue("EnvasePrestado",
                Constants.NUMBER_FORMAT.format(z_envase.getNoProgramadoPrestamo()));
        z_envase.setOrdenItemDynFieldValue("EnvaseVendido",
                Constants.NUMBER_FORMAT.format(z_envase.getNoProgramadoVenta()));
        z_envase.setOrdenItemDynFieldValue("DevAdicional",
                Constants.NUMBER_FORMAT.format(z_envase.getNoProgramadoDevolucion()));

        z_envase.setOrdenItemDynFieldValue("EnvaseRecolectado",
                Constants.NUMBER_FORMAT.format(z_envase.getItemCantidad()));
        z_envase.setOrdenItemDynFieldValue("DevReal",
                Constants.NUMBER_FORMAT.format(z_envase.getItemCantidad()));

        // Called after the setters and dynamic fields are written, so the refresh works on the
        // updated item.
        ViajeParadaItem.cantidadRealRefresh(z_envase);

        // Rebinds only this row, so its buttons are redrawn with the new quantity.
        notifyItemChanged(position);
    }

    /**
     * An id with no entry is left as is, and drawProgramado then treats it as expanded.
     */
    private void toggleProgramado(ViewHolderRecoleccionEnvases holderRecoleccionEnvases, int idParadaItem) {
        if (programadoColapsado.containsKey(idParadaItem)) {
            programadoColapsado.put(idParadaItem, !programadoColapsado.get(idParadaItem));
        }
        drawProgramado(holderRecoleccionEnvases, idParadaItem);
    }

    private void toggleNoProgramado(ViewHolderRecoleccionEnvases holderRecoleccionEnvases, int idParadaItem) {
        if (noProgramadoColapsado.containsKey(idParadaItem)) {
            noProgramadoColapsado.put(idParadaItem, !noProgramadoColapsado.get(idParadaItem));
        }
        drawNoProgramado(holderRecoleccionEnvases, idParadaItem);
    }

    private void drawProgramado(@NonNull ViewHolderRecoleccionEnvases entregaRecoleccion, int idParadaItem) {
        // A missing id counts as expanded (false), so its group is shown.
        Boolean booleanExpand = programadoColapsado.containsKey(idParadaItem) ? programadoColapsado.get(idParadaItem) : false;

        // When collapsed, both the label and the button of each programmed quantity are hidden.
        entregaRecoleccion.programado_entregado.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.programado_prestamo.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.programado_devolucion.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.programado_venta.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);

        entregaRecoleccion.b_programado_entregado.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.b_programado_prestamo.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.b_programado_devolucion.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.b_programado_venta.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
    }

    private void drawNoProgramado(@NonNull ViewHolderRecoleccionEnvases entregaRecoleccion, int idParadaItem) {
        Boolean booleanExpand = noProgramadoColapsado.containsKey(idParadaItem) ? noProgramadoColapsado.get(idParadaItem) : false;

        // The non-programmed group has no delivered entry, only loan, return and sale.
        entregaRecoleccion.no_programado_prestamo.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.no_programado_devol.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.no_programado_venta.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);

        entregaRecoleccion.b_no_programado_prestamo.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.b_no_programado_devol.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
        entregaRecoleccion.b_no_programado_venta.setVisibility(booleanExpand ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }


    /**
     * Caches the views of pedido_recoleccion_envase so binding avoids repeated lookups: a label
     * per quantity, the summary button, the two group toggles and one button per quantity.
     */
    public static class ViewHolderRecoleccionEnvases extends RecyclerView.ViewHolder {
        TextView ref;
        TextView desc;
        TextView programado_entregado;
        TextView programado_prestamo;
        TextView programado_devolucion;
        TextView programado_venta;
        TextView no_programado_prestamo;
        TextView no_programado_devol;
        TextView no_programado_venta;

        Button b_cantidad_envase;
        Button b_programado;
        Button b_no_programado;
        Button b_programado_entregado;
        Button b_programado_prestamo;
        Button b_programado_devolucion;
        Button b_programado_venta;
        Button b_no_programado_prestamo;
        Button b_no_programado_devol;
        Button b_no_programado_venta;

        public ViewHolderRecoleccionEnvases(View itemView) {
            super(itemView);
            ref = (TextView) itemView.findViewById(R.id.parada_item_list_row_referencia);
            desc = (TextView) itemView.findViewById(R.id.parada_item_list_row_descripcion);

            programado_entregado = (TextView) itemView.findViewById(R.id.parada_item_row_tv_entregado);
            programado_prestamo = (TextView) itemView.findViewById(R.id.parada_item_row_tv_prestamo);
            programado_devolucion = (TextView) itemView.findViewById(R.id.parada_item_row_tv_devolucion);
            programado_venta = (TextView) itemView.findViewById(R.id.parada_item_row_tv_venta);

            no_programado_prestamo = (TextView) itemView.findViewById(R.id.parada_item_row_no_programado_tv_prestamo);
            no_programado_devol = (TextView) itemView.findViewById(R.id.parada_item_row_no_programado_tv_devolucion);
            no_programado_venta = (TextView) itemView.findViewById(R.id.parada_item_row_no_programado_tv_venta_envase);

            b_cantidad_envase = itemView.findViewById(R.id.parada_item_cantidad_entregada);
            b_programado = itemView.findViewById(R.id.parada_item_row_bt_envase_extra);
            b_no_programado = itemView.findViewById(R.id.parada_item_row_bt_envase_no_programado);

            b_programado_entregado = itemView.findViewById(R.id.parada_item_row_bt_entregado);
            b_programado_prestamo = itemView.findViewById(R.id.parada_item_row_bt_prestamo);
            b_programado_devolucion = itemView.findViewById(R.id.parada_item_row_bt_devolucion);
            b_programado_venta = itemView.findViewById(R.id.parada_item_row_bt_venta);

            b_no_programado_prestamo = itemView.findViewById(R.id.parada_item_row_no_programado_bt_prestamo);
            b_no_programado_devol = itemView.findViewById(R.id.parada_item_row_no_programado_bt_devolucion);
            b_no_programado_venta = itemView.findViewById(R.id.parada_item_row_no_programado_bt_venta_envases);
        }
    }
}
