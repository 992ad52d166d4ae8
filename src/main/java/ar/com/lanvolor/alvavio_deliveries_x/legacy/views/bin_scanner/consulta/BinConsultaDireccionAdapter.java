package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.consulta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Pedido;

import java.util.List;

/**
 * Read-only list of one resource's orders, one row each with reference, ID and address.
 */
public class BinConsultaDireccionAdapter extends RecyclerView.Adapter<BinConsultaDireccionAdapter.ViewHolder> {

    private final List<Pedido> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    BinConsultaDireccionAdapter(Context context, List<Pedido> data) {
        this.mInflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied. Later changes to it appear only after a
        // notify call.
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the visible views
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Pedido pedido = mData.get(position);

        // Row title, e.g. "ABC123 (ID: 45)".
        holder.myTextView.setText(pedido.getReferenciaExterna() + " (ID: " + pedido.getIdPedido() + ")");

        holder.myTextView2.setText(pedido.getDomicilio());

        holder.myImageView.setImageResource(R.drawable.acceso_ubicacion2);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        TextView myTextView2;
        ImageView myImageView;

        ViewHolder(View itemView) {
            super(itemView);

            myTextView = itemView.findViewById(R.id.generic_field);
            myTextView2 = itemView.findViewById(R.id.generic_field2);
            myImageView = itemView.findViewById(R.id.generic_imageview);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a layout is pending.
            // The listener receives it unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    Pedido getItem(int id) {
        // id is an adapter position. Values outside 0..size-1 throw IndexOutOfBoundsException.
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
