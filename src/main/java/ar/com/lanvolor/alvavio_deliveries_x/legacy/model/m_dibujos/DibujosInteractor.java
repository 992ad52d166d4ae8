/*
 * Fetches map drawings from the server and hands the results to an
 * OnDinujosInteractorFinishedListener. Each public method queues a request through
 * DibujosInteractorRequests and supplies two lambdas: the success one pulls data out of the
 * JSONObject, and the error one turns Volley errors into localized messages. Drawing data goes
 * through replaceTemplateString so that coordinate pairs lose the space after their comma. Results
 * arrive asynchronously on the callbacks, not as return values.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_dibujos;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.android.volley.TimeoutError;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class DibujosInteractor {

    private Context context;

    public DibujosInteractor() {
    }

    /**
     * Callback contract: onGetDataSuccess receives one drawing's data string,
     * onGetDibujosViajeSuccess the drawing ids of a trip, and onGetDataError any failure message
     * from either request.
     */
    public interface OnDinujosInteractorFinishedListener {
        void onGetDataError(String error);

        void onGetDataSuccess(String response);

        void onGetDibujosViajeSuccess(List<String> idDibujos);
    }

    /**
     * Fetches the drawing for idDibujo and passes its "data" field, with the coordinate
     * spacing removed, to onGetDataSuccess. Any exception while reading it is reported through
     * onGetDataError instead.
     */
    public void buscarDibujos(String idDibujo, Context ctx, final OnDinujosInteractorFinishedListener listener) {
        this.context = ctx;
        DibujosInteractorRequests.obtenerDibujosREQ(idDibujo,
                // Listener
                response -> {
                    try {
                        String respuesta = replaceTemplateString(response.get("data").toString());
                        listener.onGetDataSuccess(respuesta);
                    } catch (Exception e) {
                        listener.onGetDataError("Error no esperado " + e.toString());
                    }
                }, // ErrorListener
                error -> {
                    String errorGenerico = "";
                    // No networkResponse means no HTTP reply arrived. A TimeoutError then gets the
                    // retry message and any other error gets the unreachable-server message. When
                    // a reply did arrive, the server-error text is followed by the error's own
                    // message if it has one.
                    if (error.networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorGenerico = ctx.getResources().getString(R.string.error_no_network_retry);
                        } else {
                            errorGenerico = ctx.getResources().getString(R.string.error_servidor_inalcanzable);
                        }
                    } else {
                        errorGenerico = ctx.getResources().getString(R.string.error_en_el_servidor);
                        if (error.getMessage() != null) errorGenerico += error.getMessage();
                    }
                    listener.onGetDataError(errorGenerico);
                });
    }

    /**
     * Runs the same request as buscarDibujos but with no listener: the cleaned data is computed
     * and discarded, and both parse exceptions and network errors are ignored.
     */
    public void obtenerDibujo(String idDibujo) {
        DibujosInteractorRequests.obtenerDibujosREQ(idDibujo,
                // Listener
                response -> {
                    try {
                        String respuesta = replaceTemplateString(response.get("data").toString());
                    } catch (Exception e) {
                    }
                }, // ErrorListener
                error -> {
                });
    }



    public void buscarDibujosViaje(String idViaje, Context ctx, final OnDinujosInteractorFinishedListener listener) {
        this.context = ctx;
        DibujosInteractorRequests.obtenerDibujosViajeREQ(idViaje,
                // Listener
                response -> {
                    try {
                        List<String> listaViajes = new ArrayList<>();
                        // The trip endpoint returns its result in a "d" array. Each element is
                        // converted with toString, so numeric ids become their decimal text; for
                        // example, [12, "ab"] yields "12" and "ab". A missing "d" key throws
                        // JSONException and is reported as an unexpected error.
                        JSONArray jArr = response.getJSONArray("d");

                        for(int i=0;i<jArr.length();i++){
                            listaViajes.add(jArr.get(i).toString());
                        }

                        listener.onGetDibujosViajeSuccess(listaViajes);
                    } catch (Exception e) {
                        listener.onGetDataError("Error no esperado " + e.toString());
                    }
                }, // ErrorListener
                error -> {
                    // Maps Volley errors to messages exactly as buscarDibujos does.
                    String errorGenerico = "";
                    if (error.networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorGenerico = ctx.getResources().getString(R.string.error_no_network_retry);
                        } else {
                            errorGenerico = ctx.getResources().getString(R.string.error_servidor_inalcanzable);
                        }
                    } else {
                        errorGenerico = ctx.getResources().getString(R.string.error_en_el_servidor);
                        if (error.getMessage() != null) errorGenerico += error.getMessage();
                    }
                    listener.onGetDataError(errorGenerico);
                });
    }


    /**
     * Removes the whitespace between the two numbers of every "number, number" pair, so "-58.4,
     * -34.6 0" becomes "-58.4,-34.6 0". The pattern needs exactly one whitespace character after
     * the comma, so "1,2" and "1,  2" are left as they are. Matched text holds only digits, minus
     * signs, dots and commas, so appendReplacement finds no $ or backslash to interpret.
     */
    private static String replaceTemplateString(String _string) {
        String pattern = "(-?\\d+(\\.\\d+)?),\\s(-?\\d+(\\.\\d+)?)";
        Pattern pat = Pattern.compile(pattern);
        Matcher mat = pat.matcher(_string);

        StringBuffer sb = null;

        while (mat.find()) {
            String word = mat.group().trim();
            word = word.replaceAll("\\s", "");
            if (sb == null) {
                sb = new StringBuffer(_string.length());
            }
            mat.appendReplacement(sb, word);
        }
        // With no match, the input is returned unchanged and no buffer is ever built.
        if (sb == null) {
            return _string;
        }
        mat.appendTail(sb);
        return sb.toString();
    }
}
