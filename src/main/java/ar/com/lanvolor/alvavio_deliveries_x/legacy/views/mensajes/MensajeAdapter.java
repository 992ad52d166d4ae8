/*
 * RecyclerView adapter that shows, for each message, the other participant's name and the text. A
 * tap is forwarded to a listener set by the host activity, and a long press offers to delete the
 * conversation with that participant. Taps and getMensaje share the position field: the row's
 * click handler stores its adapter position there before calling the listener, so the listener can
 * fetch the tapped message through getMensaje.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Mensaje;

import java.util.List;

public class MensajeAdapter extends RecyclerView.Adapter<MensajeAdapter.ViewHolderMensaje> {

    private final List<Mensaje> mItems;
    private final LayoutInflater inflater;
    private View.OnClickListener mClickListener;
    /**
     * Index of the last tapped row, written by ViewHolderMensaje.onClick and read by getMensaje;
     * it stays 0 before any tap.
     */
    protected int position;

    MensajeAdapter(Activity context, List<Mensaje> items) {
        mItems = items;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    void setClickListener(View.OnClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public ViewHolderMensaje onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and false, so the row gets the parent's layout params without
        // being attached here; RecyclerView attaches it.
        View v = inflater.inflate(R.layout.mensaje_row, parent, false);
        return new ViewHolderMensaje(v);
    }

    @Override
    public void onBindViewHolder(ViewHolderMensaje holder, int position) {
        holder.asignarDatos(mItems.get(position));
        Mensaje mensaje = mItems.get(position);
        // The partner is the sender when the login is the recipient, otherwise the recipient, and
        // the long-press deletion targets that user. Deleting does not change mItems, so the row
        // stays until the host activity rebuilds the list on its next refresh.
        String usureceptor = (mensaje.getUsuarioDestinatario().equals(UNIApp.getLogin())) ? mensaje.getUsuarioEnvio() : mensaje.getUsuarioDestinatario();
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(v.getContext())
                        .setMessage("¿Desea eliminar los mensajes?")
                        .setPositiveButton("Aceptar", (dialog, which) -> ManagerMensaje.eliminarMensajeDeUsuario(v.getContext(),usureceptor))
                        .setNegativeButton("Cancelar", (dialog, which) -> {
                        })
                        .show();

                return true;
            }
        });
    }

    public Mensaje getMensaje() {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolderMensaje extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView usu;
        TextView men;

        ViewHolderMensaje(View itemView) {
            super(itemView);
            this.usu = (TextView) itemView.findViewById(R.id.mensaje_list_row_usuario);
            this.men = (TextView) itemView.findViewById(R.id.mensaje_list_row_mensaje);
        }

        void asignarDatos(Mensaje mensaje) {
            // Shows the sender, unless the login sent the message, in which case it shows the
            // recipient.
            String usureceptor = (mensaje.getUsuarioEnvio().equals(UNIApp.getLogin())) ? mensaje.getUsuarioDestinatario() : mensaje.getUsuarioEnvio();
            usu.setText(usureceptor);
            men.setText(mensaje.getContenido());

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            position = getAdapterPosition();

            if (mClickListener != null) {
                mClickListener.onClick(v);
            }
        }
    }

}
