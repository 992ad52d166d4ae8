/*
 * Lists stops in a RecyclerView using the generic item layout, showing each stop's composite
 * reference, description and a state color dot. A tap hands the row view and the stop bound to it
 * to the OnParadaLiteClickListener given at construction. The delete button in the layout is
 * always hidden.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;

import java.util.List;

public class ParadasLiteAdapter extends RecyclerView.Adapter<ParadasLiteAdapter.ViewHolder> {

    private final List<Parada> mParadas;
    private final OnParadaLiteClickListener paradaLiteClickListener;

    public ParadasLiteAdapter(List<Parada> items, OnParadaLiteClickListener listener) {
        mParadas = items;
        paradaLiteClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Parada parada = mParadas.get(position);
        holder.tvReferencia.setText(parada.getReferenciaCompuesta());
        holder.tvDescripcion.setText(parada.getDescripcion());
        ((GradientDrawable) holder.vwColorEstado.getBackground().mutate()).setColor(Parser.parse_color(parada.getColor()));
        holder.btBorrar.setVisibility(View.GONE);

        // The stop is captured at bind time, so a tap reports the stop this row was last bound to.
        holder.itemView.setOnClickListener(v -> paradaLiteClickListener.onItemClick(holder.itemView, parada));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return mParadas != null ? mParadas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvReferencia;
        final TextView tvDescripcion;
        View vwColorEstado;
        final ImageButton btBorrar;

        ViewHolder(LayoutInflater inflater, ViewGroup container) {
            super(inflater.inflate(R.layout.generic_item, container, false));
            tvReferencia = (TextView) itemView.findViewById(R.id.generic_item_tv_titulo);
            tvDescripcion = (TextView) itemView.findViewById(R.id.generic_item_tv_detalle);
            vwColorEstado = itemView.findViewById(R.id.generic_item_color);
            btBorrar = (ImageButton) itemView.findViewById(R.id.generic_item_bt_borrar);
        }
    }

    /**
     * Receives the tapped row view and its stop.
     */
    public interface OnParadaLiteClickListener {
        void onItemClick(View view, Parada paradaList);
    }
}
