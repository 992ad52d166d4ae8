/*
 * Lists the files already stored on the device for a trip or stop, and downloads a trip's or
 * stop's files from the API into per-trip and per-stop folders under an ALVAVIO documents
 * directory. A listing scans the folder recursively and hands the result to the listener at once.
 * A trip download first posts the trip request. Each success response then posts one request for
 * the next permitted stop, walking the static idsParadas list with currIdParada until it is
 * exhausted. Each response's "d" entries are decoded from Base64 and saved, skipping names already
 * present. Progress and the final outcome go to the OnTransaccionalFinishedListener.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_parada_archivos;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.KUtilsKt;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.AlbumStorageDirFactory;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.DocumentsDirFactory;

import com.android.volley.Response;
import com.android.volley.TimeoutError;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The response handlers read context and viaje from the instance fields, not from their own
 * arguments, so each call to buscaArchivos or descargarArchivos replaces the values an earlier
 * call left.
 */
public class ParadaArchivosInteractor {
    /**
     * Ids of the trip's stops whose state UNIApp.getMaquina().getPermiteParada allows, in the
     * order ViajeParadaItem returns them. The field is static, so every instance shares it and it
     * survives between downloads; it is rebuilt only when descargarArchivos gets a non-null viaje.
     */
    private static List<Integer> idsParadas;
    /**
     * Number of stops from idsParadas already requested, which is also the index of the next one;
     * it equals idsParadas.size() once the last stop's request has been sent.
     */
    private static int currIdParada;
    /**
     * Context de la aplicacion.
     */
    private Context context;
    /**
     * Viaje.
     */
    private Viaje viaje;
    /**
     * Parada.
     */
    private Parada parada;
    /**
     * Folder name placed between the trip id and the stop id, giving paths such as
     * 45/ShipmentFiles/7.
     */
    private final String FILES_PATH = "ShipmentFiles";

    /**
     * True from just before a request is queued until either response handler starts, so another
     * descargarArchivos call in that window does nothing. The handlers clear it first so that
     * their own call for the next stop is not blocked.
     */
    private boolean running = false;

    /**
     * Reports the already downloaded files synchronously through onGetDataSuccess. At least one of
     * viaje or parada must be non-null, since the trip id comes from viaje or else from parada.
     * With viaje 45 and parada 7 the scanned folder is 45/ShipmentFiles/7; with parada null it is
     * 45/ShipmentFiles, stop subfolders included.
     */
    public void buscaArchivos(Context context, Viaje viaje, Parada parada, final OnTransaccionalFinishedListener listener) {
        this.context = context;
        this.viaje = viaje;
        this.parada = parada;

        String viajePath = ((this.viaje != null)?this.viaje.getIdViaje()+"":this.parada.getIdViaje()+"") + File.separator + FILES_PATH;
        String paradaPath = (this.parada != null)?viajePath + File.separator + this.parada.getIdParada() : viajePath;

        // Reset before the scan because BuscarArchivos only appends to this list.
        archivosLocales = new ArrayList<>();
        BuscarArchivos(Utils.ObtenerRutaDocumentsDirALVAVIO(paradaPath, false));

        listener.onGetDataSuccess(viaje, parada, archivosLocales);
    }

    /**
     * Construye una request a la api para descargar los archivos de un viaje, o de una parada en base
     * a su id.
     *
     * @param context  context pertinente tanto para Webservice como para Notifications.
     * @param viaje    el viaje asociado al webservice.
     * @param parada   la parada asociada al webservice.
     * @param listener interfaz provista para notificar acciones del webservice.
     */
    public void descargarArchivos(Context context, Viaje viaje, Parada parada, final OnTransaccionalFinishedListener listener) {
        // While a request is in flight the call is dropped without any notification.
        if (running) return;

        this.context = context;
        this.viaje = viaje;
        this.parada = parada;
        // An indeterminate notification is shown before every request, including each per-stop
        // request queued from the success handler.
        listener.onNotifyDownload(context,
                context.getResources().getString(R.string.action_descarga),
                context.getResources().getString(R.string.descargar_archivos), true, 0, 0);

        // Only a trip download rebuilds the stop list and restarts the counter. The per-stop calls
        // pass viaje null and so keep walking the same list.
        if (viaje != null) {
            idsParadas = new ArrayList<>();
            for (Parada stop : ViajeParadaItem.getInstance().getParadasByIdViaje(viaje.getIdViaje())) {
                if (!UNIApp.getMaquina().getPermiteParada(stop.getIdEstadoParada()))
                    continue;
                idsParadas.add(stop.getIdParada());
            }

            currIdParada = 0;
        }

        JSONObject body = new JSONObject();
        try {
            // -1 marks the absent id, so a trip request sends IdParada -1 and a stop request sends
            // IdViaje -1.
            body.put("IdParada", parada != null ? parada.getIdParada() : -1);
            body.put("IdViaje", viaje != null ? viaje.getIdViaje() : -1);
            Log.e("Archivos", body.toString());
            // Set only after the body is built, so a JSONException leaves running false and queues
            // nothing.
            running = true;
            RequestManager.getInstance().queue().add(new ParadaArchivosRequests.ParadaArchivoRequest(body,
                    RequestUtils.makeUrl(descargarArchivosMethod()),
                    downloadFilesSuccesfullResponse(listener),
                    downloadFilesErroneousResponse(listener)));
        } catch (JSONException e) {
            Log.e("Error\n", e.getMessage() != null ? e.getMessage() : "Error desconocido JSONException");
        }
    }

    /**
     * Uses the trip endpoint only for a whole-trip request (parada null, viaje set) when
     * RequestUtils.isMajor(5, 198) holds. Every other case, the per-stop calls included, uses the
     * stop endpoint.
     */
    private String descargarArchivosMethod() {
        return (RequestUtils.isMajor(5, 198) && parada == null && viaje != null) ?
                "descargarArchivosViaje" : "descargarArchivosParada";
    }

    /**
     * Maneja la respuesta en caso exito en la descarga de los archivos.
     *
     * @param listener interfaz provista para notificar acciones del webservice.
     * @return un encolador de respuestas envidas por la api, en caso exitoso.
     */
    private Response.Listener<JSONObject> downloadFilesSuccesfullResponse(final OnTransaccionalFinishedListener listener) {
        // Example with trip T and permitted stops A and B: T's response saves because viaje is
        // set, then requests A with currIdParada 1. A's response saves and requests B with
        // currIdParada 2. B's response ends the chain, in the first branch if its "d" is empty, or
        // after saving because currIdParada equals the list size.
        return response -> {
            running = false;
            try {
                JSONArray array;
                // The last stop has already been requested and this response has an empty "d", so
                // there is nothing to save and the chain ends.
                if (idsParadas != null && this.viaje == null && currIdParada >= idsParadas
                        .size() && !response.isNull("d") && response.getJSONArray("d").length() <= 0) {
                    running = false;
                    listener.onFinishDownload(context.getResources().getString(
                            R.string.msg_archivo_del_viaje), context.getResources().getString(
                            R.string.msg_descarga_finalizada));
                    return;
                } else if ((idsParadas != null && this.viaje != null) || (idsParadas != null && currIdParada < idsParadas.size())
                        || (!response.isNull("d") && response.getJSONArray("d").length() > 0)) {
                    array = response.optJSONArray("d");
                    if (array == null) array = new JSONArray();
                    Objects.requireNonNull(array);
                    GuardarArchivos(array, listener);
                } else {
                    listener.onFinishDownload(context.getResources().getString(
                            R.string.msg_archivo_del_viaje), context.getResources().getString(
                            R.string.msg_descarga_sin_archivos));
                    return;
                }

                // A stop download with no stop list finishes here, and so does a walk whose last
                // stop has been requested. A trip with no permitted stops also finishes here on
                // its first response, since currIdParada 0 equals size 0.
                if (idsParadas == null && this.viaje == null) {
                    listener.onFinishDownload(context.getResources().getString(
                            R.string.msg_archivo_del_viaje), context.getResources().getString(
                            R.string.msg_descarga_finalizada));
                } else if (idsParadas != null && currIdParada == idsParadas.
                        size()) {
                    listener.onFinishDownload(context.getResources().getString(
                            R.string.msg_archivo_del_viaje), context.getResources().getString(
                            R.string.msg_descarga_finalizada));
                } else {
                    if (idsParadas != null && currIdParada < idsParadas.size()) {

                        Log.e("Archivos:", idsParadas.size() + "");

                        // The counter advances before the notification, so the first of two stops
                        // reads (1/2). Re-entering with viaje null keeps the current list.
                        Parada parada = ViajeParadaItem.getInstance().getParada(idsParadas.get(currIdParada));
                        currIdParada++;
                        listener.onNotifyProgress(idsParadas.size(), currIdParada, false,
                                true, true, context.getResources().
                                        getString(R.string.title_files_from_stop),
                                context.getResources().
                                        getString(R.string.action_descarga) + " (" + currIdParada + "/"
                                        + idsParadas.size() + ")");
                        descargarArchivos(context, null, parada, listener);
                    }
                }
            } catch (JSONException e) {
                // A malformed "d" ends the chain with the retry message, and stops not yet
                // requested are never fetched.
                listener.onFinishDownload(context.getResources().getString(
                        R.string.msg_archivo_del_viaje), context.getResources().getString(
                        R.string.error_no_network_retry));
            }
        };
    }

    /**
     * Maneja la respuesta en caso de error en la descarga de los archivos.
     *
     * @param listener interfaz provista para notificar acciones del webservice.
     * @return un encolador de respuestas envidas por la api, en caso erroneo.
     */
    private Response.ErrorListener downloadFilesErroneousResponse(final OnTransaccionalFinishedListener listener) {
        // Clears running and ends the chain, so remaining stops are not requested. Without a
        // network response, whether timeout or not, the notification shows the retry message. With
        // a response it shows the server error text followed by the error message, if any.
        return error -> {
            running = false;
            if (error.networkResponse == null) {
                if (error.getClass().equals(TimeoutError.class)) {
                    listener.onNotifyProgress(0, 0, false, true, false, context
                                    .getResources().getString(R.string.error_descarga_fallida),
                            context.getResources().getString(R.string.error_no_network_retry));
                } else {
                    listener.onNotifyProgress(0, 0, false, true, false, context
                                    .getResources().getString(R.string.error_descarga_fallida),
                            context.getResources().getString(R.string.error_no_network_retry));
                }
            } else {
                String msg = context.getResources().getString(R.string.error_en_el_servidor);
                if (error.getMessage() != null)
                    msg += error.getMessage();

                listener.onNotifyProgress(0, 0, false, true, false, context
                                .getResources().getString(R.string.error_descarga_fallida),
                        msg);
            }

            // The error callback gets the retry message only for a timeout with no response.
            // Otherwise it gets "Error\n" plus the message, or "Error - " plus the failed-download
            // text when there is no message.
            if (error.networkResponse == null && error.getClass().equals(TimeoutError.class))
                listener.onGetDataError(context.getResources().getString(R.string.error_no_network_retry));
            else
                listener.onGetDataError((error.getMessage() != null ? "Error\n" + error.getMessage() :
                        "Error - " + context.getResources().getString(R.string.error_descarga_fallida)));
        };
    }

    /*********************************************** Guardar los archivos. ***********************************/

    private String pathCreada;

    /**
     * Filled by BuscarArchivos and reset by buscaArchivos before each scan.
     */
    private List<Imagen> archivosLocales;

    /**
     * Obtiene los archivos locales disponibles para el viaje o parada.
     *
     * @param filesDirectory directorio de archivos (recorre subdirectorios).
     */
    private void BuscarArchivos(File filesDirectory) {
        // A null or missing directory adds nothing. Each regular file becomes an Imagen with its
        // absolute path, its name as description and its human-readable size as clasificacion, and
        // subfolders are walked depth-first.
        if (filesDirectory != null && !filesDirectory.exists())
            return;
        else if (filesDirectory != null && filesDirectory.isDirectory()) {
            try {
                // listFiles returns null when a folder cannot be read; the NullPointerException is
                // caught below, so that folder is skipped and files already collected are kept.
                for (File child : filesDirectory.listFiles()) {
                    if (child.isFile())
                    {
                        Imagen imagen = new Imagen();

                        imagen.setPath(child.getAbsolutePath());
                        imagen.setDescripcion(child.getName());
                        imagen.setClasificacion(Utils.humanReadableByteCountBin(child.length()));

                        archivosLocales.add(imagen);
                    }
                    else if (child.isDirectory())
                        BuscarArchivos(child);
                }
            } catch (NullPointerException e) {
                // simply resume.
            }
        }
    }

    /**
     * Guarda los archivos traídos por la api en la memoria interna.
     *
     * @param array    archivos (pdf, imagen, etc) con su contenido en formato base 64.
     * @param listener monitor del progreso de las notificaciones de la tarea.
     */
    private void GuardarArchivos(JSONArray array, OnTransaccionalFinishedListener listener) {
        // An empty array returns before any progress notification.
        if (array.length() <= 0) return;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                // optInt gives 0 for a missing id, so an entry without IdParada is stored at trip
                // level and one without IdViaje goes under folder 0.
                int idViaje = obj.optInt("IdViaje");
                int idParada = obj.optInt("IdParada");
                int idarchivo = obj.optInt("IdArchivo");
                String clase = obj.optString("Tipo");
                String descripcion = obj.optString("Descripcion", "");
                String imagen = obj.optString("Contenido");

                if (!descripcion.equals(""))
                    descripcion = "_" + descripcion;

                String path = new File(idViaje + "", FILES_PATH).toString();
                // Stop files go one level below the trip's ShipmentFiles folder, the same layout
                // buscaArchivos scans.
                if (idParada > 0) path = new File(path + "", idParada + "").toString();
                // Sets pathCreada. If this fails the entry is not written, but its progress is
                // still reported.
                if (CrearDirectorioArchivos(path)) {
                    FileOutputStream outputStream = null;
                    // Adds a leading dot when it is missing, so "pdf" and ".pdf" both end as
                    // ".pdf"; an empty type leaves no extension.
                    if (clase.compareTo("") != 0)
                        if (clase.charAt(0) != '.')
                            clase = new StringBuilder(clase).insert(0, ".").toString();

                    // Example: IdArchivo 12, Descripcion "Remito" and Tipo "pdf" give
                    // 12_Remito.pdf. Colons and both kinds of slash are removed, so the
                    // description cannot add path levels.
                    String fname = (idarchivo + descripcion + clase).replace(":", "")
                            .replace("/", "").replace("\\", "");
                    // Names that KUtilsKt.fileExist finds in the folder listing are not written
                    // again, so a repeat download keeps the existing files.
                    if (!KUtilsKt.fileExist(new File(pathCreada).list(), fname))
                    {
                        // From API level Q the bytes go through Utils.saveFileToStorage with a
                        // folder relative to Documents; older versions write directly with a
                        // FileOutputStream.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        {
                            String mimeType = "";
                            // A type containing "pdf" gives application/pdf and one containing
                            // "jp" gives image/jpeg; any other type leaves mimeType empty.
                            if (clase.toLowerCase().contains("pdf"))
                                mimeType += "application/pdf";
                            if (clase.toLowerCase().contains("jp"))
                                mimeType = "image/jpeg";
                            // Takes the part after the first "Documents" and drops its leading
                            // separator. For .../Documents/ALVAVIO/45/ShipmentFiles/7 this gives
                            // ALVAVIO/45/ShipmentFiles/7.
                            String saveToFolder = pathCreada.split("Documents")[1].substring(1);
                            // Base64 flag 2 is NO_WRAP.
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.decode(imagen, 2));
                            Uri uri = Utils.saveFileToStorage(context, inputStream, mimeType, fname, saveToFolder);
                            Log.d("URI: ", uri.toString());
                        }
                        else {
                            try {
                                File ofile = new File(this.pathCreada, fname);
                                outputStream = new FileOutputStream(ofile);
                                outputStream.write(Base64.decode(imagen, 2));
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Deletes the partial file so that the existence check does not
                                // skip it on the next download.
                                new File(this.pathCreada, fname).delete();
                            } finally {
                                try {
                                    if (outputStream != null) {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // Progress is reported for every entry, written or skipped; the showWhen argument
                // stays true until the last entry.
                int progress = i + 1;
                listener.onNotifyProgress(array.length(), progress, false, true, ((progress < array
                                .length())), context.getResources().getString(R.string.descargar_archivos),
                        context.getResources().getString(R.string.action_descarga) + " (" + progress + "/"
                                + array.length() + ")");
            }
        } catch (JSONException | IOException e) {
            // An exception stops the loop, so later entries are neither saved nor reported.
            e.printStackTrace();
        }
    }

    /**
     * Crea el directorio de archivos en la memoria interna.
     *
     * @param idCarpeta   id del viaje/parada.
     * @return true, en caso exito.
     */
    private boolean CrearDirectorioArchivos(String idCarpeta) {
        // Cleared first so that a failure never leaves the previous entry's folder in pathCreada.
        pathCreada = "";
        File dirFileNamePath = null;
        AlbumStorageDirFactory mAlbumStorageDirFactory = new DocumentsDirFactory();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dirFileNamePath = new File(mAlbumStorageDirFactory.getAlbumStorageDir("ALVAVIO"), idCarpeta);
            // mkdirs also returns false when the folder already exists, so only a folder that is
            // still missing counts as a failure.
            if (!dirFileNamePath.mkdirs()) {
                if (!dirFileNamePath.exists()) {
                    Log.d("DescargaPDF", "failed to create directory ALVAVIO");
                    return false;
                }
            }
        } else {
            // Without mounted external storage the method returns false, leaving pathCreada
            // empty.
            Log.e("ALVAVIO Mobile", "External storage is not mounted READ/WRITE.");
            return false;
        }

        // pathCreada is the absolute folder that GuardarArchivos writes into and lists for
        // duplicates.
        pathCreada = dirFileNamePath.toString();
        return true;
    }

    /**
     * onGetDataSuccess comes only from buscaArchivos and onGetDataError only from the error
     * handler. onNotifyDownload precedes each request, and onNotifyProgress carries per-file,
     * per-stop and error updates. onFinishDownload ends a chain that completed or met a malformed
     * response.
     */
    public interface OnTransaccionalFinishedListener {

        void onGetDataSuccess(Viaje viaje, Parada parada, List<Imagen> imagenes);

        void onGetDataError(String message);

        void onNotifyDownload(Context context, String title,
                              String description, boolean indeterminate,
                              int progress, int maxProgress);

        void onNotifyProgress(int max, int progress, boolean indeterminate, boolean ongoing,
                              boolean showWhen, String title, String description);

        void onFinishDownload(String title, String description);
    }
}
