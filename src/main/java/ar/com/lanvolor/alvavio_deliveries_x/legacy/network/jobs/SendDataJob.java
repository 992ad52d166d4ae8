/*
 * Drains a persisted queue of pending web-service requests one item at a time, plus queued SMS
 * actions handed to an external messenger app. enqueueWork stores the shared controller and
 * enqueues the job. onHandleWork then starts sendRequest on the main looper, unless the static
 * finished flag shows a pass loop is already running. Each pass picks the first ordered record and
 * sends it; the Volley callbacks delete or update the record and post the next pass, so the loop
 * keeps itself alive through main-looper posts after onHandleWork returns. dataToSend, wsMethod
 * and jsReq hold the current item between a request and its callback, and a new pass is scheduled
 * only once that item is settled.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.JobIntentService;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Timestamp;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SendDataJob extends JobIntentService {


    private static final String TAG = "SendDataJob";
    private static final int JOB_ID = 1002;

    /**
     * Static so the static deleteFilesFromDisk and every pass share it; it stays null until
     * enqueueWork runs, and in that case sendRequest ends the loop at once.
     */
    private static RequestsObjectController controller;
    private RequestsObject dataToSend;
    private String wsMethod;
    private JSONObject jsReq;
    /**
     * Starts true. It is cleared when a loop starts and set again only when controller is null or
     * neither queue nor SMS work remains, which lets a later onHandleWork start a fresh loop.
     */
    private static boolean finished = true;

    /**
     * The controller must be assigned before enqueueing, since every pass of the job reads it.
     */
    public static void enqueueWork(Context context, Intent intent) {
        controller = RequestsObjectController.get(context);
        enqueueWork(context, SendDataJob.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Log.d(TAG, "HandleWork...");

        // The send loop runs on the main looper; work enqueued while it runs starts no second one.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!finished) return;
            finished = false;
            sendRequest();
        });
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Done, i'm going home!");
        super.onDestroy();
    }

    /**
     * One pass over the head of the queue: it either ends the loop, drops or pauses the item and
     * posts a new pass, or fires a request whose listener posts the next pass.
     */
    public void sendRequest() {
        Log.d(TAG, "Start sending Queued");

        if (controller == null) {
            Log.d(TAG, "Controller is Null");
            finished = true;
            return;
        }

        dataToSend = controller.getFirstOrderedRequestsObjects();

         // When the request queue is empty the SMS queue is tried; processSMS returning false
         // means nothing is left, so the loop stops and finished is released.
         if (dataToSend == null) {
            if (! processSMS()) {
                finished = true;
                Log.d(TAG, "Finished");
            }
            return;
        }

        // Delete oldest element and go to the next one!
        if (deleteIfOldestObject(dataToSend)) return;

        int maxAttemptNumber = dataToSend.getMax_attempts();
        int attemptNumber = dataToSend.getAttempt_number();
        wsMethod = dataToSend.getMethod_to_send();

        // At the attempt limit, a guardarArchivoEntidad item whose RequestUtils.isMajor checks
        // pass is switched to guardarArchivoEntidadForzado and its attempts restart from 0, giving
        // it a full new round of tries. Any other item is stored as paused and the loop moves on.
        if (attemptNumber == maxAttemptNumber) {
            if (wsMethod.equals("guardarArchivoEntidad") && (RequestUtils.isMajor(10, 145, 0) || (!RequestUtils.isMajor(10, 145, 0) && RequestUtils.isMajor(10, 136, 6)))) {
                wsMethod = "guardarArchivoEntidadForzado";
                dataToSend.setMethod_to_send(wsMethod);
                attemptNumber = 0;
            } else {
                dataToSend.setConfirmed(Constants.VALUE_COLUMN_CONFIRMED_PAUSED);
                controller.updateRequestsObject(dataToSend);
                new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_NOW);
                return;
            }
        }

        // Parse json data to object
        jsReq = null;
        try {
            jsReq = new JSONObject(dataToSend.getJson_data());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Delete custom SMS requests that are already confirmed
        if (wsMethod.equals("com.moez.QKSMS.CUSTOM_SEND") && dataToSend.getConfirmed() == Constants.VALUE_COLUMN_CONFIRMED_CONFIRMED) {
            controller.deleteRequestsObject(dataToSend);
            new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_NOW);
            return;
        }

        // Unparseable json_data is dropped without retry, and the next item is tried a second later.
        if (jsReq == null) {
            controller.deleteRequestsObject(dataToSend);
            new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_NOW);
            return;
        }

        // The incremented count lives only in memory until onError or a failed checksum parse
        // calls updateRequestsObject; success paths delete the record. Example: attempt 2 of max 3
        // goes out as attempt 3, and a failure stores 3, so the next pass hits the limit.
        dataToSend.setAttempt_number(attemptNumber + 1);

        // Photo uploads first ask the server whether the file already exists and upload only from
        // onResponseCheckSum. Every other method is posted straight away with onResponse and
        // onError as listeners.
        if (wsMethod.equals("guardarArchivoEntidad") || wsMethod.equals("guardarArchivoEntidadForzado")) {
            validaChecksum();
        } else if (wsMethod.equals("guardarEncuestaSolucionRespuestaArchivoRecurso")) {
            validaChecksumRecurso();
        } else if (wsMethod.equals("guardarEncuestaSolucionRespuestaArchivo")) {
            validaChecksum();
        } else {
            RequestUtils.GenericWSReq req = new RequestUtils.GenericWSReq(wsMethod, jsReq, this::onResponse, this::onError);
            req.setShouldCache(false);
            RequestManager.getInstance().queue().add(req);
        }
    }

    /**
     * Reads the photo path from archivoEntidad.Foto, re-encodes the image as full-quality JPEG in
     * Base64 and puts that string in place of the path, but only in jsReq. The stored json_data
     * keeps the path, which deleteFilesFromDisk later relies on.
     */
    private void subirArchivos() {

        File fileImagen = new File(jsArchivoEntidad().optString("Foto"));
        Bitmap bitmap = BitmapFactory.decodeFile(fileImagen.getPath());

        // The queued item is removed, and only the next pass is scheduled from this path.
        if (bitmap == null) {
            if (controller != null && dataToSend != null)
                controller.deleteRequestsObject(dataToSend);
            new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_NOW);
        }

        String encodedImage = "";

        if (bitmap != null){
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
            encodedImage = Base64.encodeToString(buffer.toByteArray(), Base64.DEFAULT);

            try {
                Objects.requireNonNull(jsReq.optJSONObject("archivoEntidad")).put("Foto", encodedImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestUtils.GenericWSReq req = new RequestUtils.GenericWSReq(wsMethod, jsReq, this::onResponse, this::onError);
            req.setShouldCache(false);
            RequestManager.getInstance().queue().add(req);
        }
    }

    private void validaChecksum() {
        // If archivoEntidad is missing, jsArchivoEntidad yields an empty object, so the check goes
        // out with -1 and an empty checksum.
        int idParada = jsArchivoEntidad().optInt("IdEntidad", -1);
        String checksum = jsArchivoEntidad().optString("Checksum", "");

        JSONObject json = new JSONObject();
        try {
            json.put("idParada", idParada);
            json.put("checksum", checksum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.GenericWSReq req = new RequestUtils.GenericWSReq("existeArchivo", json, this::onResponseCheckSum, this::onError);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);

    }

    /**
     * Works like validaChecksum but for resource files: it posts idRecurso to
     * existeArchivoRecurso, and the same onResponseCheckSum handles the reply.
     */
    private void validaChecksumRecurso() {
        int idRecurso = jsArchivoEntidad().optInt("IdEntidad", -1);
        String checksum = jsArchivoEntidad().optString("Checksum", "");

        JSONObject json = new JSONObject();
        try {
            json.put("idRecurso", idRecurso);
            json.put("checksum", checksum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.GenericWSReq req = new RequestUtils.GenericWSReq("existeArchivoRecurso", json, this::onResponseCheckSum, this::onError);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Returns an empty JSONObject instead of null when jsReq has no archivoEntidad, so the
     * callers' opt lookups fall back to their defaults.
     */
    private JSONObject jsArchivoEntidad() {
        JSONObject json = new JSONObject();
        try {
            json = jsReq.getJSONObject("archivoEntidad");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Returns true when it took an SMS item and has already scheduled the next pass, and false
     * only when no pending SMS action exists.
     */
    private boolean processSMS() {
        RequestsObject requestsObject = controller.getFirstSendSMSPendingActions();
        if (requestsObject != null) {
            // Delete oldest element and go to the next one!
            if (deleteIfOldestObject(requestsObject)) return true;

            try {
                JSONObject json_data = new JSONObject(requestsObject.getJson_data());
                String notiId = json_data.optString("id", "");
                String tel = json_data.optString("tel", "");
                String msg = json_data.optString("msg", "");

                // An empty message or phone deletes the item and schedules the next pass.
                if (msg.equals("") || tel.equals("")) {
                    controller.deleteRequestsObject(requestsObject);
                    new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_NOW);
                    return true;
                }

                Utils.makeExternalRequest(
                        this,
                        "com.moez.QKSMS.CUSTOM_SEND",
                        "ar.com.alvavio.unigismessenger",
                        "com.moez.QKSMS.injection.comunication.MyMultiBroadcastReceiver",
                        new Pair<>("tel", tel),
                        new Pair<>("msg", msg),
                        new Pair<>("idNoti", notiId)
                );

                // After the hand-off the item is confirmed. It is deleted right away when there is
                // no notification id, or the stored messenger version is empty, "No Instalado", or
                // passes Utils.isMajor against 10.77.0.0. A kept item, if later returned by
                // getFirstOrderedRequestsObjects, is deleted by the confirmed-SMS check in
                // sendRequest.
                controller.confirmPendingRequest(requestsObject);

                String version = SharedPreferencesHelper.getString(this, "InstalledMessengerVersion", "");
                if (notiId.equals("") || version.equals("") || version.equals("No Instalado") || Utils.isMajor(10, 77, 0, 0, version)) {
                    controller.deleteRequestsObject(requestsObject);
                }
            } catch (JSONException e) {
                controller.deleteRequestsObject(requestsObject);
                e.printStackTrace();
            }

            // Each handled SMS waits REPEAT_LONG_WAIT before the next pass, even after a JSON
            // parse failure.
            new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_LONG_WAIT);
            return true;
        }

        return false;
    }

    /**
     * Deletes the record and schedules the next pass when its creation date is empty or
     * Utils.isYesterday holds for it, returning true so the caller stops. A non-empty date must be
     * in java.sql.Timestamp format (yyyy-mm-dd hh:mm:ss[.f]); otherwise Timestamp.valueOf throws
     * IllegalArgumentException, which is not caught here.
     */
    private boolean deleteIfOldestObject(RequestsObject requestsObject){
        if (requestsObject == null) return false;
        String creationDate = requestsObject.getCreation_date();
        if (!creationDate.equals("")) {
            long lCreationDate = Timestamp.valueOf(creationDate).getTime();
            if (!Utils.isYesterday(lCreationDate)) return false;
        }

        controller.deleteRequestsObject(requestsObject);
        new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_NOW);
        return true;
    }

    //region Listeners

    private void onResponseCheckSum(JSONObject response) {

        RequestUtils.check_response(response);

        try {
            // The boolean d tells whether the file is already stored: true deletes the queued item
            // with no upload, and false uploads it. A reply without a boolean d saves the attempt
            // count and retries after REPEAT_SHORT_WAIT.
            boolean fotoExiste = response.getBoolean("d");

            if (fotoExiste) {
                Log.d(TAG, "onResponseCheckSum: Foto ya existe!");

                if (dataToSend != null)
                    controller.deleteRequestsObject(dataToSend);

                new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_NOW);

            } else {
                Log.d(TAG, "onResponseCheckSum: Subiendo Foto!!!");
                subirArchivos();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            controller.updateRequestsObject(dataToSend);
            new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_SHORT_WAIT);
        }
    }

    private void onResponse(JSONObject response) {
        Log.d(TAG, "Queued sended");

        RequestUtils.check_response(response);

        // The response payload is read but its value is not used
        try {
            response.getBoolean("d");
        } catch (JSONException e) {
            try {
                response.getJSONObject("d").getBoolean("HasError");
            } catch (JSONException e1) {
                try {
                    response.getJSONArray("d");
                } catch (JSONException ignored) {
                }
            }
        }

        // Reached for every reply that gets here, whatever d holds; deleteFilesFromDisk removes
        // the local photo files and the queued record.
        deleteFilesFromDisk(dataToSend);

        new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_NOW);
    }

    /**
     * File deletion runs only when json_data has archivoEntidad and EliminableMobile is not false
     * (a missing flag counts as true). The record is deleted in every case, even when json_data
     * fails to parse, through the static controller. Example: Foto "img_redim_uni.jpg" deletes
     * that file now and "img.jpg" 3000 ms later.
     */
    public static void deleteFilesFromDisk(RequestsObject request){
        if (request == null) return;
        try {
            JSONObject json = new JSONObject(request.getJson_data());
            JSONObject fileJson = json.optJSONObject("archivoEntidad");
            if (fileJson != null && fileJson.optBoolean("EliminableMobile", true)) {
                String fileName = fileJson.optString("Foto");
                // Same photo name without the "_redim_uni" suffix
                String redimFileName = fileName.replace("_redim_uni.jpg",".jpg");
                UNIApp.myCustomLog("ANTES_ELIMINACION_FOTO_DESDE_JOB_FOTO:" + fileName);
                Utils.deletePhotoFromGalleryNonRecursive(fileName);
                new Handler().postDelayed(() -> {
                    UNIApp.myCustomLog("ANTES_ELIMINACION_FOTO_DESDE_JOB_FOTO:" + redimFileName);
                    Utils.deletePhotoFromGalleryNonRecursive(redimFileName);

                }, 3000);
            }
        } catch (JSONException e) {
            UNIApp.myCustomLog("EXCEPTION_JOB_SUBIR_FOTO:" + e.toString());
            e.printStackTrace();
        }

        controller.deleteRequestsObject(request);
    }

    private void onError(VolleyError error) {
        Log.d(TAG, "Request error");

        // Persists the in-memory attempt count, and any forced method name, so the attempt limit
        // in sendRequest is reached across retries; it then retries after REPEAT_SHORT_WAIT.
        controller.updateRequestsObject(dataToSend);

        new Handler(Looper.getMainLooper()).postDelayed(this::sendRequest, Constants.REPEAT_SHORT_WAIT);
    }
    //endregion
}
