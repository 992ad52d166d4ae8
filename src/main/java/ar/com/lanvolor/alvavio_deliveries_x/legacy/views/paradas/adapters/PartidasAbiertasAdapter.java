/*
 * Lists open items of a stop with their cost and a checkbox, keeping the checked state in wrappers
 * rather than in the views. The constructor wraps every item unchecked and writes its amount to
 * charge into the item itself. A row tap toggles both the wrapper and the checkbox, and checkAll
 * sets every wrapper at once and rebinds. getCheckedItems returns only the checked items, while
 * getPartidasAbiertas copies each flag into its item and returns them all.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PartidasAbiertasAdapter extends RecyclerView.Adapter<PartidasAbiertasAdapter.PartidasAbiertasAdapterVH> {

    /**
     * Pairs an item with its checked flag so the selection survives view recycling.
     */
    private static class ParadaItemPA {
        public ParadaItem paradaItem;
        public boolean checked;
    }

    private final List<ParadaItemPA> items = new ArrayList<>();

    /**
     * Currency format of the device's default locale.
     */
    private final NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();

    public PartidasAbiertasAdapter(List<ParadaItem> paradaItems) {
        for (ParadaItem item : paradaItems) {
            ParadaItemPA itemPA = new ParadaItemPA();
            itemPA.paradaItem = item;
            itemPA.checked = false;
            // Unit value times quantity is stored on the caller's item as its amount to charge,
            // for example 2.5 times 3 gives 7.5.
            double costo = item.getValorUnitario() * item.getCantidad();
            item.setValorACobrar(costo);
            items.add(itemPA);
        }
    }

    @NonNull
    @Override
    public PartidasAbiertasAdapter.PartidasAbiertasAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.partida_abierta_row, parent, false);
        PartidasAbiertasAdapter.PartidasAbiertasAdapterVH viewHolder = new PartidasAbiertasAdapter.PartidasAbiertasAdapterVH(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PartidasAbiertasAdapter.PartidasAbiertasAdapterVH holder, int position) {
        ParadaItemPA pi = items.get(position);
        holder.tvDescripcion.setText(pi.paradaItem.getDescripcion());
        double costo = pi.paradaItem.getCantidad() * pi.paradaItem.getValorUnitario();

        // The cost is computed again for display, and any negative result is shown as zero.
        holder.tvCosto.setText(formatCurrency.format(costo > 0 ? costo : 0));
        holder.cbPartidaAbierta.setChecked(pi.checked);
        // The listener closes over this row's wrapper, so rebinding a recycled holder replaces it
        // with the new row's wrapper.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the checkbox to the opposite of the stored flag, then flips the flag, so
                // the view and the wrapper stay in step.
                holder.cbPartidaAbierta.setChecked(!pi.checked);
                pi.checked = !pi.checked;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the checked items in list order; with none checked it returns an empty list.
     */
    public List<ParadaItem> getCheckedItems() {
        List<ParadaItem> partidasAbiertas = new ArrayList<>();
        for (ParadaItemPA partidaAbierta : items) {
            if (partidaAbierta.checked) {
                partidasAbiertas.add(partidaAbierta.paradaItem);
            }
        }
        return partidasAbiertas;
    }

    /**
     * Writes each wrapper's flag into its item through setChecked before returning all items,
     * checked or not.
     */
    public List<ParadaItem> getPartidasAbiertas() {
        List<ParadaItem> partidasAbiertas = new ArrayList<>();

        for (PartidasAbiertasAdapter.ParadaItemPA itemPA : items) {
            itemPA.paradaItem.setChecked(itemPA.checked);
            partidasAbiertas.add(itemPA.paradaItem);
        }
        return partidasAbiertas;
    }


    /**
     * notifyDataSetChanged rebinds the visible rows so their checkboxes show the new flags.
     */
    public  void checkAll(boolean check){
        for (PartidasAbiertasAdapter.ParadaItemPA itemPA : items) {
            itemPA.checked = check;
        }
        notifyDataSetChanged();
    }

    public static class PartidasAbiertasAdapterVH extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView tvDescripcion;
        private final TextView tvCosto;
        private final CheckBox cbPartidaAbierta;

        public PartidasAbiertasAdapterVH(View itemView) {
            super(itemView);
            this.view = itemView;
            this.tvDescripcion = (TextView) itemView.findViewById(R.id.tv_partida_abierta_descripcion);
            this.tvCosto = (TextView) itemView.findViewById(R.id.tv_partida_abierta_costo);
            this.cbPartidaAbierta = (CheckBox) itemView.findViewById(R.id.cb_partida_abierta);
        }
    }
}
