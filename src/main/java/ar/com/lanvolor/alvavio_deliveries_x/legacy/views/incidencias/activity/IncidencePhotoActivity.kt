/*
 * Shows the photos attached to one incidence. onCreate reads the incidence id from the intent and
 * calls retrievePhotos, which shows the loading form and queues an uncached POST carrying that id.
 * The response listener checks the reply, parses it with Gson into ArchivoIM records and passes
 * them to configPhotosAdapater. That method either shows the empty message or fills a horizontal
 * list and displays the first photo. Any failure shows a message and closes the screen.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.activity

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.ArchivoIM
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.ArchivoIMArrayResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.adapter.IncidencePhotoAdapter
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class IncidencePhotoActivity : AppCompatActivity() {
  var idIncidencia: Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_incidence_photo)
    // The extra is a string: a missing extra gives 0, but a non-numeric one makes toInt throw
    // NumberFormatException.
    idIncidencia = intent.getStringExtra("IdIncidencia")?.toInt() ?: 0
    retrievePhotos()
  }

  private fun configPhotosAdapater(incidencePhotos: List<ArchivoIM>) {
    showLoading(false)
    // An empty list only reveals the message container; the recycler and the image view are left
    // untouched.
    if (incidencePhotos.isEmpty()) {
      findViewById<LinearLayout>(R.id.a_incidence_message_container).visibility = View.VISIBLE
    } else {
      val adapter = IncidencePhotoAdapter(incidencePhotos, this)
      val view = findViewById<RecyclerView>(R.id.a_inicidence_photos_recycler)
      view.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
      view.adapter = adapter
      // Index 0 is reached only when the list is non-empty, so the first photo is shown at once.
      showPhoto(incidencePhotos[0].Contenido)
    }
  }

  private fun retrievePhotos() {
    showLoading(true)
    val jsonReq = JSONObject()
    try {
      // If put fails, the error is only printed and the request is still sent without the id.
      jsonReq.put("IdIncidencia", idIncidencia)
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    val req = DescargarArchivoIncidenciasReq(jsonReq)
    // Caching is off, so each opening of the screen fetches the files again.
    req.setShouldCache(false)
    RequestManager.getInstance().queue().add(req)
  }

  fun showPhoto(content: String) {
    val options = RequestOptions()
    // Malformed Base64 makes decode throw IllegalArgumentException; otherwise Glide loads the raw
    // image bytes.
    val base64 = Base64.decode(content, Base64.DEFAULT)

    // FitCenter runs before RoundedCorners(16), so the 16-pixel radius is applied to the scaled
    // image; skipMemoryCache keeps decoded photos out of Glide's memory cache.
    Glide.with(this)
      .load(base64)
      .apply(
        options.transforms(
          FitCenter(),
          RoundedCorners(16)
        )
      )
      .skipMemoryCache(true)
      .into(findViewById<ImageView>(R.id.a_incidence_photo_image_view))
  }

  fun showLoading(show: Boolean) {
    UI.mostrarCargando(
      show, this,
      findViewById<LinearLayout>(R.id.a_incidence_loading_form),
      findViewById<RelativeLayout>(R.id.a_incidence_content_form),
    )
  }

  /**
   * An inner class, so its listeners can reach this activity's showLoading, configPhotosAdapater,
   * resources and finish.
   */
  inner class DescargarArchivoIncidenciasReq(jsonRequest: JSONObject?) : JSONReq(
    Request.Method.POST,
    RequestUtils.makeUrl("descargarArchivoIncidencias"),
    jsonRequest,
    Response.Listener { response ->
      try {
        // Runs before parsing; if it throws, the catch below handles it the same way as a parse
        // error.
        RequestUtils.check_response(response)
        showLoading(false)
        val responseStr = response.toString()
        val gson = Gson()
        val archivoIMArrayResponse = gson.fromJson(responseStr, ArchivoIMArrayResponse::class.java)
        // If the reply has no d, Gson leaves it null and the ArrayList copy throws, which sends
        // control to the catch.
        val archivosIM = ArrayList(archivoIMArrayResponse.d)
        // Any exception from the check, the parsing or the adapter setup is printed, the server
        // error message is shown and the screen is closed, as on the error path.
        configPhotosAdapater(archivosIM)
      } catch (e: Exception) {
        e.printStackTrace()
        showLoading(false)
        Toast.makeText(applicationContext, resources.getString(R.string.error_en_el_servidor), Toast.LENGTH_SHORT).show()
        finish()
      }
    },
    Response.ErrorListener {
      showLoading(false)
      // With no networkResponse, no HTTP reply arrived. Only an exact TimeoutError shows a
      // message; other such errors close the screen silently.
      if (it.networkResponse == null) {
        if (it.javaClass == TimeoutError::class.java) {
          Toast.makeText(applicationContext, resources.getString(R.string.error_no_network_retry), Toast.LENGTH_SHORT).show()
        }
      } else {
        // Every HTTP error reply gets the same generic server message, whatever its status code.
        val errorStr = resources.getString(R.string.error_en_el_servidor)
        Toast.makeText(applicationContext, errorStr, Toast.LENGTH_SHORT).show()
      }
      // Every error path ends here, so the screen never stays open half-loaded.
      finish()
    }
  )
}
