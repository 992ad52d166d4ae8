/*
 * Exercises the NFC stop search at two levels. The first test builds the SEARCH_PARADAS intent
 * with a Base64-encoded address reference and checks that the manifest resolves it to
 * SearchParadasActivity. It then starts that screen and expects the mismatch dialog, no started
 * screen, and the screen finishing once the dialog is confirmed. The second test calls
 * ParadasRepositoryByDomicilioOrdenImpl directly with the plain reference. It compares the stop
 * ids returned with those the seed holds for that reference, leaving out trip 1003. The StubServer
 * from StopsFixture is stopped after each test.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.searchparadas.data.repository.ParadasRepositoryByDomicilioOrdenImpl;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture;
import backend.StubServer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The NFC stop search, reached by the action SEARCH_PARADAS. The value read from the tag is
 * decrypted with the given ENC_DEC_PASSWORD, which is no AES key (21 bytes): no value decrypts,
 * so the screen tells the driver the tag does not match and opens no stop.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchParadasActivityTest {

    /**
     * The fixture starts this per test instance; stop() ends it.
     */
    private final StubServer server = StopsFixture.session();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aTagReadWithTheGivenKeyMatchesNoStop() {
        Application app = RuntimeEnvironment.getApplication();
        // The reference goes into FILTER_VALUE Base64-encoded, and FILTER_TYPE selects the
        // address-order search.
        Intent intent = new Intent(SearchParadasActivity.SEARCH_PARADAS_INTENT)
                .putExtra(SearchParadasActivity.FILTER_TYPE, FilterField.DOMICILIO_ORDEN)
                .putExtra(SearchParadasActivity.FILTER_VALUE,
                        Base64.encodeToString("DOM-7003".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        // Resolving the bare action through the package manager shows that the manifest declares
        // it; setClassName then makes the intent explicit for buildActivity.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for the action", info);
        assertEquals(SearchParadasActivity.class.getName(), info.activityInfo.name);
        intent.setClassName(app, info.activityInfo.name);

        SearchParadasActivity screen = Robolectric.buildActivity(SearchParadasActivity.class, intent).setup().get();
        // The dialog is the only visible outcome of the search, so the wait polls for it to
        // appear.
        StopsFixture.waitFor("the search", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = error.findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.nfc_incorrecto), message.getText().toString());
        // No stop screen was started, since nothing matched.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Confirming the dialog is what finishes the screen; idling runs the work the click posted
        // before isFinishing is checked.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** What a decrypted value finds: the loaded stops of that external address reference. */
    @Test
    public void theAddressReferenceFindsTheStopsAtThatAddress() {
        // Expected ids are kept in snapshot order, because assertEquals on lists compares order as
        // well as content.
        List<Integer> expected = new ArrayList<>();
        for (com.google.gson.JsonElement e : server.store().snapshot("paradas")) {
            com.google.gson.JsonObject p = e.getAsJsonObject();
            if (p.has("RefDomicilioExterno") && p.get("RefDomicilioExterno").getAsString().equals("DOM-7003")
                    && p.get("IdViaje").getAsInt() != 1003) expected.add(p.get("IdParada").getAsInt()); // 1003 is another driver's
        }
        // The repository's suspend function completes without suspending, so its value is returned.
        @SuppressWarnings("unchecked")
        List<Parada> found = (List<Parada>) new ParadasRepositoryByDomicilioOrdenImpl().getParadas("DOM-7003", new Continuation<Object>() {
            // Java needs an explicit Continuation to call the suspend function. The empty context
            // is enough for a call that completes without suspending. If the call did suspend, it
            // would return the suspension marker instead of a list, and the cast above would fail.
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {
            }
        });
        // Ids of the found stops, in the order the repository returned them.
        List<Integer> ids = new ArrayList<>();
        for (Parada p : found) ids.add(p.getIdParada());
        assertEquals(expected, ids);
    }
}
