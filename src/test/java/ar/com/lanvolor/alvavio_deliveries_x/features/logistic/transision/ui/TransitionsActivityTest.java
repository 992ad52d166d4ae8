/*
 * Tests TransitionsActivity opened straight at one of its destinations for stop 2002, after
 * TripsTestSupport.login() returns the server that tearDown stops. open() puts the destination and
 * the stop id in the intent extras, runs the activity to resumed and idles. The date-time test
 * picks 14:05 in the time dialog, then checks the shown text and the TransitionsState returned
 * with RESULT_OK. The dashboard test first loads stop items through a ViajeParadaItemReq so that
 * the stop's description is known. It then checks that the description appears and that cancel
 * finishes with RESULT_CANCELED.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteDestination;
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.TransitionsState;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.TripsTestSupport;
import backend.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** transitions: the date-time and dashboard steps CambioEstadoParada opens for a stop change. */
@RunWith(RobolectricTestRunner.class)
public class TransitionsActivityTest {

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
     * initialDestination picks the screen the activity opens on, and idParada picks the stop. The
     * controller comes back already set up and idled, so callers can read views at once.
     */
    private static ActivityController<TransitionsActivity> open(RouteDestination.Transitions.TransitionsDestinations destino, int idParada) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransitionsActivity.class)
                .putExtra("initialDestination", destino)
                .putExtra("idParada", idParada);
        ActivityController<TransitionsActivity> c = Robolectric.buildActivity(TransitionsActivity.class, intent).setup();
        TripsTestSupport.idle();
        return c;
    }

    @Test
    public void theDateTimeStepReturnsTheTimePicked() {
        TransitionsActivity activity = open(RouteDestination.Transitions.TransitionsDestinations.DATE_TIME_DESTINATION, 2002).get();
        View hora = activity.findViewById(R.id.datePickerTransitionTime);
        // Clicking the common date picker opens a TimePickerDialog, which is taken as the latest
        // dialog.
        hora.findViewById(com.alvavio.mobile.android.commonui.R.id.common_ui_date_picker).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets hour and minute as a user pick would, and the positive button delivers
        // them to the step.
        dialog.updateTime(14, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TripsTestSupport.idle();
        // The minute 5 is shown zero-padded, as 14:05.
        assertTrue(TripsTestSupport.texts(hora).contains("14:05"));

        // Continue finishes the activity right away, and the result intent carries the
        // TransitionsState under transitionData.
        activity.findViewById(R.id.buttonContinue).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TransitionsState state = (TransitionsState) shadowOf(activity).getResultIntent().getSerializableExtra("transitionData");
        // Only hour and minute are compared, read through a Calendar in the default time zone, so
        // the date part of the value is not checked.
        Calendar picked = Calendar.getInstance();
        picked.setTime(state.getDateTimeState().getDateTime());
        assertEquals(14, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, picked.get(Calendar.MINUTE));
    }

    @Test
    public void theDashboardShowsTheStopAndCancelGivesUp() {
        // The one-element array lets the lambda set the flag. Waiting for the request's success
        // callback ensures that ViajeParadaItem holds the stops before the dashboard opens, so the
        // description below can be looked up.
        boolean[] done = {false};
        RequestManager.getInstance().queue().add(new ViajeParadaItemReq(ok -> done[0] = true, null));
        TripsTestSupport.waitUntil(() -> done[0]);

        TransitionsActivity activity = open(RouteDestination.Transitions.TransitionsDestinations.DASHBOARD_DESTINATION, 2002).get();
        // The dashboard fills its accordion asynchronously, so its texts are polled until they
        // include stop 2002's description, taken from the same ViajeParadaItem singleton.
        TripsTestSupport.waitUntil(() -> TripsTestSupport.texts(activity.findViewById(R.id.accordionView))
                .contains(ViajeParadaItem.getInstance().getParada(2002).getDescripcion()));

        activity.findViewById(R.id.buttonCancel).performClick();
        // Cancel finishes the screen with no result data beyond the canceled code.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
