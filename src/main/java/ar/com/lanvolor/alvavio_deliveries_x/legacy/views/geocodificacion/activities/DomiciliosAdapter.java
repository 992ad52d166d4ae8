/*
 * Shows a list of Domicilio addresses in a RecyclerView and reports taps to an optional listener.
 * Each row is inflated from domicilio_list_row. onBindViewHolder fills the row's six text fields
 * from the Domicilio at that position, building the address line from street and door number when
 * no full address is present. The constructor keeps the list it is given without copying it, so
 * getItemCount reads that list's current size.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.geocodificacion.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio;

import java.util.List;

public class DomiciliosAdapter extends RecyclerView.Adapter<DomiciliosAdapter.DomiciliosAdapterViewHolder> {

    /**
     * Receives the tapped row's view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class DomiciliosAdapterViewHolder extends RecyclerView.ViewHolder {

        public DomiciliosAdapterViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while no listener is set.
                    if (DomiciliosAdapter.this.listener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while a row is being removed or
                        // the data changed without a new layout yet, so those taps are dropped
                        // instead of passing -1.
                        if(position != RecyclerView.NO_POSITION) {
                            DomiciliosAdapter.this.listener.onItemClick(itemView, position);
                        }
                    }
                }
            });

        }
    }

    private final List<Domicilio> mDomicilios;
    /**
     * May be set or replaced at any time; each view holder reads it when tapped, not when created.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DomiciliosAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing false with the parent lets the row take the parent's layout params without being
        // attached, since RecyclerView attaches rows itself.
        View listItem = inflater.inflate(R.layout.domicilio_list_row, parent, false);
        return new DomiciliosAdapterViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(DomiciliosAdapterViewHolder viewHolder, int position) {
        TextView view;
        view = (TextView) viewHolder.itemView.findViewById(R.id.domicilio_list_row_referencia);
        TextView descripcion = (TextView) viewHolder.itemView.findViewById(R.id.domicilio_list_row_descripcion);
        TextView direccionView = (TextView) viewHolder.itemView.findViewById(R.id.domicilio_list_row_direccion);
        TextView localidad = (TextView) viewHolder.itemView.findViewById(R.id.domicilio_list_row_localidad);
        TextView partido = (TextView) viewHolder.itemView.findViewById(R.id.domicilio_list_row_partido);
        TextView provincia = (TextView) viewHolder.itemView.findViewById(R.id.domicilio_list_row_provincia);


        Domicilio dom = mDomicilios.get(position);
        String direccion = dom.getDireccion();
        // A blank or missing direccion falls back to calle plus numeroPuerta. For example, calle
        // "Calle A" with a null number gives "Calle A " trimmed to "Calle A", and both null give
        // an empty line.
        if (direccion == null || direccion.trim().equals("")) {
            direccion = "";
            String calle = dom.getCalle();
            direccion += calle == null ? "" : calle;
            String nro = dom.getNumeroPuerta();
            direccion += " ";
            direccion += nro == null ? "" : nro;
            direccion = direccion.trim();
        }

        direccionView.setText(direccion);
        // A field whose text is exactly "null" is shown as "Sin información"; the same rule
        // applies to each of the five fields set here.
        descripcion.setText(!dom.getDescripcion().equals("null") ? dom.getDescripcion() : "Sin información");
        localidad.setText(!dom.getLocalidad().equals("null") ? dom.getLocalidad() : "Sin información");
        partido.setText(!dom.getPartido().equals("null") ? dom.getPartido() : "Sin información");
        provincia.setText(!dom.getProvincia().equals("null") ? dom.getProvincia() : "Sin información");
        view.setText(!dom.getRefDomicilioExterno().equals("null") ? dom.getRefDomicilioExterno(): "Sin información");
    }

    @Override
    public int getItemCount() {
        return mDomicilios.size();
    }

    public DomiciliosAdapter(List<Domicilio> Domicilios) {
        mDomicilios = Domicilios;
    }

}
