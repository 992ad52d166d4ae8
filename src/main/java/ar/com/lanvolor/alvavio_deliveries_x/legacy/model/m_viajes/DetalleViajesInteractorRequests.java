/*
 * Builds and enqueues the Volley POST requests behind the trip interactors: state change,
 * external-reference change, trip item listing and trip creation. Every request disables caching
 * and goes to the shared RequestManager queue. The state-change and reference requests use
 * GenericPOSTReq, which copies an ErrorMessage response header into a static field.
 * DetalleViajesInteractor reads that field when the server answers d = false.
 * RequestUtils.nombreMetodoCEV() names the state-change endpoint, and the same name decides the
 * shape of its payload.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleViajesInteractorRequests {

    /**
     * This static field is shared by every GenericPOSTReq. It holds the value from the latest
     * response that carried the header, and responses without the header leave it unchanged.
     */
    public static class GenericPOSTReq extends JSONReq {
        public static String ErrorMessage = "";

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            // Volley runs this parse step before delivering to the listener, so the header value
            // is in place when the response callback reads it.
            if (response.headers != null) {
                if (response.headers.containsKey("ErrorMessage")) {
                    ErrorMessage = response.headers.get("ErrorMessage");
                }
            }
            return super.parseNetworkResponse(response);
        }

        public GenericPOSTReq(JSONObject postPayload, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl(url), postPayload, listener, errorListener);
        }
    }

    /**
     * Any exception while building or queuing, such as one from a null argument, is caught by the
     * outer handler and sent to errorListener as a VolleyError, so the caller's error path runs.
     */
    public static void CambiarEstadoViajeREQ(int idMotivo, Viaje viaje, ArrayList<String> fotosViajePath,
                                                Maquina.EstadoViaje estadoViaje,
                                                Maquina.EstadoViajeTransicion estadoTransicion,
                                                Parada.ParadaEncuestaSolucion encuestaSolucion,
                                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject postPayload = new JSONObject();
            try {
                postPayload.put("IdEstado", estadoViaje.getIdEstadoViaje());
                postPayload.put("IdViaje", viaje.getIdViaje());

                // IdEstado and IdViaje are always sent. IdMotivo is added only for the Motivo
                // variant, and the survey id, photos and answers for both Transicion variants; any
                // other method name sends just the two ids.
                if (RequestUtils.nombreMetodoCEV().equals("cambiarEstadoViajeTransicionMotivo"))
                    postPayload.put("IdMotivo", idMotivo);


                if (RequestUtils.nombreMetodoCEV().equals("cambiarEstadoViajeTransicion") || RequestUtils.nombreMetodoCEV().equals("cambiarEstadoViajeTransicionMotivo")) {

                    postPayload.put("IdEncuesta", estadoTransicion.getIdEncuesta());

                    JSONArray arr = new JSONArray(Utils.getListadoFotosAsStringList(fotosViajePath));

                    postPayload.put("fotos", arr);

                    JSONArray postParams = new JSONArray();


                    if (encuestaSolucion != null) {
                        // Each answer becomes one entry in respuestas. A JSONException while
                        // filling an entry is printed, and the partly filled entry is still
                        // appended.
                        for (Parada.ParadaEncuestaRespuesta enSol : encuestaSolucion.Respuestas) {
                            JSONObject parameters = new JSONObject();


                            try {
                                parameters.put("IdEncuestaPregunta", enSol.IdPregunta);
                                parameters.put("IdEncuestaPreguntaOpcionRespuesta", enSol.IdEncuestaPreguntaOpcionRespuesta);
                                parameters.put("Respuesta", enSol.Respuesta);
                                parameters.put("Observaciones", enSol.Observaciones);
                                parameters.put("Respuesta", enSol.Respuesta);

                                List<String> fotosBase64 = new ArrayList<>();
                                if (enSol.FotosEncuestaPath != null) {
                                    for (int i = 0; i < enSol.FotosEncuestaPath.size(); i++) {
                                        String img = enSol.FotosEncuestaPath.get(i);
                                        // Empty paths and files that BitmapFactory cannot decode
                                        // are skipped; every other image is re-encoded as a JPEG
                                        // at quality 100 and then Base64-encoded.
                                        if (!img.isEmpty()) {
                                            Bitmap bm = BitmapFactory.decodeFile(img);
                                            if (bm == null)
                                                continue;
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
                                            byte[] byteArrayImage = baos.toByteArray();
                                            String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                                            fotosBase64.add(encodedImage);

                                        }
                                    }
                                    // jsonPaths lists every path, including skipped ones, so it
                                    // can be longer than FotosEncuesta. For example, paths
                                    // ["a.jpg", "", "b.jpg"] with b.jpg unreadable give three
                                    // paths and one image.
                                    JSONArray jsonPaths = new JSONArray(enSol.FotosEncuestaPath);
                                    JSONArray jsonFotosBase64 = new JSONArray(fotosBase64);

                                    // These top-level keys are rewritten for each answer that has
                                    // a non-null photo list, so the payload ends up holding the
                                    // last such answer's photos. Each answer also keeps its own
                                    // copy in parameters.
                                    postPayload.put("FotosEncuestaPath", jsonPaths);
                                    postPayload.put("FotosEncuesta", jsonFotosBase64);
                                    parameters.put("FotosEncuestaPath", jsonPaths);
                                    parameters.put("FotosEncuesta", jsonFotosBase64);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            postParams.put(parameters);
                        }

                    }
                    postPayload.put("respuestas", postParams);
                }


            } catch (JSONException e) {
                // requireNonNull throws when the exception has no message; the outer catch then
                // reports that through errorListener and nothing is queued. When there is a
                // message, the request is still sent with the fields built so far.
                Log.e("Error Cambio de Viaje", Objects.requireNonNull(e.getMessage()));
            }
            GenericPOSTReq req = new GenericPOSTReq(postPayload, RequestUtils.nombreMetodoCEV(), listener, errorListener);
            req.setShouldCache(false);
            RequestManager.getInstance().queue().add(req);
        } catch (Exception e) {
            Log.e("Error Cambio de Viaje", "No se pudo enviar el cambio de estado", e);
            if (errorListener != null)
                errorListener.onErrorResponse(new VolleyError(e));
        }

    }

    /**
     * Uses GenericPOSTReq, so an ErrorMessage header on this reply also updates the shared static
     * field.
     */
    public static void CambiarReferenciaViajeREQ(int idViaje, String refExterna,
                                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject postPayload = new JSONObject();
        try {
            postPayload.put("IdViaje", idViaje);
            postPayload.put("RefExterna", refExterna);
        } catch (JSONException e) {
            Log.e("Error", e.getMessage());
        }
        GenericPOSTReq req = new GenericPOSTReq(postPayload, "cambiarRefExternaViaje", listener, errorListener);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * A plain JSONReq, so its replies never touch GenericPOSTReq.ErrorMessage.
     */
    public static void DetalleViajeREQ(JSONObject postPayload, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("viajeParadasItems"), postPayload, listener, errorListener);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Also a plain JSONReq; CrearViajesInteractor passes in the payload already built.
     */
    public static void CrearViajeREQ(JSONObject postPayload, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("crearViajeMobileSinParadas"), postPayload, listener, errorListener);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }



}
