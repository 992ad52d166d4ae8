package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.GalleryItem;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final List<GalleryItem> imgs;
    private final int layout;
    private final OnItemClickListener itemClickListener;
    /**
     * When false no caption is ever shown.
     */
    private final boolean MostrarNombre;

    public GalleryAdapter(List<GalleryItem> imgs, int layout, boolean mostrarNombre, OnItemClickListener itemClickListener) {
        this.imgs = imgs;
        this.layout = layout;
        this.itemClickListener = itemClickListener;
        this.MostrarNombre = mostrarNombre;
    }

    public interface OnItemClickListener {
        void onItemClick(GalleryItem item, int position);
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.ViewHolder viewHolder, final int position) {
        GalleryItem img = imgs.get(position);

        viewHolder.bind(img, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, since all later items have shifted down by one.
     */
    public void deleteItem(int position) {
        this.imgs.remove(position);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView fotoDeGaleria;
        public TextView descripcion;

        public ViewHolder(View v) {
            super(v);
            fotoDeGaleria = v.findViewById(R.id.foto_de_galeria);
            descripcion = v.findViewById(R.id.imagenes_enviar_row_descripcion);
        }

        public void bind(final GalleryItem item, final OnItemClickListener itemClickListener) {

            // Both caches are off so a file rewritten at the same path is read again.
            Picasso.get()
                    .load("file://" + item.imageUri)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .centerCrop()
                    .fit()
                    .into(fotoDeGaleria);
            // descripcion is null when the layout lacks that id; such layouts get no caption.
            if(descripcion != null){
                int index = -1;
                if(item.imageName != null) {
                    index = item.imageName.lastIndexOf(".");
                }
                // The extension keeps the dot and is case sensitive: "foto.jpg" gives ".jpg" and
                // stays hidden, "nota.pdf" and "FOTO.JPG" are shown, and a name with no dot gives
                // "" and is shown.
                String extension = index >= 0 ? item.imageName.substring(index) : "";

                // Hidden first because a recycled view may still show an earlier item's caption.
                descripcion.setVisibility(View.GONE);
                if(item.imageName != null && !item.imageName.equals("") && MostrarNombre && !extension.equals(".jpg")) {
                    descripcion.setVisibility(View.VISIBLE);
                    descripcion.setText(item.imageName);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects later removals; it is
                    // RecyclerView.NO_POSITION if the row has left the adapter.
                    itemClickListener.onItemClick(item, getAdapterPosition());
                }
            });
        }
    }
}
