/*
 * Resends locally stored unsent messages, one at a time, on a background AsyncTask. Each pass
 * re-reads the unsent list for the current login, posts the first message to guardarMensaje and
 * waits 10 seconds. The loop ends when the list comes back empty, and the server reply decides
 * whether ManagerMensaje.updateMensaje runs for that message.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Mensaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes.ManagerMensaje;

import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingMessages extends AsyncTask<Void, Void, Void> {

    /**
     * Holds the last task started, so activateThread can avoid running two loops at once.
     */
    private static PendingMessages pendingMessages;
    private List<Mensaje> mensajes;
    Context context;

    public static void activateThread(Context context){

        // A task that is pending or finished is replaced by a new one, because an AsyncTask
        // instance cannot be executed twice.
        if( pendingMessages == null || pendingMessages.getStatus() != AsyncTask.Status.RUNNING  ) {
            pendingMessages = new PendingMessages(context);
            pendingMessages.execute();
        }
    }

    public PendingMessages(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            // The list is reloaded on each pass, so a message is sent again every 10 seconds for
            // as long as it comes first in the unsent list.
            while (weHaveMessages()) {
                if(mensajes!=null) serviceCall(mensajes.get(0));
                Thread.sleep(10000); // 10 seconds
            }
            cancel(true); // this stops the ASyncTask and enter onCancelled.
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean weHaveMessages(){
        mensajes = ManagerMensaje.obtenerMensajesSinEnviar(context, UNIApp.getLogin());
        return mensajes != null && mensajes.size() != 0;
    }

    private void serviceCall(Mensaje mensaje) {

        // A recipient such as "A - B" becomes "A". A value without " - " is kept as it is.
        String[]split = mensaje.getUsuarioDestinatario().split(" - ");
        if(split.length > 1){
            mensaje.setUsuarioDestinatario(split[0].trim());
        }

        JSONObject data = new JSONObject();
        try {
            Gson gson = new Gson();
            data.put("mensaje", new JSONObject(gson.toJson(mensaje)));
        } catch (Exception e) {  }

        JSONReq req = new JSONReq(RequestUtils.makeUrl("guardarMensaje"), data, response -> {
            try {
                // Only a reply whose "d" is true updates the local record. A false reply or an
                // error leaves the message for the next pass.
                if (response.getBoolean("d")) {
                    ManagerMensaje.updateMensaje(context, mensaje);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }, error -> Log.d("Error Servicio", "Error en el servidor \n" + error.getMessage()));
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }
}
