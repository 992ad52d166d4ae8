/*
 * Drives the sample location screen under Robolectric, with the location service bound by hand and
 * fixes pushed through the location manager's shadow. setUp stores GPS registration as on, grants
 * both location permissions and enables location on the shadow LocationManager, and both tests
 * rely on that. The first test binds a created ForegroundLocationService, lets the availability
 * check settle before starting the screen, taps the toggle and simulates one fix. It then checks
 * the shown coordinates, the button caption and the coordinates the service stored. The second
 * lets the check answer after the screen is already resumed and checks the unavailable message.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * fused-location: the sample screen binds ForegroundLocationService; its button turns location
 * updates on, the fix shows on screen and the last coordinates land in the DataStore.
 */
@RunWith(RobolectricTestRunner::class)
class SampleLocationActivityTest {
    /**
     * The Robolectric application shared by setUp and both tests; preferences, permissions and the
     * service binding are all set on it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var locationManager: LocationManager

    @Before
    fun setUp() {
        // GPS registration on, as Settings stores it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("_gps_status", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The same LocationManager instance is kept so the first test can later push its fix
        // through this instance's shadow.
        locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
    }

    @Test
    fun toggledUpdatesShowTheFixAndKeepItInTheDataStore() {
        // Plays Android binding the service the screen asks for.
        val service = Robolectric.buildService(ForegroundLocationService::class.java).create().get()
        val intent = Intent(app, ForegroundLocationService::class.java)
        // Registers this service's binder for the service's component name, so the bindService
        // call the screen makes is answered with this instance rather than a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ForegroundLocationService::class.java), service.onBind(intent))

        // The availability check's answer lands on the main looper; it is let in before the screen
        // starts, so the caption shown at start is the last word on the button.
        val screen = Robolectric.buildActivity(SampleLocationActivity::class.java).create()
        // Only create() has run at this point; the progress bar turning GONE is taken as the sign
        // that the check's answer was handled.
        StubSession.idleUntil("the availability check's answer", {
            screen.get().findViewById<View>(R.id.sample_location_progress_bar).visibility == View.GONE }, 10000)
        // The rest of the lifecycle runs only after that answer, and the looper is then drained so
        // work posted at start settles before the caption is read.
        val activity = screen.start().postCreate(null).resume().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = activity.findViewById<Button>(R.id.sample_location_toggle_location_button)
        val text = activity.findViewById<TextView>(R.id.sample_location_state_text_view)
        assertEquals(activity.getString(R.string.start), button.text.toString())

        button.performClick()
        // Idling runs whatever the click posted on the main looper, so the update request is in
        // place before the fix is simulated.
        shadowOf(Looper.getMainLooper()).idle()
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -34.5597
            longitude = -58.4583
            time = System.currentTimeMillis()
        }
        // simulateLocation hands the fix to the listeners registered on this shadow manager;
        // idling then runs whatever they post to the main thread.
        shadowOf(locationManager).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.location_lat_lng, -34.5597, -58.4583), text.text.toString())
        // The caption reads stop only while updates are on, so together with the text check this
        // shows the toggle took effect.
        assertEquals(activity.getString(R.string.stop), button.text.toString())
        // The stored coordinates are polled rather than asserted once; each flow is read with
        // runBlocking and first(), and compared to the exact values set on the Location.
        StubSession.idleUntil("the fix in the DataStore", {
            runBlocking { service.locationPreferences.lastKnownLat.first() == -34.5597 &&
                service.locationPreferences.lastKnownLng.first() == -58.4583 }
        }, 10000)
    }

    @Test
    fun theAvailabilityCheckAnsweringAfterTheScreenOpensIsShown() {
        // No Google Play services app under Robolectric: the check answers "unavailable".
        val activity = Robolectric.buildActivity(SampleLocationActivity::class.java).setup().get()
        val progress = activity.findViewById<View>(R.id.sample_location_progress_bar)
        StubSession.idleUntil("the availability check's answer", { progress.visibility == View.GONE }, 10000)
        assertEquals(activity.getString(R.string.txt_service_unavailable),
            activity.findViewById<TextView>(R.id.sample_location_state_text_view).text.toString())
    }
}
