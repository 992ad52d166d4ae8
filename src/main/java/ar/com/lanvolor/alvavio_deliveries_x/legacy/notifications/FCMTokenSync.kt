/*
 * Registers the logged-in user's device token with the backend as an FCM external token, but only
 * when RequestUtils.isMajor(5, 180) is true. It builds a JSON body from UNIApp values and queues a
 * GenericWSReq on the shared RequestManager queue. An empty token instead starts
 * DeleteTokenService and shows a toast. In every case the caller gets a new BooleanResponse
 * straight away, so the server reply reaches only the optional listeners.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications

import android.content.Context
import android.content.Intent
import android.widget.Toast
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils.GenericWSReq
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import org.json.JSONException
import org.json.JSONObject

class FCMTokenSync(val context: Context) {

    /**
     * Generates Java overloads so callers may leave out either listener; any listener left out is
     * null.
     */
    @JvmOverloads
    fun tokenSync(response: Listener<JSONObject>? = null, error: ErrorListener? = null): BooleanResponse {
        if (RequestUtils.isMajor(5, 180)) {
            val json = JSONObject()
            try {
                // Without a device token the registration cannot succeed; drop the stale token and ask for a new login
                if (UNIApp.getTokenDisp() == "") {
                    val outbound = Intent(context, DeleteTokenService::class.java)
                    context.startService(outbound)
                    Toast.makeText(context, "Please Logout and Login again", Toast.LENGTH_SHORT).show()
                    return BooleanResponse()
                }
                // The request is only built and queued when a device token is present, carried
                // as tokenExt.
                json.put("user", UNIApp.getLogin())
                json.put("tokenExt", UNIApp.getTokenDisp())
                json.put("tipo", "FCM")
            } catch (e: JSONException) {
                // A JSONException is only logged, and the request is still queued.
                e.printStackTrace()
            }
            val req = GenericWSReq("agregarUsuarioTokenExterno", json,
                    response, error)
            RequestManager.getInstance().queue().add(req)
        }
        return BooleanResponse()
    }
}
