package ar.com.lanvolor.alvavio_deliveries_x.legacy.views

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager
import backend.StubServer
import com.google.gson.JsonObject
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the tests of the surveys/alarms/messages/incidents/documents area share: the backend
 * stand-in with the app pointed at it (the server setting as Settings stores it), a session stored
 * the way LoginActivity stores a successful login, and waiting for Volley's answers.
 */
object SurveysAreaSupport {

    lateinit var server: StubServer

    fun start(): StubServer {
        server = StubServer.start(0)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("_app_server_url", server.baseUrl()).commit()
        return server
    }

    fun stop() {
        server.stop()
    }

    /** The login the app sends, and what LoginActivity keeps of its answer (token, configuration). */
    fun login(user: String = "chofer1", pass: String = "1234"): JSONObject {
        val body = JSONObject().put("user", user).put("pass", pass).toString()
        val url = URL(server.baseUrl() + "Apps/Mobile/Service/Service.asmx/login")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        conn.outputStream.use { it.write(body.toByteArray()) }
        val d = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("d")
        UNIApp.setLogin(user)
        UNIApp.setToken(d.getString("Token"))
        UNIApp.setConf(d)
        SessionManager(RuntimeEnvironment.getApplication()).createSession(UNIApp.getToken())
        return d
    }

    /** A web method called with the session's token, as JSONReq sends it; the whole answer. */
    fun call(method: String, body: JSONObject = JSONObject()): JSONObject {
        val conn = URL(server.baseUrl() + "Apps/Mobile/Service/Service.asmx/" + method).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        conn.setRequestProperty("Token", UNIApp.getToken())
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(conn.inputStream.bufferedReader().readText())
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive on it). */
    fun waitUntil(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The rows of a table of the stand-in, as JSON objects. */
    fun rows(table: String): List<JsonObject> = server.store().snapshot(table).map { it.asJsonObject }

    /** Every text shown under the view. */
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }
}
