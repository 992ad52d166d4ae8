/*
 * Shows a trip's disposable resources as RecyclerView rows, each with its state badge, description
 * and any assigned address, and hands button taps to the hosting screen through the showMessages
 * interface. The hosting Context must implement that interface. In address-delivery mode the
 * assign and clear buttons stay hidden. Otherwise binding toggles them and records each unassigned
 * resource in a map, which obtenerRecursosNoAsigados later reads. That map reflects only rows that
 * have been bound so far.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoViaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdministrarRecursosDescartablesAdapter extends RecyclerView.Adapter<AdministrarRecursosDescartablesAdapter.ARDViewHolder>{
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * The list reference is stored as given, so the caller and the adapter share the same list
     * object.
     */
    private List<RecursoViaje> recursoViajes;
    private boolean modoEntregaDomicilio;
    private final showMessages callback;
    /**
     * Unassigned resources keyed by resource id, filled and pruned during binding; LinkedHashMap
     * keeps the order in which rows were first bound, and a repeated id overwrites the earlier
     * entry.
     */
    private Map<Integer, RecursoViaje> noAsignados;

    public AdministrarRecursosDescartablesAdapter(Context context, List<RecursoViaje> recursoViajes, boolean modoEntregaDomicilio) {
        this.context= context;
        this.recursoViajes = recursoViajes;
        this.modoEntregaDomicilio = modoEntregaDomicilio;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast throws ClassCastException at construction if the Context does not implement
        // showMessages.
        callback = (showMessages) context;
        noAsignados = new LinkedHashMap<>();
    }

    @NonNull
    @Override
    public ARDViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.recurso_descartable_row, parent, false);
        return new ARDViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ARDViewHolder holder, int pos) {
        // Reads the row through the holder's current adapter position rather than the pos
        // argument.
        RecursoViaje rv = recursoViajes.get(holder.getAdapterPosition());
        EstadoRecurso er = Maquina.getEstadoRecurso(rv.getIdEstadoRecurso());
        // A state id that Maquina cannot resolve hides the badge instead of showing stale text
        // from a recycled row.
        if (er == null) {
            holder.tvEstado.setVisibility(View.GONE);
        } else {
            int color = Parser.parse_color(er.getColor());
            holder.tvEstado.setVisibility(View.VISIBLE);
            holder.tvEstado.setText(er.getDescripcion());
            holder.tvEstado.setBackgroundColor(color);
            // Picks a readable text colour for the badge: white on a background that
            // Utils.isDarkColor reports as dark, black otherwise.
            int text_color = Utils.isDarkColor(color) ? Color.WHITE : Color.BLACK;
            holder.tvEstado.setTextColor(text_color);
        }
        holder.tvDescripcion.setText(rv.getDescripcion());
        // In delivery mode both buttons are hidden here, and the branches below skip every button
        // and map change, so noAsignados stays empty.
        if (this.modoEntregaDomicilio) {
            holder.btnAsignar.setVisibility(View.GONE);
            holder.btnLimpiar.setVisibility(View.GONE);
        }

        // An address id above zero means the resource is assigned. Zero or a negative id counts as
        // unassigned.
        if (rv.getIdDomicilioAsignado() > 0) {
            holder.tvDomicilioAsignado.setText(rv.getDomicilioAsignado());
            holder.tvDomicilioAsignado.setVisibility(View.VISIBLE);
            if (!this.modoEntregaDomicilio) {
                holder.btnLimpiar.setVisibility(View.VISIBLE);
                holder.btnAsignar.setVisibility(View.GONE);
                // Removing the id keeps the map current when a resource that was listed as
                // unassigned has since been given an address.
                this.noAsignados.remove(rv.getIdRecurso());
            }
        } else {
            holder.tvDomicilioAsignado.setVisibility(View.GONE);
            if (!this.modoEntregaDomicilio) {
                holder.btnLimpiar.setVisibility(View.GONE);
                holder.btnAsignar.setVisibility(View.VISIBLE);
                this.noAsignados.put(rv.getIdRecurso(), rv);
            }
        }

        // The listeners capture this row's RecursoViaje, so each tap reports the id of the
        // resource that was bound last into this holder.
        holder.btnUsar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.setNewResourseToUse(rv.getIdRecurso());
            }
        });
        holder.btnAsignar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               callback.showAssignAddressdialog(rv.getIdRecurso());
            }
        });
        holder.btnLimpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clearAssignedResource(rv.getIdRecurso());
            }
        });
    }

    @Override
    public int getItemCount() {
        return recursoViajes != null ? recursoViajes.size() : 0;
    }



    /**
     * Returns a new list copied from the map's values in insertion order. Rows that have never
     * been bound are not included.
     */
    public List<RecursoViaje> obtenerRecursosNoAsigados () {
        List<RecursoViaje> items = new ArrayList<>(this.noAsignados.values());
        return items;
    }

    public void setRecursosViaje(List<RecursoViaje> recursos) {
        // Empties the previously held list in place, which is the object the caller supplied
        // earlier, and then switches to the new list. noAsignados is not reset here.
        this.recursoViajes.clear();
        this.recursoViajes= recursos;
        notifyDataSetChanged();
    }

    public static class ARDViewHolder extends RecyclerView.ViewHolder{
        private final TextView tvDescripcion;
        private final TextView tvEstado;
        private final TextView tvDomicilioAsignado;
        private final Button btnUsar;
        private final Button btnAsignar;
        private final Button btnLimpiar;

        public ARDViewHolder(@NonNull View ItemView) {
            super(ItemView);
            this.tvDescripcion = ItemView.findViewById(R.id.tv_recurso_descartable_descripcion);
            this.tvEstado = ItemView.findViewById(R.id.tv_estado_recurso_descartable);
            this.tvDomicilioAsignado = ItemView.findViewById(R.id.tv_recurso_descartable_domicilio_asignado);
            this.btnUsar = ItemView.findViewById(R.id.btn_recurso_descartable_usar);
            this.btnAsignar = ItemView.findViewById(R.id.btn_recurso_descartable_asignar);
            this.btnLimpiar= ItemView.findViewById(R.id.btn_recurso_descartable_limpiar);
        }
    }

    /**
     * Callbacks the hosting Context must provide. Row taps call the use, assign and clear methods
     * with the resource id.
     */
    public interface showMessages {
        void showAssignAddressdialog(int idRecurso);
        void showError(String msg);
        void clearAssignedResource(int idRecurso);
        void setNewResourseToUse(int idRecurso);
    }
}
