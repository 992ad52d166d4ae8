/*
 * Runs as a started service that checks a store of pending photos every second and, when idle,
 * uploads them one at a time as base64 JPEG inside a JSON POST, while updating a single progress
 * notification. The timer task loads the whole pending list, sets isRunning and calls subir_foto
 * for the item at index progreso. Every outcome (a server reply, a skipped item or a failed item)
 * ends in doNext, which either sends the next item or closes the batch. A network error stops the
 * chain and clears isRunning only after 60 seconds, so a later tick reloads and retries whatever
 * is still pending. The batch fields are shared between the timer thread and the Volley callbacks,
 * and the timer task must fill them before subir_foto runs.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications.NotificationHandler;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.ArchivoAEnviar;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SubirFotos extends Service {

    /**
     * conteo is the batch size and progreso is the index of the item being sent. The batch ends
     * when doNext makes the two equal.
     */
    public int conteo;
    public int progreso;
    private TimerTask timerTask;
    private Timer timer;
    private Notification.Builder nb = null;
    private NotificationHandler notificationHandler = null;
    private PendingFilesDataSource mFilesDatasource = null;

    /**
     * Set on the timer thread and cleared from response callbacks or from the main looper, so it
     * is volatile. While it is true, each tick returns without reading the store.
     */
    public volatile boolean isRunning = false;

    /**
     * Snapshot of the pending rows for the current batch, indexed by progreso. It is replaced only
     * when a new batch starts.
     */
    private List<ArchivoAEnviar> archivosAEnviar = new ArrayList<>();

    @Override
    public void onCreate() {
        // crea la notificacion
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The id is the current time modulo 10000, so it falls in 0..9999. For example, a time
            // ending in 12345 gives 2345.
            int id = (int) (System.currentTimeMillis() % 10000);
            Notification notification = new Notification.Builder(this, "2").setSmallIcon(android.R.drawable.stat_sys_upload).build();
            startForeground(id, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each call replaces the previous Timer. The task fires at once and then every 1000 ms.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        mFilesDatasource = new PendingFilesDataSource(getApplicationContext());
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isRunning) { // ya esta prendido vuelve
                    return;
                }
                // esta apagado, obtiene que enviar
                archivosAEnviar = mFilesDatasource.getAllFilesPending();
                // An empty list leaves isRunning false, so the next tick queries the store again.
                if (archivosAEnviar.size() > 0) {
                    // The flag is set before the first upload so that ticks arriving during the
                    // batch skip it.
                    isRunning = true;
                    conteo = archivosAEnviar.size();
                    progreso = 0;
                    notificationHandler = new NotificationHandler(UNIApp.getAppContext());
                    nb = notificationHandler.createNotification(getResources().getString(R.string.msg_carga_evidencia),
                            getResources().getString(R.string.msg_subiendo_pod), true, null);
                    nb.setOngoing(true);
                    nb.setOnlyAlertOnce(true);
                    // The progress bar is indeterminate until the first doNext replaces it with a
                    // real count.
                    nb.setProgress(conteo, progreso, true);
                    notificationHandler.getManager().notify(Constants.NOTIFY_UPLOAD_POD, nb.build());
                    notificationHandler.publishNotificationSumaryGroup(false);
                    subir_foto();
                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read, so a null redelivery does no harm.
        return Service.START_STICKY;
    }

    /**
     * Posts one item to "subirArchivo". On a true "d", the success handler deletes the local photo
     * files and the pending row, and it always continues the chain. The error handler only updates
     * the notification and schedules the flag reset.
     */
    private class SubirFotosReq extends JSONReq {
        SubirFotosReq(JSONObject datos, final ArchivoAEnviar archivoAEnviar) {
            super(Method.POST, RequestUtils.makeUrl("subirArchivo"), datos, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject res) {
                    RequestUtils.check_response(res);
                    // A missing or non-boolean "d" counts as false: the row stays pending and is
                    // retried in a later batch, but this batch still moves on.
                    boolean d = false;
                    try {
                        d = res.getBoolean("d");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(d) {
                        JSONObject data = archivoAEnviar.getData();
                        try {
                            String f = data.getString("foto");
                            // Derives the full-size file name from the resized one, for example
                            // "/x/img_redim_uni.jpg" becomes "/x/img.jpg". Without that suffix,
                            // alt equals f.
                            String alt = f.replace("_redim_uni.jpg", ".jpg");
                            UNIApp.myCustomLog("ANTES_ELIMINACION_FOTO_DESDE_SUBIR_FOTO:"+f);
                            Utils.deletePhotoFromGallery(f);
                            UNIApp.myCustomLog("ANTES_ELIMINACION_FOTO_DESDE_SUBIR_FOTO:"+alt);
                            Utils.deletePhotoFromGallery(alt);
                        }catch (JSONException e){
                            UNIApp.myCustomLog("EXCEPTION_SUBIR_FOTO:"+e.toString());
                            e.printStackTrace();
                        }
                        // The row is deleted even when reading "foto" failed, because this call
                        // sits outside the try.
                        mFilesDatasource.deleteFilePending(archivoAEnviar);
                    }
                    doNext();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A null networkResponse means no HTTP reply arrived (a timeout or no
                    // connectivity). Otherwise the server answered with an error status.
                    if (error.networkResponse == null) {
                        // The exact class is compared, so a subclass of TimeoutError takes the
                        // no-network branch.
                        if (error.getClass().equals(TimeoutError.class)) {
                            nb.setProgress(0, 0, false);
                            nb.setOngoing(false);
                            nb.setContentTitle(getResources().getString(R.string.error_carga_de_evidencia_fallida));
                            nb.setContentText(
                                    getResources().getString(R.string.error_en_el_servidor)
                                            + " - " + getResources().getString(R.string.error_retry));
                            notificationHandler.getManager().notify(Constants.NOTIFY_UPLOAD_POD, nb.build()); // le disparo la notificacion
                            notificationHandler.publishNotificationSumaryGroup(false);
                        } else {
                            nb.setProgress(0, 0, false);
                            nb.setOngoing(false);
                            nb.setContentTitle(getResources().getString(R.string.error_carga_de_evidencia_fallida));
                            nb.setContentText(
                                    getResources().getString(R.string.error_no_network_retry));
                            notificationHandler.getManager().notify(Constants.NOTIFY_UPLOAD_POD, nb.build()); // le disparo la notificacion
                            notificationHandler.publishNotificationSumaryGroup(false);
                        }
                    } else {
                        Log.e("SubirFotos", "onErrorResponse: ", error);
                        String strError = getResources().getString(R.string.error_en_el_servidor) + " ";
                        if (error.getMessage() != null) {
                            strError += error.getMessage();
                        }
                        nb.setProgress(0, 0, false);
                        nb.setOngoing(false);
                        nb.setContentTitle(getResources().getString(R.string.error_carga_de_evidencia_fallida));
                        nb.setContentText(strError);
                        notificationHandler.getManager().notify(Constants.NOTIFY_UPLOAD_POD, nb.build()); // le disparo la notificacion
                        notificationHandler.publishNotificationSumaryGroup(false);
                    }
                    // se apaga el bool para volver a reanudar la carga, lo demoro
                    new Handler(Looper.getMainLooper()).postDelayed(() -> isRunning = false, 60000);
                }
            });
        }
    }

    /**
     * Sends the item at index progreso. A photo that won't decode, a missing, empty or old date,
     * or any exception deletes that row and moves straight to doNext.
     */
    private void subir_foto() {
        try {
            JSONObject data = archivosAEnviar.get(progreso).getData();
            JSONObject datos = new JSONObject();
            int idEntity = archivosAEnviar.get(progreso).getIdEntity();
            String pathFoto = data.getString("foto");

            // decodeFile yields null for a missing or unreadable file, which lands in the discard
            // branch below.
            Bitmap bitmap = BitmapFactory.decodeFile(new File(pathFoto).getPath());
            if (bitmap == null) { // si es null por alguna razón tiro el archivo
                mFilesDatasource.deleteFilePending(archivosAEnviar.get(progreso));
                doNext();
                return;
            }

            // Timestamp.valueOf accepts only the "yyyy-mm-dd hh:mm:ss[.fff]" form. Any other text
            // throws, and the catch at the end then deletes the row.
            String dateString = archivosAEnviar.get(progreso).getDate();
            // Si la fecha de creacion es ayer o mas atrás no mando.
            if (dateString == null || dateString.equals("") || Utils.isYesterday(Timestamp.valueOf(dateString).getTime())) {
                mFilesDatasource.deleteFilePending(archivosAEnviar.get(progreso));
                doNext();
                return;
            }

            ByteArrayOutputStream ba = new ByteArrayOutputStream();
            // The decoded bitmap is re-encoded at quality 100, so the bytes sent are not the
            // file's original bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ba);

            String foto = Base64.encodeToString(ba.toByteArray(), android.util.Base64.DEFAULT);
            datos.put("IdParada", idEntity);
            datos.put("user", data.getString("user"));
            datos.put("foto", foto);
            datos.put("clasificacion", data.getString("clasificacion"));
            datos.put("descripcion", data.getString("descripcion"));

            SubirFotosReq fotosReq = new SubirFotosReq(datos, archivosAEnviar.get(progreso));
            fotosReq.setShouldCache(false);
            // Enqueueing is asynchronous: this method returns at once, and the request's listeners
            // continue the chain.
            RequestManager.getInstance().queue().add(fotosReq);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing "user", "clasificacion" or "descripcion" key, drops
            // the row permanently.
            mFilesDatasource.deleteFilePending(archivosAEnviar.get(progreso));
            doNext();
        }
    }

    /**
     * With conteo 3, the third call raises progreso to 3, equal to conteo, which closes the batch.
     * Earlier calls update the bar and send the next item. Skipped items call back here
     * synchronously, so the chain can nest on one stack.
     */
    private void doNext() {
        progreso += 1;
        if (progreso == conteo) {
            nb.setProgress(conteo, progreso, false);
            nb.setOngoing(false);
            nb.setAutoCancel(true).setContentText(getResources().getString(R.string.msg_carga_finalizada));
            notificationHandler.getManager().notify(Constants.NOTIFY_UPLOAD_POD, nb.build()); // le disparo la notificacion
            // Clearing the flag lets the next tick start a new batch from the rows still pending,
            // such as those whose reply lacked a true "d".
            isRunning = false;
        } else {
            nb.setProgress(conteo, progreso, false);
            nb.setOngoing(true);
            nb.setContentText(getResources().getString(R.string.msg_subiendo_pod) + " ");
            nb.setContentText(progreso + " / " + conteo);
            notificationHandler.getManager().notify(Constants.NOTIFY_UPLOAD_POD, nb.build()); // le disparo la notificacion
            notificationHandler.publishNotificationSumaryGroup(false);
            subir_foto();
        }
    }

    @Override
    public void onDestroy() {
        // Only the timer stops here. A request already queued can still deliver its callbacks
        // afterwards.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
