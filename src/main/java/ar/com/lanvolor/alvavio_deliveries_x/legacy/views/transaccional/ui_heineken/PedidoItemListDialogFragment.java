/*
 * Shows, in a bottom sheet, the items for one delivery stop: the boxes to deliver, then the
 * containers to collect, each group headed by a grey title row. newInstance stores the stop id in
 * the arguments, and onViewCreated reads it and builds the adapter. The adapter fetches both lists
 * from the shared ViajeParadaItem and inserts two header items marked by sentinel external
 * references. Binding tells headers from real items by those sentinels and formats quantities and
 * prices with the class-wide formatters.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PedidoItemListDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG_DOMICILIO = "IdDomicilio";
    public static final String TAG = "PedidoItemListDialogFragment";
    /**
     * Shared by all instances; initialised when the class loads and reassigned in newInstance.
     */
    private static  NumberFormat currency = java.text.NumberFormat.getCurrencyInstance();
    /**
     * Formats quantities as plain numbers, without a currency symbol.
     */
    private static  NumberFormat number = java.text.NumberFormat.getNumberInstance();

    public static PedidoItemListDialogFragment newInstance(int idDomicilio) {
        final PedidoItemListDialogFragment fragment = new PedidoItemListDialogFragment();
        // Reassigned here so formatting follows the default locale at the time the sheet is
        // created.
        currency = java.text.NumberFormat.getCurrencyInstance();
        number = java.text.NumberFormat.getNumberInstance();
        final Bundle args = new Bundle();
        args.putInt(ARG_DOMICILIO, idDomicilio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final RecyclerView recyclerView = view.findViewById(R.id.rv_list_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final Bundle bundle = this.getArguments();
        // With no arguments, no adapter is set and the list stays empty.
        if(bundle != null) {
            recyclerView.setAdapter(new pedidoItemAdapter(getArguments().getInt(ARG_DOMICILIO)));
        }
    }

    /**
     * Inflates its own row layout and caches the five text views so binding needs no lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvSKU, tvDescripcion, tvCantidad, tvPrecio, tvTotal;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false));
            tvSKU = itemView.findViewById(R.id.txt_sku);
            tvDescripcion = itemView.findViewById(R.id.txt_descripcion);
            tvCantidad = itemView.findViewById(R.id.txt_cantidad);
            tvPrecio = itemView.findViewById(R.id.txt_precio);
            tvTotal = itemView.findViewById(R.id.txt_total);
        }
    }

    /**
     * Non-static so it can call the fragment's getContext(); it is built only in onViewCreated,
     * when the fragment is attached and a context is available.
     */
    private class pedidoItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<ParadaItem> mItems;

        /**
         * Rows run in this order: boxes header, boxes, containers header, containers. For example,
         * 2 boxes and 1 container give 5 rows, with headers at positions 0 and 3.
         */
        pedidoItemAdapter(int idParada) {
            List<ParadaItem> cajas = ViajeParadaItem.getInstance().getCajas(idParada);
            List<ParadaItem> envases = ViajeParadaItem.getInstance().getEnvases(idParada);
            mItems = new ArrayList<>();
            ParadaItem cajasLeyenda = new ParadaItem();
            cajasLeyenda.setDescripcion(getContext().getResources().getString(R.string.txt_cajas_a_entregar));
            // onBindViewHolder matches this sentinel to style the item as a header, so it must
            // stay equal to the string checked there.
            cajasLeyenda.setReferenciaExterna("_CAJAS_A_ENTREGAR_");
            ParadaItem envasesLeyenda = new ParadaItem();
            envasesLeyenda.setDescripcion(getContext().getResources().getString(R.string.txt_cajas_a_entregar));
            envasesLeyenda.setReferenciaExterna("_ENVASES_A_RECOLECTAR");
            mItems.add(cajasLeyenda);
            mItems.addAll(cajas);
            mItems.add(envasesLeyenda);
            mItems.addAll(envases);
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ParadaItem item = mItems.get(position);
            // Holders are recycled between header and item rows, so both branches set background,
            // typeface, colour and visibility on every bind. Leaving one out would carry a
            // header's style onto an item row, or the reverse.
            if(item.getReferenciaExterna().equals("_CAJAS_A_ENTREGAR_") || item.getReferenciaExterna().equals("_ENVASES_A_RECOLECTAR") ) {
                holder.itemView.setBackgroundResource(R.color.gris_intermedio);
                // setTextAppearance(int) exists from API 23; older devices keep the appearance
                // from the row layout.
                if (Build.VERSION.SDK_INT >= 23) {
                    holder.tvDescripcion.setTextAppearance(R.style.TextAppearance_MaterialComponents_Body2);
                }
                holder.tvDescripcion.setTypeface(null, Typeface.BOLD);
                holder.tvDescripcion.setTextColor(getContext().getResources().getColor(R.color.white));
                // Starts with the boxes title, which the check just below replaces for the
                // containers header.
                holder.tvDescripcion.setText(getContext().getResources().getString(R.string.txt_cajas_a_entregar));
                if(item.getReferenciaExterna().equals("_ENVASES_A_RECOLECTAR")){
                    holder.tvDescripcion.setText(getContext()
                            .getResources()
                            .getString(R.string.txt_envases_a_recolectar));
                }

                // Headers show only the description.
                holder.tvSKU.setVisibility(View.GONE);
                holder.tvCantidad.setVisibility(View.GONE);
                holder.tvPrecio.setVisibility(View.GONE);
                holder.tvTotal.setVisibility(View.GONE);
            }
            else{
                if (Build.VERSION.SDK_INT >= 23) {
                    holder.tvDescripcion.setTextAppearance(R.style.TextAppearance_AppCompat_Caption);
                }
                holder.itemView.setBackgroundResource(R.color.fondo_de_activity);
                holder.tvDescripcion.setTypeface(null, Typeface.NORMAL);
                holder.tvDescripcion.setTextColor(getContext().getResources().getColor(R.color.gris_oscuro));
                holder.tvSKU.setVisibility(View.VISIBLE);
                holder.tvCantidad.setVisibility(View.VISIBLE);
                holder.tvPrecio.setVisibility(View.VISIBLE);
                holder.tvTotal.setVisibility(View.VISIBLE);
                holder.tvSKU.setText(item.getReferenciaExterna());
                holder.tvDescripcion.setText(item.getDescripcion());
                // Price comes from the item's dynamic field Precio, with "0" passed as the
                // fallback. The text must parse as a double, or Double.parseDouble throws.
                final double precio = Double.parseDouble(item.getOrdenItemDynFieldValue("Precio", "0"));
                final double cantidad = item.getCantidad();
                holder.tvCantidad.setText(number.format(cantidad));
                holder.tvPrecio.setText(currency.format(precio));
                // The line total is price times quantity; for example, price 12.5 and quantity 4
                // show 50 in currency format.
                holder.tvTotal.setText(currency.format(precio * cantidad));

            }
        }

        @Override
        public int getItemCount() {
            return mItems != null ? mItems.size() : 0;
        }
    }


}
