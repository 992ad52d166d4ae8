/*
 * Fetches a trip's shipment documents and the driver's expiring documents from the server, saves
 * each document's file attachments to a local folder, and later scans that folder to match saved
 * files against the fetched documents. Each public entry point stores the Context in a field
 * first, because errorHAdnler reads string resources from it when a Volley request fails. Results
 * and errors reach the caller only through OnDocumentosInteractorFinishedListener, from Volley's
 * response callbacks. buscarArchivosLocales fills archivosLocales before filterDocumentsFiles
 * reads it, and saving relies on CrearDirectorioArchivos setting pathCreada before each write.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_documentos;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Archivo;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documentacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documento;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentacionInteractor {

    /**
     * Relative folder name passed to Utils when resolving or creating the documents directory; new
     * File(...).getPath() on it yields the same string.
     */
    private String DOCUMENTS_PATH = "ShipmentDocs";
    /**
     * Directory path set by CrearDirectorioArchivos and read by the file writes in
     * buscardocumentacion, so it holds the directory from the latest call.
     */
    private String pathCreada;
    /**
     * Files found on disk by the latest buscarArchivosLocales call; null until then, so
     * filterDocumentsFiles needs that call to have run first.
     */
    private List<Imagen> archivosLocales;
    private Context context;

    public interface OnDocumentosInteractorFinishedListener {
        void onGetDataSuccess(int viajeId, List<Imagen> archivosAgregar);
        void onGetDataSuccess(Boolean docVencida);
        void onGetDataSuccess(List<Documento> docPorVencer);
        void onGetDataSuccess(ArrayList<Documentacion> docDocumentos);
        void onGetDataError(String message);
    }

    /**
     * Posts an empty request for documents close to expiry and maps each element of the "d" array
     * to a Documento with Gson; a missing "d" yields an empty list, not an error.
     */
    public void buscarDocumentacionVencida(Context context, OnDocumentosInteractorFinishedListener listener) {


        this.context = context;

        DocumentacionVencidaRequest.buscarDocumentacionPorVencerRequest(
            response -> {
                List<Documento> result = new ArrayList<>();
                JSONArray jsonArray = response.optJSONArray("d");

                if (jsonArray != null ) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.optJSONObject(i);
                        Gson gson = new Gson();
                        Documento documento = gson.fromJson(jsonobject.toString(), Documento.class);
                        result.add(documento);
                    }
                }
                listener.onGetDataSuccess(result);
            },
            error -> {

                errorHAdnler(error,listener);
            });
    }

    /**
     * Tells the server the driver received the notification and reads "d" as a BooleanResponse:
     * hasError sends its message to onGetDataError, otherwise onGetDataSuccess is called. If "d"
     * is absent, the listener is never called.
     */
    public void notificacionRecibidaConductor(Context context, OnDocumentosInteractorFinishedListener listener) {


        this.context = context;
        DocumentacionVencidaRequest.notificacionRecibidaConductorRequest(
            response -> {
                JSONObject obj = response.optJSONObject("d");

                if (obj != null) {
                    BooleanResponse result = new Gson().fromJson(obj.toString(), BooleanResponse.class);

                    if(result.isHasError()){
                        listener.onGetDataError(result.getErrorMessage());
                    }else{
                        // Always false here, since this branch runs only when isHasError() is
                        // false.
                        listener.onGetDataSuccess(result.isHasError());
                    }
                }

            },
            error -> {
                errorHAdnler(error,listener);
            });
    }

    /**
     * Posts {"IdViaje": viajeCodigo}, parses the "d" array into Documentacion objects, writes each
     * attached file to the documents folder, then hands the whole list to the listener.
     */
    public void buscardocumentacion(int viajeCodigo, Context context,OnDocumentosInteractorFinishedListener listener) {

        this.context = context;

        try {
            final ArrayList<Documentacion> result = new ArrayList<>();

            JSONObject jsonobject = new JSONObject();
            jsonobject.put("IdViaje", viajeCodigo);

            DocumentacionVencidaRequest.buscarDocumentacionRequest(jsonobject,
                    response -> {
                        JSONArray jsonArray = response.optJSONArray("d");
                        if (jsonArray != null ) {
                            // Any exception while parsing or saving is printed and stops further
                            // processing, but the listener below still receives whatever was added
                            // to result so far.
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonobject1 = jsonArray.getJSONObject(i);
                                    Gson gson = new Gson();
                                    Documentacion documentacion = gson.fromJson(jsonobject1.toString(), Documentacion.class);
                                    result.add(documentacion);
                                }

                                String PATH = new File(DOCUMENTS_PATH).getPath();

                                for (int i = 0; i < result.size(); i++) {
                                    Documentacion c = result.get(i);
                                    if (c.getArchivo().size() > 0) {

                                        for (int j = 0; j < c.getArchivo().size(); j++) {

                                            Archivo documentoArchivo = c.getArchivo().get(j);
                                            // Called for each file so pathCreada is set before it
                                            // is read below; if Utils returns no directory, that
                                            // file is skipped.
                                            boolean crear = CrearDirectorioArchivos(PATH);
                                            if (crear) {

                                                FileOutputStream fos = null;
                                                String nombreArchivo =  formatDocumentPath(c, j);
                                                String filePath = pathCreada;
                                                File file = new File(filePath + "", nombreArchivo);

                                                // Writes only when the resolved file stays inside
                                                // the target folder and does not exist yet, so names
                                                // that escape through ".." are skipped and earlier
                                                // downloads are not overwritten.
                                                if (estaDentroDe(new File(filePath), file) && !file.exists()) {

                                                    // Android 10 and later go through
                                                    // Utils.saveFileToStorage with a MIME type and a
                                                    // path relative to the Documents folder; older
                                                    // versions write the decoded bytes straight to the
                                                    // file.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                                        String mime = Utils.getMimeType(file);

                                                        // Keeps what follows the first "Documents" segment,
                                                        // minus its leading separator:
                                                        // "/storage/x/Documents/App/ShipmentDocs" gives
                                                        // "App/ShipmentDocs". Without a "Documents" segment,
                                                        // index 1 is out of range and the surrounding catch
                                                        // ends the loop.
                                                        String relativePath = pathCreada.split("Documents")[1].substring(1);

                                                        Log.d("URI: ", Utils.saveFileToStorage(context, new ByteArrayInputStream(Base64.decode(documentoArchivo.getContenido(), Base64.NO_WRAP)),
                                                                mime, nombreArchivo, relativePath).toString());

                                                    } else {

                                                        try {
                                                            File bitacoraFile = new File(pathCreada, nombreArchivo);
                                                            fos = new FileOutputStream(bitacoraFile);
                                                            // The content is Base64 text without line breaks,
                                                            // decoded here to the raw file bytes.
                                                            fos.write(Base64.decode(documentoArchivo.getContenido(), Base64.NO_WRAP));
                                                        } catch (IOException ex) {
                                                            ex.printStackTrace();
                                                        } finally {
                                                            // fos stays null if opening the file failed, so only
                                                            // a stream that was opened is flushed and closed.
                                                            if (fos != null) {
                                                                try {
                                                                    fos.flush();
                                                                    fos.close();
                                                                } catch (IOException e1) {
                                                                    e1.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        listener.onGetDataSuccess(result);
                    },
                    error -> {
                        errorHAdnler(error,listener);
                    });
        }
        catch (Exception exception){

            // Reached when building the request body fails; the listener gets the exception
            // message and no request is sent.
            listener.onGetDataError(exception.getMessage());
        }
    }

    /**
     * True when the file's canonical path begins with the base's canonical path plus a separator,
     * so the base itself and paths escaping through ".." are rejected: base /d and file /d/../e
     * resolve to /d and /e, giving false. Any IOException counts as outside.
     */
    private boolean estaDentroDe(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String rutaArchivo = file.getCanonicalPath();
            return rutaArchivo.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the local file name for attachment j as its description followed by its lowercased
     * type, e.g. "Poliza" and ".PDF" give "Poliza.pdf"; the same name is used when saving and when
     * matching local files.
     */
    private String formatDocumentPath(Documentacion c, int j) {

        Documento documento = c.getDocumento();
        Archivo documentoArchivo = c.getArchivo().get(j);
        documento.getIdDocumento();
        documentoArchivo.getIdArchivo();

        StringBuilder nombreArchivo = new StringBuilder();
        nombreArchivo.append(documentoArchivo.getDescripcion());
        nombreArchivo.append(documentoArchivo.getTipo().toLowerCase());

        return nombreArchivo.toString();
    }

    /**
     * For each document, local files whose names contain one of its attachment names go into the
     * first list when the document passes the date check, otherwise into the second. Matching is
     * by substring, so one local file can match names from several documents. Matches are gathered
     * in sets and then copied into the returned lists.
     */
    public Pair<List<Imagen>, List<Imagen>> filterDocumentsFiles(ArrayList<Documentacion> c) {

        Set<Imagen> docVencidos = new HashSet<>();
        Set<Imagen> docporVencer = new HashSet<>();
        ArrayList<String> namelist = new ArrayList<>();

        for (Documentacion d : c){

            // True when the value Utils.parseDate gives for the emission date is smaller than the
            // one for the expiry date; equal dates fall to the else branch.
            boolean documentoVigente = Utils.parseDate(d.getDocumento().getFechaEmision()) < Utils.parseDate(d.getDocumento().getFechaExpiracion());

            if(documentoVigente){

                for (int j = 0; j < d.getArchivo().size(); j++)
                {
                    String nombreArchivo =  formatDocumentPath(d, j);
                    namelist.add(nombreArchivo);

                    for (Imagen al : archivosLocales) {
                        if(al.getDescripcion().contains(nombreArchivo)){
                            docVencidos.add(al);
                        }
                    }
                }
            }
            else{
                for (int j = 0; j < d.getArchivo().size(); j++)
                {
                    String nombreArchivo =  formatDocumentPath(d, j);
                    namelist.add(nombreArchivo);

                    for (Imagen al : archivosLocales) {
                        if(al.getDescripcion().contains(nombreArchivo)){
                            docporVencer.add(al);
                        }
                    }
                }
            }

        }

        return new Pair<>(new ArrayList<>(docVencidos),new ArrayList<>(docporVencer));

    }

    /**
     * Rescans the documents folder without creating it, classifies the files found against
     * cargaCodigo and reports only the first list, together with viajeCodigo.
     */
    public void buscarArchivosLocales(Context context,int viajeCodigo, ArrayList<Documentacion> cargaCodigo, OnDocumentosInteractorFinishedListener listener) {

        this.context = context;
        // Reset here so files from an earlier scan are not counted twice.
        archivosLocales = new ArrayList<>();

        String PATH = new File(DOCUMENTS_PATH).getPath();
        BuscarArchivos(Utils.ObtenerRutaDocumentsDirALVAVIO(PATH, false));


        Pair<List<Imagen>, List<Imagen>> archivos = filterDocumentsFiles(cargaCodigo);

        List<Imagen> vencidos = archivos.first;
        List<Imagen> porvencer = archivos.second;

        listener.onGetDataSuccess(viajeCodigo, vencidos);
    }

    /**
     * Asks Utils for the documents directory, creating it if needed; on success it records the
     * path in pathCreada and returns true, on null it returns false and leaves pathCreada
     * unchanged.
     */
    private boolean CrearDirectorioArchivos(String PATH) {
        File directorio = Utils.ObtenerRutaDocumentsDirALVAVIO(PATH, true);

        if (directorio == null)
            return false;

        pathCreada = directorio.toString();

        return true;
    }

    /**
     * Depth-first walk that adds every regular file under the given directory to archivosLocales
     * as an Imagen with absolute path, name and human-readable size, recursing into
     * subdirectories. A null or missing directory adds nothing.
     */
    private void BuscarArchivos(File file) {

        if(file != null && !file.exists())
            return;

        if (file != null && file.isDirectory()) {

            try {
                for (File unFile : file.listFiles()) {

                    if (unFile.isFile()) {
                        Imagen  a = new Imagen();
                        a.setPath(unFile.getAbsolutePath());
                        a.setDescripcion(unFile.getName());
                        a.setClasificacion(Utils.humanReadableByteCountBin(unFile.length()));

                        archivosLocales.add(a);

                    } else if (unFile.isDirectory()) {
                        BuscarArchivos(unFile);
                    }
                }
            }
            catch (NullPointerException ex){

            }
        }
    }

    /**
     * Turns a Volley error into a message from string resources, using the Context stored by the
     * calling method. With no network response, a timeout gets the retry message and any other
     * error the unreachable-server message; with a response, the server-error message gets
     * error.getMessage() appended when present.
     */
    public void errorHAdnler(VolleyError error, OnDocumentosInteractorFinishedListener listener){

        String mensaje_error;

        if (error.networkResponse == null) {

            if (error.getClass().equals(TimeoutError.class)) {
                mensaje_error = context.getResources().getString(R.string.error_no_network_retry);
            } else {
                mensaje_error = context.getResources().getString(R.string.error_servidor_inalcanzable);
            }

        }else{

            mensaje_error = context.getResources().getString(R.string.error_en_el_servidor);

            if(null != error.getMessage()){
                mensaje_error += error.getMessage();
            }
        }

        listener.onGetDataError(mensaje_error);
    }

}
