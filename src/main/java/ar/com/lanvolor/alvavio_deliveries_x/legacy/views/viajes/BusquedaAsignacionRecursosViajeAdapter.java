/*
 * Lists search results of resources with a checkbox per row, so the user can pick several to
 * assign to a trip. Each row's checked state is stored on its RecursoW rather than in the view. As
 * a result, recycled rows restore the right state from isChecked, and the selection survives a
 * redraw. getSelectedItemsAsListOfIds then scans the current list and collects the ids of checked
 * resources.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;

import java.util.ArrayList;
import java.util.List;

public class BusquedaAsignacionRecursosViajeAdapter extends RecyclerView.Adapter<BusquedaAsignacionRecursosViajeAdapter.BARVViewHolder> {
    /**
     * Must not be null, because getItemCount and the selection scan dereference it directly.
     */
    private List<RecursoW> recursos;
    private List<Integer> idsSeleccionados;
    private Context context;
    private LayoutInflater inflater;

    public BusquedaAsignacionRecursosViajeAdapter(Context context, List<RecursoW> recursos) {
        this.context = context;
        this.recursos = recursos;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public BARVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = inflater.inflate(R.layout.listado_busqueda_recursos_row, parent, false);
        return  new BARVViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BARVViewHolder holder, int pos) {
        final RecursoW recurso = recursos.get(pos);
        holder.tvReferencia.setText(recurso.getReferenciaExterna());
        holder.tvDescripcion.setText(recurso.getDescripcion());
        // getTipoRecurso must return a non-null type here because it is dereferenced. The label
        // shows the type only when the returned type's id matches the resource's; otherwise it is cleared.
        TipoRecurso tipoRecurso= Maquina.getTipoRecurso(recurso.getIdTipoRecurso());
        if (tipoRecurso.getIdTipoRecurso() == recurso.getIdTipoRecurso()) {
            holder.tvTipoRecurso.setText(tipoRecurso.getDescripcion());
        } else {
            holder.tvTipoRecurso.setText("");
        }
        // Restores the state from the model on each bind, so a recycled checkbox does not keep the
        // previous row's tick.
        holder.cbElegido.setChecked(recurso.isChecked());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row flips the checkbox and copies the new value into the
                // resource, so the model and the view stay in step.
                holder.cbElegido.setChecked(!holder.cbElegido.isChecked());
                recurso.setChecked(holder.cbElegido.isChecked());
            }
        });

    }

    @Override
    public int getItemCount() {
        return recursos.size();
    }

    /**
     * The selection lives in each RecursoW, so after the swap the checked flags of the new list
     * apply.
     */
    public void setItems(List<RecursoW> list) {
        this.recursos = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the ids in list order. An empty list is returned when nothing is checked.
     */
    public List<Integer> getSelectedItemsAsListOfIds() {
        List<Integer> ids = new ArrayList<>();
        for (RecursoW r : recursos) {
            if (r.isChecked()) {
                ids.add(r.getIdRecurso());
            }
        }
        return ids;
    }


    public static class BARVViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView tvReferencia;
        private final TextView tvDescripcion;
        private final TextView tvTipoRecurso;
        private final CheckBox cbElegido;

        public BARVViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            this.tvReferencia = itemView.findViewById(R.id.recurso_listado_ref_externa);
            this.tvDescripcion = itemView.findViewById(R.id.recurso_listado_descipcion);
            this.tvTipoRecurso = itemView.findViewById(R.id.recurso_listado_tipo_recurso);
            this.cbElegido = itemView.findViewById(R.id.recurso_listado_chk);

        }
    }
}
