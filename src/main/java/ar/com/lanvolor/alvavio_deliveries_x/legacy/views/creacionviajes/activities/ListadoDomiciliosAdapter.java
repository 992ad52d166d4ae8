/*
 * Binds a list of Domicilio rows, either in single mode, where a row tap calls the listener, or in
 * multiple mode, where the row toggles a check box. The selection is a set of row positions,
 * filled by the check-box listeners in onBindViewHolder. getSeleccionados turns that set back into
 * addresses. setItems must be used to replace the list, because it also clears the positions,
 * which would otherwise point at the wrong rows.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.DomicilioListRowBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The addresses found for trip creation. With multiple selection each row has a check box and the
 * checked rows are kept by position; otherwise a tap on a row reports that address.
 */
public class ListadoDomiciliosAdapter extends RecyclerView.Adapter<ListadoDomiciliosAdapter.ViewHolder> {

    public interface OnDomicilioClickListener {
        void onDomicilioClick(Domicilio domicilio);
    }

    private List<Domicilio> mItems;
    private final boolean seleccionMultiple;
    /**
     * Holds adapter positions, not addresses, so it is only valid for the current mItems.
     */
    private final Set<Integer> seleccionados = new HashSet<>();
    private OnDomicilioClickListener listener;

    public ListadoDomiciliosAdapter(List<Domicilio> items, boolean seleccionMultiple) {
        this.mItems = items;
        this.seleccionMultiple = seleccionMultiple;
    }

    public void setOnDomicilioClickListener(OnDomicilioClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows; the previous selection is dropped.
     */
    public void setItems(List<Domicilio> items) {
        this.mItems = items;
        seleccionados.clear();
        notifyDataSetChanged();
    }

    /**
     * The checked addresses in list order.
     */
    public List<Domicilio> getSeleccionados() {
        List<Domicilio> elegidos = new ArrayList<>();
        // Walks the rows in order and keeps the checked ones, so the result follows list order
        // whatever the order of checking.
        for (int i = 0; i < getItemCount(); i++) {
            if (seleccionados.contains(i)) {
                elegidos.add(mItems.get(i));
            }
        }
        return elegidos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DomicilioListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Domicilio dom = mItems.get(position);
        DomicilioListRowBinding b = holder.binding;
        // Fields with no value show this placeholder, except the address line, which falls back to
        // street and number.
        String sinInformacion = b.getRoot().getContext().getString(R.string.txt_sin_info);

        String direccion = dom.getDireccion();
        // Without a written address the street and door number stand for it.
        if (direccion == null || direccion.trim().equals("") || direccion.equals("null")) {
            String calle = dom.getCalle();
            String nro = dom.getNumeroPuerta();
            // Missing parts become empty and the joined text is trimmed. So street "Mitre" with
            // number "null" shows "Mitre", and when both are missing the line is empty.
            direccion = ((calle == null || calle.equals("null") ? "" : calle) + " "
                    + (nro == null || nro.equals("null") ? "" : nro)).trim();
        }
        b.domicilioListRowDireccion.setText(direccion);
        b.domicilioListRowDescripcion.setText(texto(dom.getDescripcion(), sinInformacion));
        b.domicilioListRowLocalidad.setText(texto(dom.getLocalidad(), sinInformacion));
        b.domicilioListRowPartido.setText(texto(dom.getPartido(), sinInformacion));
        b.domicilioListRowProvincia.setText(texto(dom.getProvincia(), sinInformacion));
        b.domicilioListRowReferencia.setText(texto(dom.getRefDomicilioExterno(), sinInformacion));

        b.domicilioListRowCheckBox.setVisibility(seleccionMultiple ? View.VISIBLE : View.GONE);
        // The recycled holder's old listener is detached first; otherwise setChecked would run it
        // and change the selection for the row it showed before.
        b.domicilioListRowCheckBox.setOnCheckedChangeListener(null);
        b.domicilioListRowCheckBox.setChecked(seleccionados.contains(position));
        b.domicilioListRowCheckBox.setOnCheckedChangeListener((button, checked) -> {
            // The live position is read at click time, because the bound position may have shifted
            // since binding. While a layout is pending it is NO_POSITION and the click is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (checked) seleccionados.add(pos);
            else seleccionados.remove(pos);
        });

        b.getRoot().setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (seleccionMultiple) {
                // toggle() fires the check-box listener above, which records the change in
                // seleccionados.
                b.domicilioListRowCheckBox.toggle();
            } else if (listener != null) {
                listener.onDomicilioClick(mItems.get(pos));
            }
        });
    }

    /**
     * The text "null" (a missing value) shows as the placeholder.
     */
    private static String texto(String valor, String sinInformacion) {
        // Null, "null" and "" all become the placeholder; blank text made of spaces is shown as it
        // is.
        return valor == null || valor.equals("null") || valor.isEmpty() ? sinInformacion : valor;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final DomicilioListRowBinding binding;

        public ViewHolder(DomicilioListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
