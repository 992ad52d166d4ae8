/*
 * RecyclerView adapter for a list of messages. It shows each message's other participant and text,
 * and forwards taps to a listener set through setClickListener. On long press it asks to delete
 * the notifications exchanged with that participant. A tap stores the row's adapter position in
 * the shared position field before calling the listener, which lets the listener read the tapped
 * message through getMensaje.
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

public class NotificacionAdapter extends RecyclerView.Adapter<NotificacionAdapter.ViewHolderMensaje> {

    private final List<Mensaje> mItems;
    private final LayoutInflater inflater;
    private View.OnClickListener mClickListener;
    /**
     * Index of the last tapped row, 0 until the first tap; set by the view holder and read by
     * getMensaje.
     */
    protected int position;

    NotificacionAdapter(Activity context, List<Mensaje> items) {
        mItems = items;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    void setClickListener(View.OnClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public ViewHolderMensaje onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row with a null root; RecyclerView attaches the returned view itself.
        View v = inflater.inflate(R.layout.mensaje_row, null);
        return new ViewHolderMensaje(v);
    }

    @Override
    public void onBindViewHolder(ViewHolderMensaje holder, int position) {
        holder.asignarDatos(mItems.get(position));
        Mensaje mensaje = mItems.get(position);
        // Partner example: with login ana, a message from ana to bob gives bob, and one from bob
        // to ana also gives bob. On confirm, every message bob sent is deleted, then a second
        // delete runs on the recipient column. mItems is not touched, so the row remains until the
        // list is rebuilt.
        String usureceptor = (mensaje.getUsuarioDestinatario().equals(UNIApp.getLogin())) ? mensaje.getUsuarioEnvio() : mensaje.getUsuarioDestinatario();
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(v.getContext())
                        .setMessage("¿Desea eliminar las notificaciones?")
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
            // Chooses the displayed name by testing the sender against the login, the inverse of
            // the test used for deletion; both pick the partner when the login is one of the two
            // sides.
            String usureceptor = (mensaje.getUsuarioEnvio().equals(UNIApp.getLogin())) ? mensaje.getUsuarioDestinatario() : mensaje.getUsuarioEnvio();
            usu.setText(usureceptor);
            men.setText(mensaje.getContenido());

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Must run before the listener call, because the listener reads the message back
            // through getMensaje and this position.
            position = getAdapterPosition();

            if (mClickListener != null) {
                mClickListener.onClick(v);
            }
        }
    }

}
