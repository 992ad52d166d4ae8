/*
 * Shows one route's details and the states it may move to, and posts a chosen state change to the
 * server. On creation it copies every route state and transition from Maquina into lists. It then
 * draws the route passed in the intent and asks the server for a fresh copy, redrawing when the
 * reply arrives. Both network calls go through the shared Volley queue. Each shows the loading
 * form once queued and switches back to the content form when the reply or error arrives.
 * handleRouteState sends the change and closes the screen on success.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.rutas

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoRutaTransicion
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.EstadoRuta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.HandleRouteStateRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.RetrieveRouteRequest
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.RetrieveRouteResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.rutas.adapter.RouteStateAdapter
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import org.json.JSONObject

class RouteStateActivity : AppCompatActivity() {


    /**
     * The route being shown. It is set first from the intent, then replaced by the server reply in
     * retrieveRouteState.
     */
    var route: Ruta? = null
    /**
     * All known route states, filled once in onCreate and searched by IdEstadoRuta to turn
     * transition destinations into state objects.
     */
    private val routestates: MutableList<EstadoRuta> = mutableListOf()
    /**
     * Every origin-to-destination pair; fillRouteIfo keeps only those whose origin is the route's
     * current state.
     */
    var transitions: MutableList<EstadoRutaTransicion> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_route_state)

        //estados posibles
        val estadosRuta = Maquina.estadosRuta
        // Copies values by position and drops the keys, so later lookups match on the objects' id
        // fields instead.
        for (i in 0 until estadosRuta.size()) {
            val ruta = estadosRuta.valueAt(i)
            routestates.add(ruta)
        }
        val estadosRutaTransiciones = Maquina.estadosRutaTransiciones
        for (i in 0 until estadosRutaTransiciones.size()) {
            val transicion = estadosRutaTransiciones.valueAt(i)
            transitions.add(transicion)
        }


        val extras = this.intent.extras
        // Drawing the intent's route first gives the screen content before the server reply;
        // retrieveRouteState then reads its id, so this order is needed.
        route = extras?.get("Ruta") as Ruta
        fillRouteIfo(route)
        retrieveRouteState()
    }


    /**
     * Writes id, reference and description, using "" for missing text. The state banner and
     * destination list are rebuilt only when the route has a state, and a second call after the
     * server reply replaces the adapter.
     */
    private fun fillRouteIfo(route: Ruta?) {
        findViewById<TextView>(R.id.ruta_id).text = (route?.IdRuta).toString()
        findViewById<TextView>(R.id.ruta_referencia_externa).text = route?.ReferenciaExterna ?: ""
        findViewById<TextView>(R.id.ruta_descripcion).text = route?.Descripcion ?: ""

        //chequeo estado
        if (route?.EstadoRuta != null) {
            val estado = route?.EstadoRuta
            findViewById<TextView>(R.id.ruta_estado_estado_actual).text = estado?.Descripcion
            //seteo colores
            val backBandera = findViewById<View>(R.id.ruta_estado_background_bandera).background as GradientDrawable
            try {
                backBandera.setColor(Parser.parse_color(estado?.Color))
            } catch (e: Exception) {
                Log.e("CambioEstadoRecurso", "No puede poner color a background_bandera")
            }




            //estados destino permitidos

            //estados disponibles
            val possible = transitions.filter { it.IdEstadoRutaOrigen == route?.EstadoRuta?.IdEstadoRuta }
            //get states objects
            val posiblestates = possible.mapNotNull { trans -> routestates.find { it.IdEstadoRuta == trans.IdEstadoRutaDestino } }




            // Example: with current state 2 and transitions 2→3, 2→5 and 4→2, the list shows
            // states 3 and 5. A destination with no matching state is dropped by mapNotNull.
            findViewById<RecyclerView>(R.id.ruta_list_estados_posibles).layoutManager = LinearLayoutManager(this)
            val adapter = RouteStateAdapter(this, posiblestates)
            findViewById<RecyclerView>(R.id.ruta_list_estados_posibles).adapter = adapter
        }


    }

    /**
     * Serializes the route id and destination id with Gson and POSTs them to "cambiarEstadoRutas".
     * Success shows a confirmation and finishes the activity. An error restores the content and
     * stays on screen with an error toast.
     */
    fun handleRouteState(destinoId: Int, rutaId: String) {

        val gson = Gson()
        val messageObject: HandleRouteStateRequest = HandleRouteStateRequest(rutaId, destinoId)
        val postData = gson.toJson(messageObject, HandleRouteStateRequest::class.java)
        val requestData = JSONObject(postData)
        val fullUrl = RequestUtils.makeUrl("cambiarEstadoRutas")
        val jsObjRequest = JSONReq(
            Request.Method.POST, fullUrl, requestData,
            Response.Listener { response ->

                handleScreenState(ScreenState.LOADED_STATE)
                Toast.makeText(this, getString(R.string.msg_cambio_estado_ok), Toast.LENGTH_LONG).show()
                finish()
            },
            Response.ErrorListener { error ->
                handleScreenState(ScreenState.LOADED_STATE)



                Toast.makeText(this, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show()
            }
        )
        // Keeps the reply out of Volley's cache.
        jsObjRequest.setShouldCache(false)
        RequestManager.getInstance().queue().add(jsObjRequest)
        // The loading form is shown right after queueing; each listener switches back to the
        // content form.
        handleScreenState(ScreenState.LOADING_STATE)
    }



    private fun retrieveRouteState() {

        val gson = Gson()
        val messageObject: RetrieveRouteRequest = RetrieveRouteRequest(route?.IdRuta.toString())
        val postData = gson.toJson(messageObject, RetrieveRouteRequest::class.java)
        val requestData = JSONObject(postData)
        val fullUrl = RequestUtils.makeUrl("obtenerRuta")
        val jsObjRequest = JSONReq(
            Request.Method.POST, fullUrl, requestData,
            Response.Listener { response ->

                handleScreenState(ScreenState.LOADED_STATE)

            // The reply's d field replaces route, and redrawing recomputes the allowed
            // destinations from the server's current state.
            route = gson.fromJson(response.toString(), RetrieveRouteResponse::class.java).d
                fillRouteIfo(route)


            },
                Response.ErrorListener { error ->
                handleScreenState(ScreenState.LOADED_STATE)

                // On error the route taken from the intent stays on screen.
                Toast.makeText(this, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show()
            }
        )
        jsObjRequest.setShouldCache(false)
        RequestManager.getInstance().queue().add(jsObjRequest)
        handleScreenState(ScreenState.LOADING_STATE)
    }

    /**
     * Toggles between the loading and content forms; the initial and loading states show the same
     * views.
     */
    private fun handleScreenState(screenState: ScreenState) {
        when (screenState) {
            ScreenState.INITIAL_STATE -> {
                findViewById<LinearLayout>(R.id.recursos_loading_form).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.recursos_content_form).visibility = View.GONE
            }
            ScreenState.LOADING_STATE -> {
                findViewById<LinearLayout>(R.id.recursos_loading_form).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.recursos_content_form).visibility = View.GONE
            }
            ScreenState.ERROR_STATE -> TODO()
            ScreenState.EMPTY_RESULT_STATE -> TODO()
            ScreenState.LOADED_STATE -> {
                findViewById<LinearLayout>(R.id.recursos_loading_form).visibility = View.GONE
                findViewById<LinearLayout>(R.id.recursos_content_form).visibility = View.VISIBLE
            }
        }
    }

}
