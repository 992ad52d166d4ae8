/*
 * Lists the logged-in user's conversations as one row per partner. It uses MensajeAdapter and the
 * same ManagerMensaje query as the message list, and opens MensajeUsuario with the other
 * participant on tap. A Handler loop reloads the list from the database every 10 seconds. The
 * pending callback is removed on pause, stop and destroy, and reposted with a 5-second delay on
 * resume.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Mensaje;

import java.util.List;

public class ListadoNotificacionesUsuario extends Activity {

    public MensajeAdapter mAdapter;
    Runnable runnable;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_generico);

        List<Mensaje> mensajesUsuario = obtenerMensajesDB();
        obtenerMensajes(mensajesUsuario);
        handler = new Handler();
        // Reposts itself after each reload, so the loop keeps running until removeCallbacks is
        // called.
        runnable = new Runnable() {
            @Override
            public void run() {
                obtenerMensajes(obtenerMensajesDB());
                handler.postDelayed(this, 10000);
            }
        };
        handler.postDelayed(runnable, 10000);


    }

    List<Mensaje> obtenerMensajesDB(){
        return ManagerMensaje.obtenerUltimoMensajeUsuarioUsuario(getApplicationContext(), UNIApp.getLogin());
    }

    /**
     * Replaces the adapter wholesale each time. swapAdapter with false keeps the existing item
     * views for reuse by the new adapter. The layout manager is created only when absent, so
     * repeated refreshes do not reset it.
     */
    private void obtenerMensajes(List<Mensaje> listaMensajes) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerlist_generica);
        mAdapter = new MensajeAdapter(ListadoNotificacionesUsuario.this, listaMensajes);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(ListadoNotificacionesUsuario.this));
        }
        mAdapter.setClickListener(onClickMensaje);
        recyclerView.swapAdapter(mAdapter, false);
    }



    private final View.OnClickListener onClickMensaje = new View.OnClickListener() {
        public void onClick(View v) {
            Mensaje mensaje = mAdapter.getMensaje();
            Intent intent = new Intent(ListadoNotificacionesUsuario.this, MensajeUsuario.class);
            // Picks the participant who is not the current login, so the chat opens with the other
            // side whichever direction the newest message went.
            String usu = (mensaje.getUsuarioDestinatario().equals(UNIApp.getLogin())) ? mensaje.getUsuarioEnvio() : mensaje.getUsuarioDestinatario();
            intent.putExtra("usuario", usu);
            startActivity(intent);
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        int delay = 5000;
        handler.postDelayed(runnable, delay);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(runnable);
        super.onStop();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
