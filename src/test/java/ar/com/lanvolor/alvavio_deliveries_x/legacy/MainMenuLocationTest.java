/*
 * Runs the main menu's location flow end to end under Robolectric, with continuous service
 * switched on in the seed. setUp starts the server with that seed change, stores GPS registration
 * as on and enables location on the shadow LocationManager. tearDown stops the server and clears
 * the singletons. The test logs in, waits for the stored turned-on flag and creates
 * ForegroundLocationService by hand. It then waits for updates, simulates a fix, waits for the
 * stored coordinates and checks the toast the GPS icon shows.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/**
 * fused-location from the main menu: with continuous service on, the menu turns location updates on
 * through SampleLocationViewModel and binds ForegroundLocationService, which (created by Android for
 * the binding) starts the updates the stored preference asks for; the fix lands in the DataStore and
 * the GPS icon shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuLocationTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A login configuration with continuous service; GPS registration on, as Settings stores it.
        server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("ServicioContinuo", true));
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("_gps_status", true).commit();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing singletons after the test, as startServer also does at its start, keeps this
        // session's static state out of later tests.
        StubSession.forgetSingletons();
    }

    /**
     * Reads a flow's first value from Java by running FlowKt.first inside runBlocking with an
     * empty context. runBlocking declares InterruptedException, which is rethrown unchecked so the
     * lambdas passed to idleUntil can call this helper.
     */
    private static <T> T first(Flow<T> flow) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void menuTurnsUpdatesOnAndTheGpsIconShowsTheFix() throws Exception {
        MainMenuActivity menu = TestSession.show(TestSession.login("chofer1", "1234"));
        // Polls the stored turned-on flag, which the menu writes when continuous service is
        // configured.
        StubSession.idleUntil("updates turned on", () -> first(menu.locationPreferences.isLocationTurnedOn()), 10000);

        // Plays Android creating the service the menu binds.
        Robolectric.buildService(ForegroundLocationService.class, new Intent(app, ForegroundLocationService.class)).create();
        // getValue reads the repository's current state; polling waits until the created service
        // has started the updates.
        StubSession.idleUntil("the updates", () -> menu.locationRepository.isReceivingLocationUpdates().getValue(), 10000);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-34.6037);
        fix.setLongitude(-58.3816);
        fix.setTime(System.currentTimeMillis());
        // The fix goes through the same system LocationManager that the service registered with.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Both stored coordinates must match before the icon is tapped.
        StubSession.idleUntil("the fix in the DataStore", () -> first(menu.locationPreferences.getLastKnownLat()) == -34.6037
                && first(menu.locationPreferences.getLastKnownLng()) == -58.3816, 10000);

        // Idling runs whatever the menu posted for the new fix before the icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.img_gps).performClick();
        assertEquals(menu.getString(R.string.location_lat_lng, -34.6037, -58.3816), ShadowToast.getTextOfLatestToast());
    }
}
