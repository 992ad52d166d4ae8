/*
 * Lists attached files as rows with description, classification text, an optional thumbnail and a
 * button that opens the file in another app. onBindViewHolder fills the text, wires the button to
 * OpenFile for that row's path and, with photos enabled, loads the file itself for jpg or a
 * placeholder otherwise. startIntent launches from the activity when one was given, else from the
 * context, and shows an error toast when no app handles the intent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagenesGridAdapter extends RecyclerView.Adapter<ImagenesGridAdapter.MyViewHolder> {

    private List<Imagen> mItems;
    private Context context;
    private Activity activity;
    private Boolean isPhotoEnabled;

    /**
     * This form leaves activity null, so every launch goes through the context; photos are
     * enabled.
     */
    public ImagenesGridAdapter(Context context, List<Imagen> list) {
        isPhotoEnabled = true;
        this.mItems = list;
        this.context = context;
    }

    /**
     * isPhotoEnabled is unboxed in onBindViewHolder, so a null here makes binding throw.
     */
    public ImagenesGridAdapter(Context context, List<Imagen> list, Boolean isPhotoEnabled, Activity activity) {
        this.mItems = list;
        this.context = context;
        this.isPhotoEnabled = isPhotoEnabled;
        this.activity = activity;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDescripcion;
        private final TextView tvPeso;
        private final ImageView ivFoto;
        private final ImageButton btAbrir;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvDescripcion = itemView.findViewById(R.id.archivo_paradas_tv_descripcion);
            tvPeso = itemView.findViewById(R.id.archivo_paradas_tv_peso);
            ivFoto = itemView.findViewById(R.id.archivo_paradas_iv_foto);
            btAbrir = itemView.findViewById(R.id.archivo_paradas_bt_descargar);
        }

        void setPhotoVisibility(Boolean visible) {
            ivFoto.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archivos, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tvDescripcion.setText(mItems.get(position).getDescripcion());
        holder.tvPeso.setText(mItems.get(position).getClasificacion());
        // The listener keeps the position as bound and reads the path at that index when clicked.
        holder.btAbrir.setOnClickListener(v -> {
            if (position < 0)
                return;

            OpenFile(new File(mItems.get(position).getPath()));
        });

        if (isPhotoEnabled) {
            holder.setPhotoVisibility(true);
            // Lower-cased so "JPG" matches too; getFileExtensionFromUrl returns "" for names it
            // does not accept, such as ones with spaces, and those get the placeholder.
            String extension = MimeTypeMap.getFileExtensionFromUrl(mItems.get(position).getPath()).toLowerCase();
            if (!extension.equals("jpg")) {
                Picasso.get()
                        .load(R.drawable.bg_geometric)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .centerCrop()
                        .fit()
                        .into(holder.ivFoto);
                // Returning here keeps a non-jpg path from ever being handed to Picasso as an
                // image.
                return;
            }

            // Caching is off so a file rewritten at the same path shows its new content.
            Picasso.get()
                    .load("file://" + mItems.get(position).getPath())
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .centerCrop()
                    .fit()
                    .into(holder.ivFoto);
        }
    }

    @Override
    public int getItemCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    /**
     * Replaces rather than appends: the adapter now holds a fresh copy, so later changes to the
     * passed list no longer reach it.
     */
    public void addItems(List<Imagen> items) {
        mItems = new ArrayList<>();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    private void OpenFile(File objFile) {
        if (objFile == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri pathFile = FileProvider.getUriForFile(context, "ar.com.lanvolor.alvavio_deliveries_x", objFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(pathFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startIntent(intent);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(objFile.getName().replace(' ', '_'));
            String mimetype = Utils.getMimeType(objFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(objFile), mimetype);
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startIntent(intent);
            } catch (Exception exc) {
                Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.txt_abrir_con));
                startIntent(chooser);
            }
        }
    }

    private void startIntent(Intent intent) {
        try {
            if (activity != null) {
                activity.startActivity(intent);
                return;
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.error_al_procesar), Toast.LENGTH_SHORT).show();
        }
    }

}
