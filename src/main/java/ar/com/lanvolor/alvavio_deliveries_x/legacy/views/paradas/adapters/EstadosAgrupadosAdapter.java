/*
 * Shows grouped stop states in a RecyclerView, one row per EstadoParada with a tinted marker, a
 * count and a description. The caller picks the row layout, which must contain the three ids the
 * ViewHolder looks up, since bind writes to them without null checks.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;

import java.util.List;

public class EstadosAgrupadosAdapter extends RecyclerView.Adapter<EstadosAgrupadosAdapter.ViewHolder>{

    /**
     * Color goes through Parser.parse_color in bind; Conteo is the number shown beside the marker.
     */
    public static class EstadoParada {
        public int IdEstado;
        public int Color;
        public int Conteo;
        public String Descripcion;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View colorEdo;
        public TextView descripcion;
        public TextView conteoP;

        public ViewHolder(View view){
            super(view);
            this.colorEdo = view.findViewById(R.id.parada_list_row_color);
            this.conteoP = view.findViewById(R.id.parada_list_row_orden);
            this.descripcion = view.findViewById(R.id.descripcion_estado);
        }

        public void bind(EstadoParada item) {

            //Obtener el color.
            GradientDrawable color = (GradientDrawable) colorEdo.getBackground().mutate();
            color.setColor(Parser.parse_color(item.Color));

            // Formatted as a decimal, so Conteo 7 shows "7".
            conteoP.setText(String.format("%d", item.Conteo));
            descripcion.setText(item.Descripcion);
        }
    }

    private final int layout;
    /**
     * Held by reference; after the caller changes this list the adapter must be notified to
     * redraw.
     */
    List<EstadoParada> estados;

    public EstadosAgrupadosAdapter(List<EstadoParada> estados, int layout){

        this.estados = estados;
        this.layout = layout;
    }


    @Override
    public EstadosAgrupadosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        EstadoParada estado = estados.get(position);

        viewHolder.bind(estado);

    }

    @Override
    public int getItemCount() {
        return estados.size();
    }
}
