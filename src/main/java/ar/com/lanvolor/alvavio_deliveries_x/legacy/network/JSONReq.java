/*
 * Base for the app's Volley JSON requests. It sets a retry policy from the app-wide timeout, adds
 * application and token headers to every request, and inflates gzip-compressed replies before the
 * standard JSON parse. GenericPOSTReq and PendienteReq build on it and reach the server through
 * these headers and this parsing. setForceToken has to be called before the request is queued for
 * its token to be sent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class JSONReq extends JsonObjectRequest {

    /**
     * When non-empty, this replaces the logged-in user's Token header in getHeaders; null or empty
     * is ignored.
     */
    private String forced_token = null;

    public void setForceToken(String a_token){
        forced_token = a_token;
    }

    public JSONReq( int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        super(method, url, jsonRequest, listener, errorListener);
        // UNIApp.time_out_service is in seconds, so a value of 30 becomes a 30000 ms timeout. Zero
        // retries means a timed-out call fails at once and is not resent.
        DefaultRetryPolicy retry = new DefaultRetryPolicy(UNIApp.time_out_service*1000, 0, 0.0F);
        setRetryPolicy(retry);
    }

    public JSONReq(String url, JSONObject jsonRequest,final Response.Listener<JSONObject>
            listener, final Response.ErrorListener errorListener){

        super(Method.POST, url, jsonRequest, listener, errorListener);
        // Unlike the first constructor, this one allows Volley's default retry count. The
        // multiplier of 0 keeps the timeout from growing between tries.
        DefaultRetryPolicy retry = new DefaultRetryPolicy(UNIApp.time_out_service*1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 0.0F);
        setRetryPolicy(retry);
    }

    public JSONReq(String url,final Response.Listener<JSONObject>
            listener, final Response.ErrorListener errorListener){
        // Takes a bare service name rather than a URL, and sends an empty JSON object as the body.
        super(Method.POST, RequestUtils.makeUrl(url), new JSONObject(), listener, errorListener);
        DefaultRetryPolicy retry = new DefaultRetryPolicy(UNIApp.time_out_service*1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 0.0F);
        setRetryPolicy(retry);
    }

    public JSONReq(String url, JSONObject jsonRequest,final Response.Listener<JSONObject>
            listener){

        // With no error listener from the caller, failures are only logged.
        super(Method.POST, url, jsonRequest, listener, error -> Log.e("Error service response", error.getMessage(), error.getCause()));
        DefaultRetryPolicy retry = new DefaultRetryPolicy(UNIApp.time_out_service*1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 0.0F);
        setRetryPolicy(retry);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        boolean is_gzip = false;
        // Key and value are matched exactly and case-sensitively, so "content-encoding" or a value
        // such as "gzip, x" goes to the plain parse.
        for( Map.Entry<String, String> entry : response.headers.entrySet() ) {
            if( entry.getKey().equals("Content-Encoding") && entry.getValue().equals("gzip") ) {
                is_gzip = true;
                break;
            }
        }

        if( !is_gzip ){
            return super.parseNetworkResponse( response );
        } else {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            try ( final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream( response.data ); final GZIPInputStream gzipInputStream = new GZIPInputStream( byteArrayInputStream ) ) {
                byte[] buffer = new byte[ 1024 ];
                int len;
                // Reads the inflated stream in 1 KB chunks until read returns no more bytes.
                while ((len = gzipInputStream.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.close();
            } catch (IOException e) {
                // A corrupt gzip body reaches the error listener as a ParseError.
                return Response.error(new ParseError());
            }
            // The rebuilt response holds only the decompressed bytes and not the original headers,
            // so the parser uses its default charset.
            final NetworkResponse result = new NetworkResponse( out.toByteArray() );
            return super.parseNetworkResponse( result );
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        String[] array = getUrl().split("/");
        String  webServiceNameEnd = array[array.length - 1];
        long body_size = getBody() != null ? getBody().length : 0L;
        Utils.humanReadableByteCount(body_size, false, Locale.getDefault());

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("Application", UNIApp.getApplicationName());
        // Token and FBToken are sent only while a user is logged in.
        if(UNIApp.isLogged()){
            headers.put("Token", UNIApp.getToken());
            headers.put("FBToken", UNIApp.getTokenDisp());
        }
        // Applied last, so a forced token wins over the logged-in token.
        if(forced_token !=null && !forced_token.isEmpty()){
            headers.put("Token", forced_token);
        }
        return headers;
    }
}
