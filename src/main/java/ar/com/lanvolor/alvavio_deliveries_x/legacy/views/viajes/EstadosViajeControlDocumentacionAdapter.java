/*
 * Builds the list of document-control states a trip can move to from its current state, and shows
 * them as tappable rows. The constructor keeps only some of the given transitions, based on flags
 * of each destination state. It then looks up each destination state through UNIApp.getMaquina(),
 * and the rows are bound in that order. A tap hands the adapter's whole context back to
 * OnItemClicked, together with the tapped state.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeControlDocumentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;

import java.util.ArrayList;
import java.util.List;

public class EstadosViajeControlDocumentacionAdapter
        extends RecyclerView.Adapter<EstadosViajeControlDocumentacionAdapter.EVCDViewHolder> {

    private final Context context;
    /**
     * One state per row, built in the constructor from the filtered transitions. getItemCount and
     * onBindViewHolder both index into it.
     */
    private final List<Maquina.EstadoViajeControlDocumentacion> estados_vcd;
    private final ViajeControlDocumentacion vcd;
    private final Maquina.TipoDocumento tipoDoc;
    private final Maquina.EstadoViajeControlDocumentacion estado_actual;
    /**
     * The transition list exactly as it was received, not the filtered one, so the callback sees
     * every transition.
     */
    private final List<Maquina.EstadoViajeControlDocumentacionTransicion> transiciones;
    private final boolean esCambioMasivo;

    private final OnItemClicked onClick;

    /**
     * Receives the values the constructor was given, plus the state on the row that was tapped.
     */
    public interface OnItemClicked {
        void onItemClick(ViajeControlDocumentacion vcd,
                         Maquina.TipoDocumento tipoDoc,
                         Maquina.EstadoViajeControlDocumentacion estado_actual,
                         Maquina.EstadoViajeControlDocumentacion estado_seleccionado,
                         List<Maquina.EstadoViajeControlDocumentacionTransicion> transiciones,
                         boolean esCambioMasivo);
    }

    /**
     * Resolves the row's views once, so binding a recycled row only sets their content.
     */
    public static class EVCDViewHolder extends RecyclerView.ViewHolder {
        View vColorEstado;
        TextView tvEstado;
        ImageView ivIcono;
        ConstraintLayout llMain;

        public EVCDViewHolder(View v) {
            super(v);
            vColorEstado = v.findViewById(R.id.item_state_v_color);
            tvEstado = v.findViewById(R.id.item_state_tv_state);
            ivIcono = v.findViewById(R.id.item_state_iv_icon);
            llMain = v.findViewById(R.id.item_state_ll_main);
        }
    }

    /**
     * Filters and resolves the states in the constructor, so later binds only read estados_vcd.
     */
    public EstadosViajeControlDocumentacionAdapter(
            Context context,
            ViajeControlDocumentacion vcd,
            Maquina.TipoDocumento tipoDoc,
            Maquina.EstadoViajeControlDocumentacion estado_actual,
            List<Maquina.EstadoViajeControlDocumentacionTransicion> transiciones,
            boolean esCambioMasivo,
            OnItemClicked onClickListener) {

        List<Maquina.EstadoViajeControlDocumentacionTransicion> transicionesLocal = new ArrayList<>();

        for (Maquina.EstadoViajeControlDocumentacionTransicion evcdt : transiciones) {
            Maquina.EstadoViajeControlDocumentacion estadoDestino =
                    UNIApp.getMaquina().getEstadoViajeControlDocumentacion(
                            evcdt.IdEstadoViajeControlDocumentacionDestino);

            // A destination is kept if any one check passes. For example, with a current state
            // where Parcial is true, a destination with Parcial false, NoRealizado false and id 5
            // is dropped, while the same destination with NoRealizado true is kept.
            if (estadoDestino.NoRealizado
                    || estadoDestino.Parcial == estado_actual.Parcial /*solo podrá poner Parcial si el estado actual es Parcial, y Total si el estado actual es Total*/
                    || estadoDestino.IdEstadoViajeControlDocumentacion == 8) /*también se permite el estado con id = 8*/
                transicionesLocal.add(evcdt);
        }

        List<Maquina.EstadoViajeControlDocumentacion> miLista = new ArrayList<>();

        // Looks up each kept destination again and skips lookups that return null. The list can
        // therefore be shorter than transicionesLocal, but it keeps the order of the transitions.
        for (Maquina.EstadoViajeControlDocumentacionTransicion evcdt : transicionesLocal) {
            Maquina.EstadoViajeControlDocumentacion cur =
                    UNIApp.getMaquina().getEstadoViajeControlDocumentacion(evcdt.IdEstadoViajeControlDocumentacionDestino);
            if (cur != null) miLista.add(cur);
        }

        this.context = context;
        this.estados_vcd = miLista;
        this.vcd = vcd;
        this.tipoDoc = tipoDoc;
        this.estado_actual = estado_actual;
        // Stores the unfiltered list, which is what the click callback receives.
        this.transiciones = transiciones;
        this.esCambioMasivo = esCambioMasivo;
        this.onClick = onClickListener;
    }

    @NonNull
    @Override
    public EVCDViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {

        View v = LayoutInflater.from(context).inflate(
                R.layout.item_state, parent, false);
        return new EVCDViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EVCDViewHolder holder, int position) {
        Maquina.EstadoViajeControlDocumentacion evcd = estados_vcd.get(position);

        // mutate() gives this view its own copy of the background's state, so changing the color
        // does not repaint other views that share the drawable.
        GradientDrawable drawable = (GradientDrawable) holder.vColorEstado.getBackground().mutate();
        // If Parser.parse_color rejects the value, the error is logged and the color cleared, so
        // a recycled holder does not keep a previous row's color.
        try {
            drawable.setColor(Parser.parse_color(evcd.Color));
        } catch (Exception e) {
            drawable.setColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        // TODO: agregar imagen customizada
        holder.ivIcono.setImageResource(R.drawable.entregas);
        holder.tvEstado.setText(evcd.Descripcion);

        // The tapped state is read from estados_vcd at the position this holder was bound to.
        holder.llMain.setOnClickListener(v -> onClick.onItemClick(vcd, tipoDoc, estado_actual, estados_vcd.get(position),
                transiciones, esCambioMasivo));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return estados_vcd != null ? estados_vcd.size() : 0;
    }
}
