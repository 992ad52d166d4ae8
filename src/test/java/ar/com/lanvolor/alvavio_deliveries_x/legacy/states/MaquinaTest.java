/*
 * Checks that loading the machine configuration again replaces its resource types instead of
 * adding to them. setUp logs in against a StubServer, and the test posts a second login to get the
 * "maquina" JSON. It then hydrates Maquina twice, first with that JSON and then with only its
 * nominated types, and compares the static counts after each step. tearDown stops the server.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.states;

import static org.junit.Assert.assertEquals;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import backend.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The state machine read again at each login: the non-nominated resource types (which decide
 * whether a trip can get non-nominated resources) are those of the last configuration only.
 */
@RunWith(RobolectricTestRunner.class)
public class MaquinaTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TripsTestSupport.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewLoginsConfigurationReplacesTheResourceTypes() throws Exception {
        JSONObject maquina = new JSONObject(TripsTestSupport.post(server, "login", "{\"user\":\"chofer1\",\"pass\":\"1234\"}"))
                .getJSONObject("d").getJSONObject("maquina");
        // The count comes from the first login's configuration, and both static accessors must
        // report the same number before any further hydration.
        int noNominados = Maquina.getTiposRecursosNoNominados().size();
        assertEquals(noNominados, Maquina.getCantidadTiposRecursoNoNominados());

        // Hydrating with the same configuration must leave the count unchanged; types appended to
        // the old ones would make it grow.
        UNIApp.getMaquina().hidrateMaquina(maquina);
        assertEquals(noNominados, Maquina.getCantidadTiposRecursoNoNominados());

        JSONArray soloNominados = new JSONArray();
        JSONArray tipos = maquina.getJSONArray("TiposRecursos");
        for (int i = 0; i < tipos.length(); i++) {
            // optBoolean returns false when "Nominado" is missing, so a type without the key is
            // treated as non-nominated and dropped.
            if (tipos.getJSONObject(i).optBoolean("Nominado")) soloNominados.put(tipos.getJSONObject(i));
        }
        maquina.put("TiposRecursos", soloNominados);
        UNIApp.getMaquina().hidrateMaquina(maquina);
        // With only nominated types left, the non-nominated count must fall to zero and the full
        // list must match the filtered length, so the earlier types were discarded rather than
        // kept.
        assertEquals(0, Maquina.getCantidadTiposRecursoNoNominados());
        assertEquals(soloNominados.length(), Maquina.getTiposRecursos().size());
    }
}
