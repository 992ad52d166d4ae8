/*
 * Shows one row per conversation, each holding the newest stored message, and opens the chat
 * screen with the other participant when a row is tapped. On creation it also runs an FCM token
 * sync and tints an online indicator by the result. A Handler loop rebuilds the list from the
 * local database every 10 seconds. onPause, onStop and onDestroy remove the pending callback, and
 * onResume posts it again after 5 seconds.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Mensaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications.FCMTokenSync;

import java.util.List;

public class ListadoMensajeUsuario extends Activity {

    public MensajeAdapter mAdapter;
    Runnable runnable;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_generico);

        View viewOnline = findViewById(R.id.viewOnline);
        // The indicator's background drawable is tinted in place: lime when the sync callback
        // reports success, yellow when it reports an error.
        Drawable background = viewOnline.getBackground();
        FCMTokenSync fcmTokenSync = new FCMTokenSync(this);
        fcmTokenSync.tokenSync(
                (response) -> {
                    background.setTint(getResources().getColor(R.color.colorLime_x));
                },
                (error) -> {
                    background.setTint(getResources().getColor(R.color.colorYellow_x));
                }
        );

        List<Mensaje> mensajesUsuario = obtenerMensajesDB();
        obtenerMensajes(mensajesUsuario);
        handler = new Handler();
        // The runnable reposts itself after each refresh, so one post keeps the 10-second loop
        // going until removeCallbacks is called.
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
     * A new adapter is built on every refresh. mAdapter is reassigned before swapAdapter, so the
     * click listener always reads the adapter that is currently attached. The layout manager is
     * only set on the first call.
     */
    private void obtenerMensajes(List<Mensaje> listaMensajes) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerlist_generica);
        mAdapter = new MensajeAdapter(ListadoMensajeUsuario.this, listaMensajes);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(ListadoMensajeUsuario.this));
        }
        mAdapter.setClickListener(onClickMensaje);
        recyclerView.swapAdapter(mAdapter, false);
    }

    /**
     * This is a field initializer, so it exists before onCreate calls obtenerMensajes. The adapter
     * stores the tapped row's position before invoking this listener, and getMensaje reads that
     * position. The partner is whichever side is not the login: with ana logged in, a message from
     * bob to ana opens the chat with bob.
     */
    private final View.OnClickListener onClickMensaje = new View.OnClickListener() {
        public void onClick(View v) {
            Mensaje mensaje = mAdapter.getMensaje();
            Intent intent = new Intent(ListadoMensajeUsuario.this, MensajeUsuario.class);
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
