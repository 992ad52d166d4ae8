/*
 * Robolectric tests for the location jobs. setUp logs in and stores GPS settings that point the
 * location service at the stub server. It also grants location permissions and turns location on.
 * fix() feeds a GPS position to the LocationManager shadow. The jobs are run by calling
 * onStartJob(null) directly, then idleUntil polls LocationDataSource's pending list until the
 * expected rows appear or go. Rescheduling is checked through each job's minimum latency: 60 for
 * the register timer and 30 for the send timer become 60000 and 30000 ms.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * location-collect / location-record / location-send: with GPS registration on, the login schedules
 * the location jobs; LocationJob and LocationBackgroundJob store fixes through LocationSave, and
 * LocationPendingJob sends them to the location service and deletes what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    /**
     * The session holds the stub server whose store receives the sent events; it is stopped after
     * each test.
     */
    private StubSession session;
    private Application app;
    private LocationManager locationManager;
    private JobScheduler jobs;

    @Before
    public void setUp() throws Exception {
        // The login comes first, because the GPS URL stored below is this session's server base
        // URL.
        session = StubSession.login("chofer1", "1234");
        app = RuntimeEnvironment.getApplication();
        // What Settings stores with GPS registration on (location service at the same server).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("_gps_status", true).putString("_gps_mod", "Hub URL")
                .putString("_gps_url", session.server.baseUrl())
                .putString("_gps_register_timer", "60").putString("_gps_send_timer", "30")
                .putString("_gps_numero_serie", "TEL-0042").putString("_app_user", "chofer1").commit();
        // Without these permissions and an enabled location manager, the jobs would have no
        // position to read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Speed is in metres per second. The fix becomes the manager's latest GPS location, which
     * later runs can still read.
     */
    private void fix(double lat, double lng, float speedMs) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setSpeed(speedMs);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    /**
     * Rows come back in insertion order, which the tests rely on when they index the list.
     */
    private List<LocationObject> stored() {
        return LocationDataSource.getInstance(app).getAllPending();
    }

    /**
     * Fails if no job with this id is pending or if it targets another service. The JobInfo is
     * returned so its latency can be checked.
     */
    private JobInfo job(int id, Class<?> service) {
        JobInfo job = shadowOf(jobs).getPendingJob(id);
        assertNotNull("job " + id, job);
        assertEquals(service.getName(), job.getService().getClassName());
        return job;
    }

    @Test
    public void fixesAreTakenStoredAndSentOnSchedule() throws Exception {
        // startServices must schedule all three jobs: 102 for LocationJob, 103 for
        // LocationPendingJob and 101 for LocationBackgroundJob.
        UNIApp.startServices();
        job(102, LocationJob.class);
        job(103, LocationPendingJob.class);
        job(101, LocationBackgroundJob.class);

        fix(-34.5597, -58.4583, 10f);
        Robolectric.buildService(LocationJob.class).create().get().onStartJob(null);
        StubSession.idleUntil("the fix to be stored", () -> stored().size() == 1, 10000);
        JSONObject event = stored().get(0).getData();
        assertEquals("P", event.getString("Codigo"));
        assertEquals("-34.5597", event.getString("Latitud"));
        // The speed is stored in km/h: 10 m/s × 3.6 = 36.0.
        assertEquals("36.0", event.getString("Velocidad"));
        assertEquals("TEL-0042", event.getString("NroSerie"));
        // After running, the job is rescheduled from _gps_register_timer: "60" seconds gives 60000
        // ms.
        assertEquals(60000, job(102, LocationJob.class).getMinLatencyMillis());

        Robolectric.buildService(LocationBackgroundJob.class).create().get().onStartJob(null);
        StubSession.idleUntil("the known location to be stored", () -> stored().size() == 2, 10000);
        // The background job stores the known location as a second row with code "G".
        assertEquals("G", stored().get(1).getData().getString("Codigo"));
        assertEquals(60000, job(101, LocationBackgroundJob.class).getMinLatencyMillis());

        Robolectric.buildService(LocationPendingJob.class).create().get().onStartJob(null);
        // The pending job sends both rows and deletes them, so an empty list means both were
        // accepted.
        StubSession.idleUntil("the events to be sent", () -> stored().isEmpty(), 20000);
        JsonArray sent = session.server.store().snapshot("eventosGPS");
        assertEquals(2, sent.size());
        // Both go out at once, so they may arrive in either order.
        JsonObject p = sent.get(0).getAsJsonObject().get("Codigo").getAsString().equals("P")
                ? sent.get(0).getAsJsonObject() : sent.get(1).getAsJsonObject();
        assertEquals("P", p.get("Codigo").getAsString());
        assertEquals("LoginYInsertarEventoMobile", p.get("Metodo").getAsString());
        assertEquals("chofer1", p.get("SystemUser").getAsString());
        assertEquals("-34.5597", p.get("Latitud").getAsString());
        // The send job's next run comes from _gps_send_timer: "30" seconds gives 30000 ms.
        assertEquals(30000, job(103, LocationPendingJob.class).getMinLatencyMillis());
    }

    @Test
    public void gpsSwitchedOffIsRecordedAtTheLastPosition() throws Exception {
        fix(-34.6037, -58.3816, 0f);
        Robolectric.buildService(LocationJob.class).create().get().onStartJob(null);
        StubSession.idleUntil("the fix to be stored", () -> stored().size() == 1, 10000);

        // With GPS off, the next LocationJob run stores the GPS_OFF row without waiting. The count
        // is therefore asserted straight away, at the last stored coordinates.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildService(LocationJob.class).create().get().onStartJob(null);

        assertEquals(2, stored().size());
        JSONObject off = stored().get(1).getData();
        assertEquals("GPS_OFF", off.getString("Codigo"));
        assertEquals("-34.6037", off.getString("Latitud"));
        assertEquals("-58.3816", off.getString("Longitud"));
    }
}
