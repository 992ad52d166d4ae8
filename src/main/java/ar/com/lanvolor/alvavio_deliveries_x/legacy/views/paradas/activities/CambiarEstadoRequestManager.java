/*
 * Sends a batch of stored stop-state changes to the server one at a time. send(List) resets a
 * cursor, and sendNext posts the item at that cursor and advances it. Only a successful response
 * deletes that item from PendingDataSource and triggers the next send, so an error stops the chain
 * and leaves the rest stored. Each response decides whether the stop's pending files are confirmed
 * or its stored request objects deleted, and it shows a toast with the result.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.CambioEstadoPendiente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;

import com.android.volley.Request;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CambiarEstadoRequestManager {
    private final PendingFilesDataSource mFilesDatasource;
    private final PendingDataSource mDataSource;
    private final Context mContext;
    private final Resources mResources;
    /**
     * The batch in progress; replaced by each call to send(List).
     */
    List<CambioEstadoPendiente> pending;
    /**
     * Index of the next item to post, which is also the count already posted in this batch.
     */
    private int idx=0;

    public CambiarEstadoRequestManager(PendingFilesDataSource
                                               pendingFilesDataSource, PendingDataSource pendingDataSource,
                                       Context context, Resources resources) {
        this.mFilesDatasource = pendingFilesDataSource;
        this.mDataSource = pendingDataSource;
        this.mContext = context;
        this.mResources = resources;
    }

    /**
     * Restarts at index 0 with the given list; synchronized with sendNext so the list and cursor
     * change together.
     */
    public synchronized void send(List<CambioEstadoPendiente> pending) {
        this.pending = pending;
        idx=0;
        sendNext();
    }

    private synchronized void sendNext() {
        if (pending==null)
            return;
        // Stops once idx reaches the size; for example, with 3 items, the fourth call sees 3+1 > 3
        // and returns, and an empty list sends nothing.
        if (idx+1 > pending.size())
            return;
        CambioEstadoPendiente cep = pending.get(idx);
        idx++;
        // This resolves to the private per-item overload, not back to send(List).
        send(cep);
    }

    private void send(CambioEstadoPendiente cep) {
        final CambioEstadoPendiente pendiente = cep;
        JSONObject parameters = pendiente.getData();

        // The otros_ids key is removed from the body before posting.
        if (parameters != null)
            parameters.remove("otros_ids");

        _CambiarEstadoReq req = new _CambiarEstadoReq(parameters, pendiente);
        req.setShouldCache(false);

        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Confirms the stop's pending items through Utils.confirmPendings under entity name "Parada".
     */
    private void upload_files(int idParada) {
        Utils.confirmPendings(mContext, "Parada", idParada);
    }

    /**
     * Drops every stored request object recorded for this stop.
     */
    private void delete_pending_files(int idParada) {
        RequestsObjectController controller = RequestsObjectController.get(mContext);
        controller.deleteAllRequestObjectByIdEntity("Parada",idParada);
    }

    private void upload_files(int idParada, JSONArray fotos) {
        if (fotos==null)
            return;

        for (int i=0; i<fotos.length(); i++) {
            try {
                String archivo_item = fotos.getString(i);
                try {
                    JsonParser parser = new JsonParser();
                    parser.parse(archivo_item);
                    JSONObject  item = new JSONObject(archivo_item);
                    String file_path = item.optString("Path", "");
                    String file_cls = item.optString("Clasificacion", "");
                    String file_descr = item.optString("Descripcion", "");
                    if (file_path.isEmpty() || file_cls.isEmpty() || file_descr.isEmpty())
                        continue;
                    RequestUtils.createArchivoEntidad(idParada,"Parada",file_path, file_cls,file_descr);
                } catch (Exception e) {
                    // Not a JSON item: treat it as a plain photo path
                    RequestUtils.createArchivoEntidad(idParada,"Parada", archivo_item, "FOTO", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fotos.length()>0) {
            PendingFilesDataSource fds = new PendingFilesDataSource(mContext);
            fds.confirmFilesToSend("Parada", idParada);
        }
    }

    private class _CambiarEstadoReq extends JSONReq {
        _CambiarEstadoReq(JSONObject parameters, final CambioEstadoPendiente pendiente) {
            // The endpoint name comes from RequestUtils.nombreMetodoCEP, chosen from the context
            // and this item's parameters.
            super(Request.Method.POST, RequestUtils.makeUrl(RequestUtils.nombreMetodoCEP(mContext, parameters)), parameters,
                response -> {
                    // Elimina y envia el siguiente
                    mDataSource.deletePending(pendiente);
                    sendNext();

                    // Procesa el resultado
                    RequestUtils.check_response(response);
                    JSONObject resultado = response.optJSONObject("d");
                    // Without a "d" object both ids are 0, which leads to the branch below with an
                    // empty observation.
                    int idParada = resultado != null ? resultado.optInt("IdParada") : 0;
                    int idPTE = resultado != null ? resultado.optInt("IdParadaTraceEstado") : 0;
                    String obs = "";
                    boolean procesaArchivosPendientes = false;
                    // A zero trace id means no state was recorded: "Cambio OK" confirms the stop's
                    // files and sets the flag, and any other observation deletes them.
                    if (idPTE==0) {
                        obs = resultado != null ? resultado.optString("Observaciones", "") : "";
                        if (obs.equals("Cambio OK")) {
                            upload_files(idParada);
                            procesaArchivosPendientes = true;
                        } else {
                            delete_pending_files(idParada);
                        }
                    }

                    // The flag stops a second confirmation; for example, with idPTE 57 and
                    // idParada 12 only this call runs, while with idPTE 0, "Sin cambio" and
                    // idParada 12 deletion runs first and then this confirmation.
                    if (idParada > 0 && !procesaArchivosPendientes) {
                        upload_files(idParada);
                    }

                    // A positive trace id gives "<obj_parada>12 <msg_estado_cambiado>"; otherwise
                    // the observation follows on a new line.
                    String msg = mResources.getString(R.string.obj_parada) + idParada + (idPTE > 0 ? (" " + mResources.getString(R.string.msg_estado_cambiado)) : ("\n " + obs));
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                },
                error -> {
                    /* nada */
                }
            );
        }

        @Override
        public Priority getPriority() {
            // High priority lets the queue dispatch state changes ahead of lower-priority requests
            // waiting in it.
            return Priority.HIGH;
        }
    }
}
