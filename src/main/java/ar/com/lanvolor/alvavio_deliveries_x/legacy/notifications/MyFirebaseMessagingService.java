/*
 * Receives Firebase push messages and turns each one into either an outgoing SMS or a status-bar
 * notification. onMessageReceived builds a fresh NotificationHandler and passes the notification
 * body, or an empty string when there is none, to sendNotificationMessage. That method routes on
 * the data map. A non-blank "numero_sms" sends an SMS, unless "fecha_creacion" is older than the
 * configured hour limit as measured by printDifference. Otherwise the keys "isMensaje",
 * "isNotificacion" or "title"/"text" decide how the notification is saved and titled, and which
 * activity it opens. Every posted notification takes its ID from the shared counter and is
 * followed by a group summary, while onNewToken hands new tokens to UNIApp.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceCustomParams;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes.ListadoMensajeUsuario;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes.ManagerMensaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.DetalleParadaActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Service para recibir mensajes de Firebase. Segun los datos recibidos envia un SMS
 * o crea la Notif a mano para poder asociarle una Activity de destino.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    //Identificador "autoincremental" para las notif
    private int counter = 0;
    private NotificationHandler notificationHandler; //Permite mostrar un titulo, mensaje, updetail etc.'


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("TAG", "onMessageReceived: Message Received");
        super.onMessageReceived(remoteMessage);


        // A new handler is built for each message, so its constructor runs createChannels on every
        // delivery. It must exist before sendNotificationMessage runs, because every notification
        // path uses it.
        notificationHandler = new NotificationHandler(this);

        //Si el mensaje no tiene payload (notificacion) se toman los parametros necesarios desde data
        if (remoteMessage.getNotification() == null) {
            // An empty body makes the later steps fall back to the "Contenido" data value wherever
            // they allow it.
            sendNotificationMessage("", remoteMessage);
        } else {
            sendNotificationMessage(remoteMessage.getNotification().getBody(), remoteMessage);
        }

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        UNIApp.setTokenDisp(token);
    }

    /**
     * Returns the gap from startDate to endDate in whole hours, rounding up when at least one
     * leftover minute remains; leftover seconds alone never round up. Example: 1 day 2 h 30 min
     * gives days=1, hours=2, minutes=30, so 2+1=3 and 3+24=27, while 5 h 0 min 50 s returns 5. If
     * endDate precedes startDate, every part is zero or negative, no rounding applies and the
     * result is at most zero.
     */
    public long printDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        // The breakdown goes only to standard output, and the returned value does not use the
        // seconds.
        System.out.print(elapsedDays + " days, ");
        System.out.print(elapsedHours + " hours, ");
        System.out.print(elapsedMinutes + " minutes, ");
        System.out.print(elapsedSeconds + " seconds.\n");

        if (elapsedMinutes > 0) elapsedHours = elapsedHours + 1;

        return elapsedHours + (24 * elapsedDays);
    }

    /**
     * Routes one message by its data map. The SMS path wins whenever "numero_sms" is non-blank;
     * any other message falls to the notification branches, tried in the order isMensaje,
     * isNotificacion, title plus text, then any non-empty content.
     */
    private void sendNotificationMessage(String messageBody, RemoteMessage remoteMessage) {
        Map<String, String> params = remoteMessage.getData();
        //Si el mensaje tiene Nro de Tel entonces lo manda por SMS.
        if (params.get("numero_sms") != null && !params.get("numero_sms").trim().equals("")) {

            // The SMS text is the notification body, or "Contenido" when the body is null or
            // empty; a missing "Contenido" gives null.
            if (messageBody == null || messageBody.equals("")) {
                messageBody = params.get("Contenido");
            }

            Log.d("TAG", "onMessageReceived: Sending SMS Broadcast");
            String idNotificacion = "";

            // A blank or missing ID is passed on as an empty string.
            if (params.get("idNotificacion") != null && !params.get("idNotificacion").trim().equals("")) {
                idNotificacion = params.get("idNotificacion");
            }

            //VALIDUEMOS SI LA FECHA DEL MENSAJE NO SUPERO EL TIMEOUT SINO NO MANDAMOS EL SMS.
            if (params.get("fecha_creacion") != null && !params.get("fecha_creacion").trim().equals("")) {
                // The pattern has no zone field, so parse reads only the leading date and time and
                // ignores the appended " GMT+0000". The UTC zone set on the formatter is what
                // makes "fecha_creacion" read as UTC.
                TimeZone utc = TimeZone.getTimeZone("UTC");
                String Fecha = params.get("fecha_creacion").concat(" GMT+0000");

                if (Fecha != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    sdf.setTimeZone(utc);


                    Date d = null;
                    try {
                        d = sdf.parse(Fecha);
                        if (d != null) {
                            // The value 9999 stays in force only if the stored "HoursTimeOutSMS"
                            // value is not an integer; an absent setting gives the default "24".
                            // The SMS is dropped only when the rounded-up age is strictly greater
                            // than the limit: with 24 h, an age of 24 h 0 min 40 s returns 24 and
                            // is still sent, while 24 h 1 min returns 25 and is dropped.
                            int horas = 9999;

                            try {
                                //OBTENER HORAS TIMEOUT DESDE PARAM
                                horas = Integer.parseInt(SharedPreferenceCustomParams.getCustomStringParam(UNIApp.getAppContext(), "HoursTimeOutSMS", "24"));
                            } catch (Exception ex) {

                            }

                            if (printDifference(d, Utils.getUTCDateTime()) > horas)
                                return;
                        }
                    } catch (ParseException e) {
                        // An unparsable date only logs the stack trace, and the SMS is still sent
                        // below.
                        e.printStackTrace();
                    }
                }
            }


            Utils.sendSMSFromMessenger(this, params.get("numero_sms"), messageBody, idNotificacion);

        }
        //Si es mensaje, mostrar en al barra de notificacion
        else {
            // contenido is the body when it is non-empty. For a null or empty body it becomes
            // "Contenido" only when "isMensaje" is present; otherwise it stays the empty or null
            // body, so such a message can only reach the title/text branch.
            Log.d("TAG", "onMessageReceived: Show Notification");

            //Obtengo el titulo y mensaje del objeto

            String contenido = (messageBody == null || messageBody.equals("")) ? (params.containsKey("isMensaje")) ? params.get("Contenido") : messageBody : messageBody;

            //Si es mensaje entonces al picar en la notificación
            //Llevará a una activity

            if (!TextUtils.isEmpty(contenido) && params.containsKey("isMensaje")) {

                // The message is saved through ManagerMensaje before its notification is shown.
                ManagerMensaje.guardarMensaje(getApplicationContext(), params);

                Parada parada = Utils.getParadaFromMessage(contenido);

                Intent intent;
                // Content that Utils.getParadaFromMessage maps to a Parada opens
                // DetalleParadaActivity; any other content opens the message list.
                if (parada == null)
                    intent = new Intent(this, ListadoMensajeUsuario.class);
                else
                    intent = new Intent(this, DetalleParadaActivity.class);

                // The extra is added even when parada is null.
                intent.putExtra("Parada", parada);

                // A millisecond-based request code, truncated to int, keeps each message's
                // PendingIntent separate. Without it, FLAG_UPDATE_CURRENT would overwrite the
                // Parada extra of a notification still on screen.
                int requestCode = (int) System.currentTimeMillis();
                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE exists only from API 23, so older versions get
                // FLAG_UPDATE_CURRENT alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                Notification.Builder notification = notificationHandler.createNotification(params.get("UsuarioEnvio"), contenido, true, remoteMessage, pendingIntent);
                // counter starts at 0 for each service instance, so the first notification gets ID
                // 1 and later ones stack under new IDs instead of replacing earlier ones.
                notificationHandler.getManager().notify(++counter, notification.build());

                // The summary is posted again after each notification so the grouped entries
                // collapse under it.
                notificationHandler.publishNotificationSumaryGroup(true);

            } else if (!TextUtils.isEmpty(contenido) && params.containsKey("isNotificacion")) {
                ManagerMensaje.guardarMensaje(getApplicationContext(), params);

                Intent intent = new Intent(this, ListadoMensajeUsuario.class);
                // This path uses the fixed request code 1 with no extras, so all such
                // notifications share one PendingIntent that opens the message list.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_IMMUTABLE);

                Notification.Builder notification = notificationHandler.createNotification(params.get("UsuarioEnvio"), contenido, true, remoteMessage, pendingIntent);
                notificationHandler.getManager().notify(++counter, notification.build());

                notificationHandler.publishNotificationSumaryGroup(true);
            }//Mensajes con titulo y texto en data
            else if (params.containsKey("text") && params.containsKey("title")) {

                //Obtengo el titulo y mensaje del objeto

                String titulo = (params.get("title").isEmpty()) ? "ALVAVIO X" : params.get("title");
                // A blank title or text falls back to "ALVAVIO X" or "-". Both values come only
                // from data, never from the notification body.
                String texto = (params.get("text").isEmpty()) ? "-" : params.get("text");
                showNotification(titulo, texto, remoteMessage);

            } else if (!TextUtils.isEmpty(contenido)) {
                // Last case: any other non-empty content is shown under the title "ALVAVIO X".
                showNotification("ALVAVIO X", contenido, remoteMessage);

            }
        }
    }

    /**
     * Posts a notification with no content intent under the next counter ID, then refreshes the
     * group summary.
     */
    private void showNotification(String title, String body, RemoteMessage remoteMessage) {
        Notification.Builder notification = notificationHandler.createNotification(title, body, true, remoteMessage);
        notificationHandler.getManager().notify(++counter, notification.build());

        notificationHandler.publishNotificationSumaryGroup(true);
    }


}
