/*
 * Shows the device's current location and a button that toggles location updates, with the work
 * done by SampleLocationViewModel. In onCreate, a permission state object is built, and its
 * callback starts updates once permission is granted. Three streams from the view model then drive
 * the screen: the last location sets the status text, the caption sets the button label, and the
 * services state switches between the initializing, unavailable and ready layouts. The activity
 * binds to ForegroundLocationService through the view model's connection object only between
 * onStart and onStop.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.LocationPermissionState
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.ServicesAvailableState
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService
import com.google.android.material.progressindicator.CircularProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SampleLocationActivity : Hilt_SampleLocationActivity() {

    /**
     * The view model is scoped to this activity through viewModels(), so it outlives configuration
     * changes and keeps the same serviceConnection for bind and unbind.
     */
    private val viewModel: SampleLocationViewModel by viewModels()
    /**
     * These lazy lookups resolve on first use, which has to come after setContentView in onCreate
     * so the views exist.
     */
    private val progressBar: CircularProgressIndicator by lazy {
        findViewById(R.id.sample_location_progress_bar)
    }
    private val textStatus: TextView by lazy {
        findViewById(R.id.sample_location_state_text_view)
    }
    private val toggleButton: Button by lazy {
        findViewById(R.id.sample_location_toggle_location_button)
    }
    private lateinit var tag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_location)
        // The tag is set here because localClassName needs the created activity.
        tag = localClassName

        //Nos ocupamos de los permisos
        val state = LocationPermissionState(this) {
            // Location updates start from this callback only when permission is granted.
            if (it.hasPermission()) {
                viewModel.startLocationUpdates()
            }
        }
        if (state.showDegradedExperience) {
            Log.e(tag, "onCreate: Tiene permisos")
        } else {
            Log.e(tag, "onCreate: No tiene permisos")
            state.requestPermissions()
        }
        if (state.shouldShowRationale()) {
            Log.e(tag, "onCreate: Show rationale")
        }

        //Lanzamos el collect con flow on
        viewModel.lastLocation.onEach {
            // The text shows coordinates when a location exists and a waiting message while it is
            // null. launchIn(lifecycleScope) keeps collecting until the activity is destroyed.
            if (it != null) {
                textStatus.text = getString(R.string.location_lat_lng, it.latitude, it.longitude)
            } else {
                textStatus.text = getString(R.string.waiting_for_location)
            }
        }.launchIn(lifecycleScope)

        //Nos ocupamos de la caption del botón
        viewModel.buttonCaption.observe(this) {
            toggleButton.text = getString(it)
        }

        //Nos ocupamos del estado de la posibilidad de usar las librerias del servicio
        viewModel.servicesAvailableState.onEach {
            when (it) {
                ServicesAvailableState.Initializing -> initializingScreen()
                ServicesAvailableState.ServicesUnavailable -> serviceUnavailable()
                else -> progressBar.visibility = View.GONE
            }
        }.launchIn(lifecycleScope)


        //Seteamos el click listener para activar el toggle
        toggleButton.setOnClickListener {
            viewModel.toggleLocationUpdates()
        }
    }

    private fun initializingScreen() {
        progressBar.visibility = View.VISIBLE
        textStatus.text = getString(R.string.txt_initializing)
        toggleButton.text = getString(R.string.txt_initializing)
    }

    private fun serviceUnavailable() {
        progressBar.visibility = View.GONE
        textStatus.text = getString(R.string.txt_service_unavailable)
        toggleButton.text = getString(R.string.txt_initializing)
    }


    override fun onStart() {
        super.onStart()
        val serviceIntent = Intent(this, ForegroundLocationService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(serviceIntent, viewModel.serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        // This unbind has to use the same connection object that onStart bound with.
        unbindService(viewModel.serviceConnection)
    }
}
