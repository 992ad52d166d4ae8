/*
 * Pages through a trip's CustomDetail list in a RecyclerView, one page per item. A page whose
 * first field carries the tag "_QR_CODE_" gets the QR layout: a generated QR image, a title and a
 * share button for the QR text. Other pages use the info layout, filled by the page's own
 * PrintDetail. getItemViewType returns 6002 or 6001, so the QR and info layouts are recycled
 * separately. Every page must hold at least one field, since the type check reads index 0.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CustomDetail;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.util.List;

public class DetalleViajesPageViewAdapter extends RecyclerView.Adapter<DetalleViajesPageViewAdapter.MyViewHolder> {

    private final Context context;
    private final Activity activity;
    private final List<CustomDetail> paginas;
    
    public DetalleViajesPageViewAdapter(Context context, Activity activity, List<CustomDetail> list) {
        this.context = context;
        this.activity = activity;
        this.paginas = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 6002 is the type getItemViewType returns for QR pages; any other type inflates the info
        // layout.
        if (viewType == 6002) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.content_detalle_viaje_viajes_page_qr, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.content_detalle_viajes_page_info, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        if (isQR(position)) {
            // The QR text is the value (second) of the page's first field pair.
            Pair<String, String> pair = paginas.get(position).getFieldsData().get(0);
            String sQR = pair.second;
            Utils.generaQR(this.activity, sQR, holder.imQR, holder.progressBar );
           
            holder.titulo.setText(paginas.get(position).getTitle());
            // The listener is reattached on each bind, so a recycled holder shares the text of the
            // page it now shows.
            holder.btShare.setOnClickListener(v -> {
                shareQR(sQR);
            });
        } else {
            // The page writes its own title and fills the name and value columns.
            paginas.get(position).PrintDetail(holder.titulo, holder.nombres, holder.valores);
        }
    }

    @Override
    public int getItemCount() {
        return paginas != null ? paginas.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView titulo;
        private final LinearLayout nombres;
        private final LinearLayout valores;
        /**
         * Used only when binding QR pages.
         */
        private final ImageButton btShare;
        private final ImageView imQR;
        private final ProgressBar progressBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titulo = itemView.findViewById(R.id.content_detalle_page_info_title);
            this.nombres = itemView.findViewById(R.id.content_detalle_page_info_field_names);
            this.valores = itemView.findViewById(R.id.content_detalle_page_info_field_values);
            this.btShare = itemView.findViewById(R.id.content_detalle_page_info_bt_share);
            this.imQR = itemView.findViewById(R.id.content_detalle_page_info_iv_qr);
            this.progressBar = itemView.findViewById(R.id.content_detalle_page_info_pb_qr);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isQR(position) ? 6002 : 6001;
    }

    private boolean isQR(int position) {

        // The tag comparison is exact and case-sensitive.
        Pair<String, String> pair = paginas.get(position).getFieldsData().get(0);
        String tag = pair.first;
        return tag.equals("_QR_CODE_");
    }

    /**
     * Shares the page's QR text as plain text. An empty value sends nothing.
     */
    private void shareQR (String sQR) {
        if (sQR.equals("")) {
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sQR);
        sendIntent.setType("text/plain");

        // A null title still brings up the system chooser, so the user picks the target app each
        // time.
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        context.startActivity(shareIntent);
    }
}
