package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;

import java.io.File;
import java.util.List;

public class ImagenesListAdapter extends RecyclerView.Adapter<ImagenesListAdapter.MyViewHolder> {

    private Context context;

    /**
     * Kept by reference; a null list shows as empty through getItemCount.
     */
    private List<Imagen> mItems;

    public ImagenesListAdapter(Context context, List<Imagen> list) {
        this.mItems = list;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDescripcion;
        private TextView tvPeso;
        private ImageView ivFoto;
        private ImageButton btAbrir;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvDescripcion = itemView.findViewById(R.id.archivo_paradas_tv_descripcion);
            tvPeso = itemView.findViewById(R.id.archivo_paradas_tv_peso);
            ivFoto = itemView.findViewById(R.id.archivo_paradas_iv_foto);
            btAbrir = itemView.findViewById(R.id.archivo_paradas_bt_descargar);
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
        holder.btAbrir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < 0) return;
                // The path is read at click time, so the file opened is whatever sits at that
                // index then.
                OpenFile(new File(mItems.get(position).getPath()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    private void OpenFile(File objFile) {

        if (objFile == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Content URI for Android N and up. When no viewer exists, a chooser is shown instead.
            Uri pathFile = FileProvider.getUriForFile(context, "ar.com.lanvolor.alvavio_deliveries_x", objFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(pathFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException exc) {
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.txt_abrir_con)));
            }
        }
        else {
            // Spaces become underscores first because getFileExtensionFromUrl returns an empty
            // string for names with characters it does not accept; "Informe Final.PDF" yields
            // "PDF".
            String extension = MimeTypeMap.getFileExtensionFromUrl(objFile.getName().replace(' ', '_'));
            String mimetype = "";

            if (extension.toUpperCase().equals("PDF")) {
                mimetype = "application/pdf";
            } else if (extension.toUpperCase().equals("JPG")) {
                mimetype = "image/*";
            } else {
                mimetype = "*/*";
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(objFile), mimetype);
            // NO_HISTORY keeps the viewer out of the back stack after the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                context.startActivity(intent);
            } catch (Exception exc) {
                Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.txt_abrir_con));
                context.startActivity(chooser);
            }
        }

    }

}
