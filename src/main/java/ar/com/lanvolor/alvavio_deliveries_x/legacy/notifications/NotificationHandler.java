/*
 * Wraps a Context to build and post notifications that all belong to one group. The constructor
 * registers a high-importance and a low-importance channel on Android 8.0 (O) and later. The
 * createNotification overloads then pick the channel from the priority flag on those versions, or
 * build channel-less notifications on older ones. They can attach a PendingIntent as the content
 * intent and, on O and later, as a "Ver detalles" action. Callers post the returned builder
 * themselves through getManager and then call publishNotificationSumaryGroup. The small icon comes
 * from the shared icon field; only the int overload sets it, and later builds on the same instance
 * keep it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.os.Build;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationHandler extends ContextWrapper {
    //Priority
    final String CHANNEL_HIGH_NAME = "HIGH CHANNEL";
    final String CHANNEL_LOW_NAME = "LOW CHANNEL";
    /**
     * The channel IDs are public so other code can build notifications on these channels.
     */
    public final static String CHANNEL_HIGH_ID = "1";
    public final static String CHANNEL_LOW_ID = "2";
    private final String SUMARY_GROUP_NAME = "GROUPING_NOTIFICATION";
    /**
     * The summary always uses this fixed ID, so each publish replaces the previous summary instead
     * of stacking a new one.
     */
    final int SUMARY_GROUP_ID = 1001;
    private NotificationManager manager; //Maneja las notificaciones
    /**
     * Any non-positive value, including this -1, selects the default stat_notify_chat icon.
     */
    private int icon = -1;

    /**
     * Channels are registered at construction, so they exist before any builder from this instance
     * is posted.
     */
    public NotificationHandler(Context base) {
        super(base);

        createChannels();
    }

    /**
     * Fetched on first use and cached for the life of this instance.
     */
    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return manager;
    }

    private void createChannels() {
        // Channels exist only from API 26. Registering an existing channel ID again does not
        // change its importance, lights, vibration or sound, so edits to these settings do not
        // reach channels already created on a device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Alta Prioridad
            NotificationChannel highChannel = new NotificationChannel(CHANNEL_HIGH_ID, CHANNEL_HIGH_NAME, NotificationManager.IMPORTANCE_HIGH);
            highChannel.enableLights(true); //Habilitamos luz parpadeante
            highChannel.setLightColor(Color.YELLOW);//Seteamos colores
            highChannel.setShowBadge(true); // numero en la parte superior del icono de app
            highChannel.enableVibration(true); //Vibración
            // Android reads the pattern as alternating off and on durations in milliseconds,
            // starting with the delay before the first vibration.
            highChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});//Patron de vibracion
            highChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Uses the device's default alarm tone instead of the notification tone.
            highChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),null); //Ringtone

            //Baja prioridad
            NotificationChannel lowChannel = new NotificationChannel(CHANNEL_LOW_ID, CHANNEL_LOW_NAME, NotificationManager.IMPORTANCE_LOW);
            // The low channel keeps the defaults except for private lock-screen visibility, which
            // hides its content on a secure lock screen.
            lowChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);


            //Seteamos los canales
            getManager().createNotificationChannel(highChannel);
            getManager().createNotificationChannel(lowChannel);
        }
    }

    public Notification.Builder createNotification(String title, String body, boolean highPriority, RemoteMessage remoteMessage) {
        //Segun la version seleccionaremos diferentes metodos

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The priority flag only has an effect on O and later; older devices ignore it.
            return (highPriority) ? createNotificationWithChannel(title, body, CHANNEL_HIGH_ID, remoteMessage) :
                    createNotificationWithChannel(title, body, CHANNEL_LOW_ID, remoteMessage);
        } else {
            return createNotificationWithoutChannel(title,body,remoteMessage);
        }
    }

    public Notification.Builder createNotification(String title, String body, boolean highPriority, RemoteMessage remoteMessage, int showIcon) {
        // The icon stays set on this handler, so later calls to the other overloads also use it.
        icon = showIcon;
        //Segun la version seleccionaremos diferentes metodos

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return (highPriority) ? createNotificationWithChannel(title, body, CHANNEL_HIGH_ID, remoteMessage) :
                    createNotificationWithChannel(title, body, CHANNEL_LOW_ID, remoteMessage);
        } else {
            return createNotificationWithoutChannel(title,body,remoteMessage);
        }
    }

    public Notification.Builder createNotification(String title, String body, boolean highPriority, RemoteMessage remoteMessage, PendingIntent intent) {
        //Segun la version seleccionaremos diferentes metodos

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return (highPriority) ? createNotificationWithChannel(title, body, CHANNEL_HIGH_ID, remoteMessage,intent) :
                    createNotificationWithChannel(title, body, CHANNEL_LOW_ID, remoteMessage,intent);
        } else {
            return createNotificationWithoutChannel(title,body,remoteMessage, intent);
        }
    }

    private Notification.Builder createNotificationWithChannel(String title, String body, String channelID, RemoteMessage remoteMessage, PendingIntent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On O and later, the same PendingIntent serves both a tap on the notification and the
            // "Ver detalles" action button.
            Notification.Action action = new Notification.Action.Builder(
                    Icon.createWithResource(this, android.R.drawable.ic_menu_add),
                    "Ver detalles",
                    intent).build();

            return new Notification.Builder(getApplicationContext(), channelID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setColor(getColor(R.color.cardview_dark_background))
                    .setSmallIcon((icon <= 0)? android.R.drawable.stat_notify_chat :  icon)
                    .setContentIntent(intent)
                    .addAction(action)
                    .setGroup(SUMARY_GROUP_NAME)//Agrupador para cada notificacion
                    .setAutoCancel(true);//desaparece al leer
        }

        // Only reached below O, and the public overloads never call this method there.
        return null;
    }

    /**
     * Pre-O builder with no channel and no action button, only the content intent.
     */
    private Notification.Builder createNotificationWithoutChannel(String title, String body, RemoteMessage remoteMessage, PendingIntent intent) {
        //OLD DEVICES
        Notification.Builder v = new Notification.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon((icon <= 0)? android.R.drawable.stat_notify_chat : icon)
                .setContentIntent(intent)
                .setAutoCancel(true);

        v.setGroup(SUMARY_GROUP_NAME);//Seteamos el agrupador

        return v;
    }

    /**
     * Same notification as the overload above, but without a content intent or an action.
     */
    private Notification.Builder createNotificationWithChannel(String title, String body, String channelID, RemoteMessage remoteMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), channelID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setColor(getColor(R.color.cardview_dark_background))
                    .setSmallIcon((icon <= 0)? android.R.drawable.stat_notify_chat : icon)
                    .setGroup(SUMARY_GROUP_NAME)//Agrupador para cada notificacion
                    .setAutoCancel(true);//desaparece al leer
        }

        return null;
    }

    private Notification.Builder createNotificationWithoutChannel(String title, String body, RemoteMessage remoteMessage) {
        //OLD DEVICES
        Notification.Builder v = new Notification.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon((icon <= 0)? android.R.drawable.stat_notify_chat : icon)
                .setAutoCancel(true);

        v.setGroup(SUMARY_GROUP_NAME);//Seteamos el agrupador

        return v;
    }

    public void publishNotificationSumaryGroup(boolean highPriority) {
        // Runs only on O and later, so below O the grouped notifications get no summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Creamos la notif de resumen
            //No MEZCLAR PRIORIDAD DE CANALES!!
            Notification notifResumen = new Notification.Builder(getApplicationContext(), (highPriority) ? CHANNEL_HIGH_ID : CHANNEL_LOW_ID)
                    .setSmallIcon((icon <= 0)? android.R.drawable.stat_notify_chat : icon)
                    .setGroup(SUMARY_GROUP_NAME) //Seteamos el agrupador
                    .setGroupSummary(true) //As a summary
                    .build();

            //Mostramos
            getManager().notify(SUMARY_GROUP_ID, notifResumen);
        }
    }
}
