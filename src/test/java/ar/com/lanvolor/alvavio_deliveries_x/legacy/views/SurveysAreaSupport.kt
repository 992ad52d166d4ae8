package ar.com.lanvolor.alvavio_deliveries_x.legacy.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ar.com.lanvolor.alvavio_deliveries_x.TestSession
import backend.StubServer
import com.google.gson.JsonObject

/**
 * What the tests of the surveys/alarms/messages/incidents/documents area share: the backend
 * stand-in with the app pointed at it and the driver logged in through the login screen
 * (TestSession), waiting for Volley's answers, the stand-in's tables and the texts on screen.
 */
object SurveysAreaSupport {

    lateinit var server: StubServer

    /** The stand-in (TestSession drops the singletons an earlier test's application left). */
    fun start(): StubServer {
        server = TestSession.startServer()
        return server
    }

    fun stop() {
        server.stop()
    }

    fun login(user: String = "chofer1", pass: String = "1234") {
        TestSession.login(user, pass)
    }

    fun idle() = TestSession.idle()

    /** Runs the main looper until the condition holds (answers of the stand-in arrive on it). */
    fun waitUntil(what: String, condition: () -> Boolean) = TestSession.waitUntil(what) { condition() }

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
