/*
 * Chat screen for the conversation between the current login and the user passed in the usuario
 * extra. It reloads the whole thread from the local database into the ChatView on creation, then
 * every 5 seconds while visible. A sent message is stored locally with Enviado false, and then
 * PendingMessages.activateThread is called. Menu selection is delegated to MenuHelper, with the
 * refresh item hidden.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Mensaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.PendingMessages;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;

import co.intentservice.chatui.ChatView;
import co.intentservice.chatui.models.ChatMessage;

import java.util.List;

import org.joda.time.DateTime;

public class MensajeUsuario extends Activity {

    ChatView chatView ;
    Handler handler;
    Runnable runnable ;
    String usuDestinatario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensajes);

        chatView = (ChatView) findViewById(R.id.chat_view_test);
        // The partner's name is read once here and reused by every reload and every sent message.
        usuDestinatario = getIntent().getStringExtra("usuario");
        loadMessages(chatView, usuDestinatario);

        chatView.setOnSentMessageListener(chatMessage -> {

            //SE SETEA USUARIO + CONTENIDO MENSAJE
            Mensaje nuevoMensaje = new Mensaje();
            // Outgoing messages get priority 1 and Enviado false; the false flag is what
            // obtenerMensajesSinEnviar filters on.
            nuevoMensaje.setPrioridad(1);
            nuevoMensaje.setContenido(chatMessage.getMessage());
            nuevoMensaje.setUsuarioDestinatario(usuDestinatario);
            nuevoMensaje.setUsuarioEnvio(UNIApp.getLogin());
            nuevoMensaje.setEnviado(false);
            nuevoMensaje.setFechaHoraCreacion(new DateTime());

            ManagerMensaje.guardarMensaje(getApplicationContext(),nuevoMensaje);

            // Runs after guardarMensaje has returned, so the message is already in the database
            // when activateThread is called.
            PendingMessages.activateThread(getApplicationContext());

            return true;
        });


        handler = new Handler();
        // Reposts itself after each reload to keep a 5-second cycle until removeCallbacks is
        // called.
        runnable = new Runnable() {
            @Override
            public void run() {
                loadMessages(chatView, usuDestinatario);
            handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);

    }

    /**
     * Clears the view first and then adds every message in id order, so each call redraws the full
     * thread; if the query fails, the view stays empty. Messages sent by the login become SENT
     * bubbles and all others RECEIVED, each timestamped with its creation time in milliseconds.
     */
    private void loadMessages(ChatView chatView, String usuDestinatario) {

        chatView.clearMessages();

        List<Mensaje> mensajes = ManagerMensaje.obtenerMensajesDeUsuario(getApplicationContext(), UNIApp.getLogin(), usuDestinatario);
        if(mensajes == null) return;

        for (Mensaje m: mensajes) {
            chatView.addMessage(new ChatMessage(m.getContenido(), m.getFechaHoraCreacion().getMillis(),
                    m.getUsuarioEnvio().equals(UNIApp.getLogin()) ? ChatMessage.Type.SENT : ChatMessage.Type.RECEIVED));
        }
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
    protected void onResume() {
        int delay = 5000;
        handler.postDelayed(runnable, delay);
        super.onResume();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared action-bar menu but hides its refresh entry; the thread is reloaded by
        // the timer instead.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        MenuItem actionBarRefresh = menu.findItem(R.id.action_bar_refresh);
        actionBarRefresh.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return MenuHelper.handleOnItemSelected(menuItem, this);
    }
}
