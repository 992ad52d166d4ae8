/*
 * Loads and lists the incidents for the ids this screen receives. onCreate sets up the toolbar,
 * reads both ids from the intent and calls retrieveIncidences. That method posts both ids as a
 * JSON body to the obtenerIncidencias endpoint through the shared request queue. On success, the
 * response's "d" array becomes Incidencia objects, which go to showIncidences. On failure, a
 * message chosen by error type goes to the status text and a toast. showLoading swaps the loading
 * and content forms around the request.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityHistorialIncidenciasBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Incidencia
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.adapter.IncidenceAdapter
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.TimeoutError
import org.json.JSONObject

/**
 * Incident history of a trip ("IdViaje") or of a stop ("IdParada"), the one the caller passes; the
 * other id goes as -1. Each row opens the incident's photos.
 */
class HistorialIncidencia : AppCompatActivity() {

  private lateinit var binding: ActivityHistorialIncidenciasBinding
  /**
   * Set in onCreate before retrieveIncidences, which sends it as is. It stays -1 when the intent
   * lacks the extra.
   */
  private var idViaje: Int = -1
  private var idParada: Int = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityHistorialIncidenciasBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.aIncidenceHistoryToolbar.title = getString(R.string.menu_title_historial_incidencias)
    setSupportActionBar(binding.aIncidenceHistoryToolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    binding.aIncidenceHistoryToolbar.setNavigationOnClickListener { finish() }

    idViaje = intent.getIntExtra("IdViaje", -1)
    idParada = intent.getIntExtra("IdParada", -1)

    binding.historialIncidenciasList.layoutManager = LinearLayoutManager(this)
    retrieveIncidences()
  }

  private fun retrieveIncidences() {
    showLoading(true)
    val body = JSONObject()
    body.put("IdViaje", idViaje)
    body.put("IdParada", idParada)

    val req = JSONReq(
      Request.Method.POST,
      RequestUtils.makeUrl("obtenerIncidencias"),
      body,
      Response.Listener { response ->
        showLoading(false)
        RequestUtils.check_response(response)
        val incidences: MutableList<Incidencia> = mutableListOf()
        // A missing or non-array "d" gives null and so an empty list. optJSONObject skips entries
        // that are not objects, so [{...}, 5, {...}] yields two incidences.
        val array = response.optJSONArray("d")
        if (array != null) {
          for (i in 0 until array.length()) {
            array.optJSONObject(i)?.let { incidences.add(Incidencia(it)) }
          }
        }
        showIncidences(incidences)
      },
      Response.ErrorListener {
        showLoading(false)
        // With no networkResponse, no reply arrived: a TimeoutError gets the retry message and any
        // other error the unreachable-server one. A reply that came back as an error gets the
        // server-error message. The exact class compare sends subclasses of TimeoutError to the
        // unreachable message.
        val message = if (it.networkResponse == null) {
          if (it.javaClass == TimeoutError::class.java) getString(R.string.error_no_network_retry)
          else getString(R.string.error_servidor_inalcanzable)
        } else getString(R.string.error_en_el_servidor)
        binding.historialIncidenciasStatusMessage.text = message
        binding.historialIncidenciasStatusMessage.visibility = View.VISIBLE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
      }
    )
    // Tells Volley not to cache this response.
    req.setShouldCache(false)
    RequestManager.getInstance().queue().add(req)
  }

  private fun showIncidences(incidences: MutableList<Incidencia>) {
    // The status text is visible only for an empty list. The next line overwrites it with the
    // no-incidences string even while hidden, replacing any earlier error text.
    binding.historialIncidenciasStatusMessage.visibility = if (incidences.isEmpty()) View.VISIBLE else View.GONE
    binding.historialIncidenciasStatusMessage.text = getString(R.string.sin_incidencias)
    // Builds a new adapter on each call, with the activity as its context.
    binding.historialIncidenciasList.adapter = IncidenceAdapter(incidences, this)
  }

  private fun showLoading(show: Boolean) {
    UI.mostrarCargando(show, this, binding.historialIncidenciasLoadingForm, binding.historialIncidenciasContentForm)
  }
}
