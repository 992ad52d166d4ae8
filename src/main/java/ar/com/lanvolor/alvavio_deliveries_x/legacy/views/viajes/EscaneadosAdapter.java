/*
 * Lists scanned codes as plain strings, one per row, each with a delete button. A delete asks for
 * confirmation in a Material dialog; cancelling dismisses it with no change. Confirming removes
 * the string from the list held by the adapter. That is the same list object the constructor
 * received, so the caller's list shrinks too.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class EscaneadosAdapter extends RecyclerView.Adapter<EscaneadosAdapter.ViewHolder> {

    private Context context;
    private List<String> mItems;

    public EscaneadosAdapter(Context context, List<String> mItems) {
        this.context = context;
        this.mItems = mItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows show one string only, so the subtitle of the generic layout is hidden.
        holder.tvSubtitulo.setVisibility(View.GONE);
        holder.tvTitulo.setText(mItems.get(position));
        // The position is captured at bind time. The row range refresh after a delete rebinds
        // later rows, so their buttons capture updated indices.
        holder.btBorrar.setOnClickListener(view -> {
            removeAt(position);
        });
    }

    private void removeAt (int position) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(context.getResources().getString(R.string.txt_eliminar_item_title))
                .setMessage(context.getResources().getString(R.string.txt_eliminar_item_body))
                .setNegativeButton(R.string.cancelar, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton(R.string.eliminar, (dialogInterface, i) -> {
                    eliminarItem(position);
                })
                .show();
    }

    private void eliminarItem (int position) {
        mItems.remove(position);
        // notifyItemRemoved animates the removal. notifyItemRangeChanged then rebinds from that
        // position on, for example indices 1 onward after removing index 1 from a list of four.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mItems.size());
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitulo;
        private TextView tvSubtitulo;
        private ImageButton btBorrar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitulo = itemView.findViewById(R.id.generic_item_tv_titulo);
            tvSubtitulo = itemView.findViewById(R.id.generic_item_tv_detalle);
            btBorrar = itemView.findViewById(R.id.generic_item_bt_borrar);
        }
    }
}
