/*
 * Robolectric tests for finding an order by its label on ListOrdersActivity, where the code
 * arrives as key events the way a hardware scanner types it, ended by '*'. type() sends a key-down
 * and key-up pair per character. shown() forces a measure and layout so the RecyclerView creates
 * its rows before their texts are read. Each test starts a fresh StubServer.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.activity;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StubServer;

/** order-tag-search (barcode menu: identify order label), read by a hardware scanner. */
@RunWith(RobolectricTestRunner.class)
public class OrderTagSearchTest {

    /**
     * Started per test in setUp and stopped in tearDown.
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

    /** A hardware scanner types the code and ends it with '*'. */
    private static void type(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            // '*' maps to KEYCODE_STAR; other characters are looked up by name, so 'E' becomes
            // KEYCODE_E and '3' becomes KEYCODE_3.
            int code = c == '*' ? KeyEvent.KEYCODE_STAR : KeyEvent.keyCodeFromString("KEYCODE_" + c);
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    private static List<String> shown(RecyclerView rv) {
        // A fixed width of 1080 and a height of at most 4000, followed by a layout, make the list
        // bind its visible rows without a real window pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return texts(rv);
    }

    @Test
    public void eachScannedLabelShowsItsOrder() {
        ListOrdersActivity screen = Robolectric.buildActivity(ListOrdersActivity.class).setup().get();
        RecyclerView orders = screen.findViewById(R.id.a_list_orders);
        type(screen, "ETQ3001*");
        // The adapter is null until the first search answers, so it is checked before reading
        // rows.
        await("the first label's order", () -> orders.getAdapter() != null && shown(orders).contains("REM-0001-00014001"));

        // The next code read starts afresh.
        type(screen, "ETQ3003*");
        await("the second label's order", () -> shown(orders).contains("REM-0001-00014002"));
        assertTrue(shown(orders).toString(), !shown(orders).contains("REM-0001-00014001"));

        type(screen, "XQ77*"); // a label no order has
        // The no-results text can sit outside the list, so the whole window is searched for it.
        await("no results shown", () -> texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.without_results)));
    }

    @Test
    public void shiftKeysTheScannerSendsAreLeftOutOfTheCode() {
        ListOrdersActivity screen = Robolectric.buildActivity(ListOrdersActivity.class).setup().get();
        RecyclerView orders = screen.findViewById(R.id.a_list_orders);
        for (char c : "ETQ3001*".toCharArray()) {
            // A shift press with no release comes before every character; the order must still be
            // found, so the shift keys never enter the code.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
            type(screen, String.valueOf(c));
        }
        await("the label's order", () -> orders.getAdapter() != null && shown(orders).contains("REM-0001-00014001"));
    }
}
