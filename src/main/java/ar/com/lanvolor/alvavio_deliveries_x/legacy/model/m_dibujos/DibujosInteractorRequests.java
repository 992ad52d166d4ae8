/*
 * Builds and queues the two Volley requests used by DibujosInteractor: one fetches a single
 * drawing by id from a KML page, and the other posts a trip id to the obtenerDibujo service. Both
 * go through the shared RequestManager queue with caching turned off, so each call reaches the
 * server. The drawing request parses its own response: it unzips gzip bodies and strips one
 * wrapping character from each end before reading the JSON object. The trip request leaves parsing
 * to JSONReq.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_dibujos;

import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DibujosInteractorRequests {

    /**
     * The drawing id travels only in the query string; the JSON body stays empty.
     */
    public static void obtenerDibujosREQ(String idDibujos, Response.Listener<JSONObject> okListener, Response.ErrorListener errorListener) {
        Log.d("TAG", "obtenerDibujosREQ: " + RequestUtils.getServerUrl() + "Data/KML/Dibujos.aspx" + "?idDibujo=" + idDibujos);
        JSONObject jsonRequest = new JSONObject();

        obtenerDibujosPostRequest request = new obtenerDibujosPostRequest(
                jsonRequest,
                idDibujos,
                okListener,
                errorListener
        );
        request.setShouldCache(false);
        RequestManager.getInstance().queue().add(request);
    }

    /**
     * Sends {"idsViajes":[idViaje]}, a one-element array, to the URL that RequestUtils builds from
     * "obtenerDibujo". If building the body throws JSONException, the stack trace is printed,
     * nothing is queued and neither listener is called.
     */
    public static void obtenerDibujosViajeREQ(String idViaje, Response.Listener<JSONObject> okListener, Response.ErrorListener errorListener) {
        try {
            JSONObject jsonRequest = new JSONObject();

            JSONArray idsViajes = new JSONArray();
            idsViajes.put(idViaje);

            jsonRequest.put("idsViajes", idsViajes);

            ObtenerDibujosViajePostRequest request = new ObtenerDibujosViajePostRequest(
                    jsonRequest,
                    "obtenerDibujo",
                    okListener,
                    errorListener
            );
            request.setShouldCache(false);
            RequestManager.getInstance().queue().add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class obtenerDibujosPostRequest extends JSONReq {
        public static String ErrorMessage = "";

        public obtenerDibujosPostRequest(JSONObject jsonRequest, String idDibujos, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(
                    RequestUtils.getServerUrl() + "Data/KML/Dibujos.aspx" + "?idDibujo=" + idDibujos,
                    jsonRequest,
                    listener,
                    errorListener
            );


        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            // Me fijo si viene codificado en gzip.
            boolean esGzip = false;
            // Header name and value are compared exactly and case-sensitively, so only the literal
            // "Content-Encoding" with value "gzip" switches to decompression.
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                if (entry.getKey().equals("Content-Encoding") && entry.getValue().equals("gzip")) {
                    esGzip = true;
                }
            }

            if (esGzip) { // Descomprimo los datos.
                ByteArrayOutputStream data = null;
                try (ByteArrayInputStream bais = new ByteArrayInputStream(response.data);
                     GZIPInputStream gzin = new GZIPInputStream(bais)) {
                    data = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = gzin.read(buffer)) > 0) data.write(buffer, 0, len);
                    data.close();
                } catch (IOException e) {
                    return Response.error(new ParseError());
                }
                // This wrapper is built from the bytes alone and carries no headers. The charset
                // therefore falls back to utf-8, and the cache headers come from this wrapper
                // rather than from the server's reply.
                NetworkResponse networkResponse = new NetworkResponse(data.toByteArray());
                String jsonString;
                try {
                    jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                    return Response.success(new JSONObject(extractJson(jsonString)), HttpHeaderParser.parseCacheHeaders(networkResponse));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            } else {
                String jsonString;
                try {
                    // Uncompressed bodies use the charset named in the response headers,
                    // defaulting to utf-8.
                    jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                    return Response.success(new JSONObject(extractJson(jsonString)), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }
        }

        // Quita el primer y el último carácter de la respuesta.
        private String extractJson(String _jsonString) {
            // For example, "[{"data":"x"}]" becomes "{"data":"x"}". Because $ also matches before
            // a final line terminator, a body ending in a newline keeps the newline and loses the
            // character before it. An empty body makes substring(1) throw
            // StringIndexOutOfBoundsException, which the catches around the calls do not cover.
            return _jsonString.substring(1).replaceFirst(".$", "");
        }
    }

    public static class ObtenerDibujosViajePostRequest extends JSONReq {
        public ObtenerDibujosViajePostRequest(JSONObject jsonRequest, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // The leading 1 equals Volley's Request.Method.POST constant. The url argument is a
            // service name that RequestUtils.makeUrl turns into a full URL.
            super(
                    1,
                    RequestUtils.makeUrl(url),
                    jsonRequest,
                    listener,
                    errorListener
            );
        }
    }
}
