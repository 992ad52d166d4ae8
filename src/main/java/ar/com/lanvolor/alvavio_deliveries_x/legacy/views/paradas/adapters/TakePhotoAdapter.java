/*
 * Shows a list of photo requirements as clickable rows and describes each requirement as a
 * FotoConfig built from JSON. The caller supplies the list, the row layout resource and a click
 * listener through the constructor. onCreateViewHolder inflates that layout and looks up the
 * description text, the mandatory-marker image and a card. onBindViewHolder passes the FotoConfig
 * at that position to ViewHolder.bind, which fills the row and hands clicks back to the listener
 * with the item and its current adapter position. FotoConfig instances compare by Orden, so a list
 * of them can be sorted into display order.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class TakePhotoAdapter extends RecyclerView.Adapter<TakePhotoAdapter.ViewHolder> {

    List<FotoConfig> fotoConfigs;
    private final int layout;
    private final OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FotoConfig fotoConfig, int position);
    }

    /**
     * The list is stored by reference, so later changes to it show up only after the owner calls
     * one of RecyclerView's notify methods.
     */
    public TakePhotoAdapter(List<FotoConfig> fotoConfigList, int rowLayout, OnItemClickListener listener) {
        fotoConfigs = fotoConfigList;
        layout = rowLayout;
        itemClickListener = listener;

    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        ViewHolder vh = new ViewHolder(view);

        parent.getContext();
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(fotoConfigs.get(position), itemClickListener);
    }

    @Override
    public int getItemCount() {
        return fotoConfigs.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDescripcion;
        ImageView ivObligatorio;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDescripcion = itemView.findViewById(R.id.add_photo_desc_row_descripcion);
            ivObligatorio = itemView.findViewById(R.id.add_photo_desc_row_obligatorio);
            cardView = itemView.findViewById(R.id.add_photo_desc_row_cv_boton);
        }

        /**
         * Rows are recycled, so every view state set here must be set on each bind, not only when
         * it differs from the layout default.
         */
        public void bind(final FotoConfig fotoConfig, final OnItemClickListener listener) {
            tvDescripcion.setText(fotoConfig.getExplicacion());
            // The marker is hidden first so that a recycled row that last showed a mandatory photo
            // does not keep its marker. getObligatoria is unboxed here; the JSON constructor never
            // leaves it null.
            ivObligatorio.setVisibility(View.GONE);
            if(fotoConfig.getObligatoria()) {
                ivObligatorio.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the click happens, not at bind time, so it
                    // follows later moves; it returns RecyclerView.NO_POSITION (-1) if the item
                    // was removed in the meantime.
                    listener.onItemClick(fotoConfig, getAdapterPosition());
                }
            });
        }
    }

    public static class FotoConfig implements Comparable<FotoConfig>, Serializable {

        Integer Orden ;
        String Explicacion;
        Boolean Obligatoria;
        Integer idCliente;

        /**
         * Keys missing from the JSON fall back to defaults: Orden 0, Explicacion empty,
         * Obligatoria false, IdCliente 0. A config with only "Explicacion" therefore sorts as
         * order 0 and is optional.
         */
        public FotoConfig(JSONObject fotoConfigJson) {
            this.Orden = fotoConfigJson.optInt("Orden", 0);
            this.Explicacion = fotoConfigJson.optString("Explicacion", "");
            this.Obligatoria = fotoConfigJson.optBoolean("Obligatoria", false);
            this.idCliente = fotoConfigJson.optInt("IdCliente", 0);

        }

        public Integer getOrden() {
            return Orden;
        }

        public void setOrden(Integer orden) {
            Orden = orden;
        }

        public String getExplicacion() {
            return Explicacion;
        }

        public void setExplicacion(String explicacion) {
            Explicacion = explicacion;
        }

        public Boolean getObligatoria() {
            return Obligatoria;
        }

        public void setObligatoria(Boolean obligatoria) {
            Obligatoria = obligatoria;
        }

        public  Integer getIdCliente() {
            return idCliente;
        }

        public void setIdCliente(Integer idCliente) {
            this.idCliente = idCliente;
        }

        /**
         * Sorting is ascending by Orden; for example, 2 against 5 returns a negative value, so
         * order 2 comes first. A null Orden, which only setOrden(null) can produce, makes the pair
         * compare as equal.
         */
        @Override
        public int compareTo(@NonNull FotoConfig fotoConfig) {
            if (getOrden() != null && fotoConfig.getOrden() != null) {
                return getOrden().compareTo(fotoConfig.getOrden());
            }
            return 0; // Evita NullPointerException
        }
    }

}
