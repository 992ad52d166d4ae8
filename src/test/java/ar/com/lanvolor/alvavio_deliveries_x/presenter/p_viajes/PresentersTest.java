/*
 * Robolectric tests of two presenters, each driven through a small recording view against a stub
 * backend that is started and logged into before every test. The label tests first clear the
 * shared ScannedToSend singleton, add labels through the presenter and upload them for a trip.
 * They wait until the view records a finish or an error, then compare the server's stored rows and
 * what stays in the singleton. The map test asks for the vehicles first and then for trip 1001's
 * planned events, waiting for each view callback in turn.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_viajes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ScannedToSend;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.VehiculoViajes;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.ParadasDesdeEtiquetasInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.VehiculosViajesInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.ParadasDesdeEtiquetasView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.VehiculosViajesView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import backend.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** stops-from-labels and trip-vehicles-map-data: the two presenters as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TripsTestSupport.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Keeps a copy of the content list and only the tag of the finish and error callbacks, and
     * ignores progress calls. The tests wait on finished or error becoming non-null.
     */
    private static class EtiquetasView implements ParadasDesdeEtiquetasView {
        String finished, error;
        List<String> content;

        @Override public void setContent(List<String> str, String tag) { content = new ArrayList<>(str); }
        @Override public void setError(List<String> str, String tag) { error = tag; }
        @Override public void setFinished(List<String> str, String tag) { finished = tag; }
        @Override public void hideProgress() { }
        @Override public void showProgress() { }
    }

    @Test
    public void theLabelsScannedForATripAreSentAndTheListEmptied() {
        // ScannedToSend is a singleton that outlives a single test, so it is cleared to make the
        // size checks exact.
        ScannedToSend.getInstance().getScanned().clear();
        EtiquetasView view = new EtiquetasView();
        ParadasDesdeEtiquetasPresenter presenter = new ParadasDesdeEtiquetasPresenter(view, new ParadasDesdeEtiquetasInteractor());
        presenter.AgregarEtiqueta("ETQ-1");
        // A blank label is not queued: three adds leave two entries.
        presenter.AgregarEtiqueta("  ");
        presenter.AgregarEtiqueta("ETQ-2");
        assertEquals(2, ScannedToSend.getInstance().getScanned().size());

        // The wait ends on either callback, and the assertion then requires that it was the
        // finish.
        presenter.subirEtiquetas(RuntimeEnvironment.getApplication(), 1001);
        TripsTestSupport.waitUntil(() -> view.finished != null || view.error != null);
        assertNotNull(view.finished);
        // The server stores one row per label in the order added, so row 0 holds ETQ-1.
        JsonArray rows = server.store().snapshot("viajeEtiquetas");
        assertEquals(2, rows.size());
        assertEquals("ETQ-1", rows.get(0).getAsJsonObject().get("Etiqueta").getAsString());
        // A successful upload empties the queued labels.
        assertTrue(ScannedToSend.getInstance().getScanned().isEmpty());
    }

    @Test
    public void aLabelUploadTheServerRefusesKeepsTheLabels() {
        ScannedToSend.getInstance().getScanned().clear();
        EtiquetasView view = new EtiquetasView();
        ParadasDesdeEtiquetasPresenter presenter = new ParadasDesdeEtiquetasPresenter(view, new ParadasDesdeEtiquetasInteractor());
        presenter.AgregarEtiqueta("ETQ-9");
        // Trip 1003 belongs to another driver.
        presenter.subirEtiquetas(RuntimeEnvironment.getApplication(), 1003);
        TripsTestSupport.waitUntil(() -> view.finished != null || view.error != null);
        // The error tag is used as the failure message. It must contain the server's refusal text,
        // and the label stays queued for a later try.
        assertTrue(view.error, view.error.contains("no pertenece"));
        assertEquals(1, ScannedToSend.getInstance().getScanned().size());
    }

    /**
     * Records the vehicles, the track points and the error exactly as the presenter hands them
     * over.
     */
    private static class MapaView implements VehiculosViajesView {
        ArrayList<VehiculoViajes.Vehiculo> vehiculos;
        ArrayList<LatLng> puntos;
        String error;

        @Override public void setContent(ArrayList<VehiculoViajes.Vehiculo> v) { vehiculos = v; }
        @Override public void setError(String e) { error = e; }
        @Override public void hideProgress() { }
        @Override public void showProgress() { }
        @Override public void setArrayContent(ArrayList<LatLng> tmp) { puntos = tmp; }
    }

    @Test
    public void theVehiclesAndATripsPlannedTrackComeFromTheServer() {
        MapaView view = new MapaView();
        VehiculosViajesPresenter presenter = new VehiculosViajesPresenter(view, new VehiculosViajesInteractor());
        presenter.buscarVehiculosViajes(RuntimeEnvironment.getApplication());
        TripsTestSupport.waitUntil(() -> view.vehiculos != null || view.error != null);
        // The seeded backend must return at least one vehicle.
        assertTrue(view.vehiculos.size() > 0);

        presenter.obtenerEventosPlanificados(1001, RuntimeEnvironment.getApplication());
        TripsTestSupport.waitUntil(() -> view.puntos != null || view.error != null);
        // A planned track needs more than one point for trip 1001.
        assertTrue(view.puntos.size() > 1);
    }
}
