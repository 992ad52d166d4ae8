/*
 * Runs the geocoding screens under Robolectric against the StubServer that DriverSession.start
 * returns, stopped after each test. The first test checks that the map screen refuses to go on
 * without a chosen point and that its satellite menu action switches the map type. The second sets
 * a GPS position, taps the centre of the map, goes on to GeoFormularioActivity, enters an address
 * reference and is taken to ListadoDomicilios. There it picks the single matching address and
 * confirms, then reads the server's domicilios store to check that address 7003 got the chosen
 * coordinates.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.geocodificacion.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.awaitToast;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.nextStarted;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubServer;

/** geocode-address: main menu card 1002 (the map) → GeoFormularioActivity → ListadoDomicilios. */
@RunWith(RobolectricTestRunner.class)
public class GeocodeAddressTest {

    /**
     * Kept so tearDown can stop it and the test can read the server's stored rows.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mapScreenAsksForAPointFirst() {
        GeocodificacionActivity mapa = Robolectric.buildActivity(GeocodificacionActivity.class).setup().get();
        // No point has been chosen yet, so pressing the button only brings the toast.
        mapa.findViewById(R.id.startActivityButton).performClick();
        awaitToast(mapa.getString(R.string.necesita_elegir_ubicacion));
        // The satellite switch, in the screen's action bar.
        Menu barra = StopsFixture.firstOf(mapa.getWindow().getDecorView(), android.widget.Toolbar.class).getMenu();
        assertTrue(barra.findItem(R.id.action_satelital).isVisible());
        barra.performIdentifierAction(R.id.action_satelital, 0);
        // Checks the map fragment's map type after the action.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, ((SupportMapFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.mapGeo)).standIn().mapType());
    }

    @Test
    public void pickedPointIsSavedToTheChosenAddress() {
        // The map opens on the device's position; the driver taps the map there and goes on.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-34.5821);
        fix.setLongitude(-58.4312);
        // Set before the activity is built, so a position is already available when the map screen
        // starts.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        GeocodificacionActivity mapa = Robolectric.buildActivity(GeocodificacionActivity.class).setup().get();
        // Lets the map and location callbacks run before the tap.
        TestSession.idle();
        View vista = mapa.getSupportFragmentManager().findFragmentById(R.id.mapGeo).getView();
        // A down then an up event at the map view's centre, width / 2 and height / 2, make one tap
        // on the point shown there.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down time and event time are 0, and meta state is 0.
            vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, vista.getWidth() / 2f, vista.getHeight() / 2f, 0));
        }
        mapa.findViewById(R.id.startActivityButton).performClick();
        Intent intent = nextStarted(mapa);
        GeoFormularioActivity formulario = Robolectric.buildActivity(GeoFormularioActivity.class, intent).setup().get();
        // Registering with the reference empty is refused with a toast, and no screen is started.
        formulario.findViewById(R.id.registrarBtn).performClick();
        awaitToast("Los campos estan vacíos");

        ((EditText) formulario.findViewById(R.id.refDomicilioExternoTxt)).setText("DOM-7003");
        formulario.findViewById(R.id.registrarBtn).performClick();
        Intent listado = nextStarted(formulario);
        assertEquals(ListadoDomicilios.class.getName(), listado.getComponent().getClassName());

        ListadoDomicilios lista = Robolectric.buildActivity(ListadoDomicilios.class, listado).setup().get();
        assertEquals("Domicilios", lista.getSupportActionBar().getTitle().toString());
        RecyclerView domicilios = lista.findViewById(R.id.recyclerlist_domicilios_main);
        // The adapter is set asynchronously; waiting for exactly one item means the reference
        // matched a single address.
        await("the matching address", () -> domicilios.getAdapter() != null && domicilios.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1080 wide and up to 1920 high; without this
        // pass it has no child views and getChildAt(0) would return null.
        domicilios.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        domicilios.layout(0, 0, 1080, domicilios.getMeasuredHeight());
        View fila = domicilios.getChildAt(0);
        assertTrue(texts(fila).toString(), texts(fila).contains("Gorriti 4800"));
        // Tapping the row opens a confirmation dialog; the positive button saves the point to that
        // address.
        fila.performClick();

        AlertDialog confirmar = ShadowAlertDialog.getLatestAlertDialog();
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After saving, a toast is shown and the map screen is started again.
        awaitToast(lista.getString(R.string.gps_location_change));
        assertEquals(GeocodificacionActivity.class.getName(), nextStarted(lista).getComponent().getClassName());
        JsonObject dom = null;
        // The loop keeps the last row whose IdDomicilioOrden is 7003; if none matches, dom stays
        // null and the asserts below throw.
        for (JsonElement e : server.store().snapshot("domicilios")) {
            if (e.getAsJsonObject().get("IdDomicilioOrden").getAsInt() == 7003) dom = e.getAsJsonObject();
        }
        // Within 1e-9 of the simulated position, so the saved point is the one tapped at the map's
        // centre.
        assertEquals(-34.5821, dom.get("Latitud").getAsDouble(), 1e-9);
        assertEquals(-58.4312, dom.get("Longitud").getAsDouble(), 1e-9);
    }
}
