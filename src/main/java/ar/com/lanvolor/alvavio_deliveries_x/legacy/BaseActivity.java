/*
 * Gives activities a shared base: onCreate sets activity_base as content and caches the context, a
 * padding size and two number formats. The rest offers a pull-to-refresh spinner and snackbar
 * messages. Subclasses register a SwipeRefreshLayout through one of the setRefreshLayout
 * overloads, and showLoading then drives that layout's spinner. Every showMsg variant anchors its
 * snackbar on getBaseview(), so the base view has to be set before a message is shown.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.text.NumberFormat;

public abstract class BaseActivity extends AppCompatActivity {

    /**Contexto de la actividad*/
    protected Context context;

    /** Vista Base*/
    protected View baseview;

    /**
     * Padding para los diseños de los elementos
     */
    protected int padding;

    /**
     * Both formats are fixed to the device's default locale when onCreate runs, so a later locale
     * change is not picked up until the activity is created again.
     */
    protected NumberFormat formatoImporte;
    protected NumberFormat formatoNumero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        context = this;

        // Holds the value Utils.dpToPx returns for 8, used as spacing for elements laid out by
        // subclasses.
        padding = Utils.dpToPx(8);

        formatoImporte = NumberFormat.getCurrencyInstance();
        formatoNumero = NumberFormat.getNumberInstance();
    }

    public View getBaseview() {
        return baseview;
    }

    /**
     * getBaseview returns the baseview field, so an implementation has to store the view there for
     * showMsg to have an anchor.
     */
    protected abstract void setBaseview (View v);


    /**
     * Stays null until a setRefreshLayout overload runs, which is why showLoading checks it first.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Stores the layout, gives its spinner three colors (red, colorBlueLight_x, colorYellow_x) and
     * installs the listener that runs on a pull gesture.
     */
    protected void setRefreshLayout(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red),
                getResources().getColor(R.color.colorBlueLight_x),
                getResources().getColor(R.color.colorYellow_x));
        this.refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Uses the same colors as the other overload but leaves the layout's refresh listener as it
     * is.
     */
    protected void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red),
                getResources().getColor(R.color.colorBlueLight_x),
                getResources().getColor(R.color.colorYellow_x));
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * If no layout has been registered, the call returns without doing anything.
     */
    protected void showLoading(boolean visible) {
        if (refreshLayout == null)
            return;

        // Turning the spinner on is posted so it runs after pending layout work. Turning it off is
        // posted as well, so it always runs after any earlier request to turn it on.
        if (visible)
            refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        else
            refreshLayout.post(() -> refreshLayout.setRefreshing(false));
    }


    /**
     * Shows msg until it is dismissed, with the action_aceptar label as its action. Tapping that
     * action runs the empty listener, and the snackbar then dismisses itself. The text is allowed
     * up to SNACKBAR_MAX_LINES lines and colored white.
     */
    public void showMsg(String msg) {
        Snackbar snackbar = Snackbar.make(getBaseview(), msg, BaseTransientBottomBar.LENGTH_INDEFINITE);
        // The snackbar's own text view is looked up by the Material library's id so that its line
        // limit and color can be changed.
        TextView textView = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(Constants.SNACKBAR_MAX_LINES);
        textView.setTextColor(getResources().getColor(R.color.white));

        snackbar.setAction(getResources().getString(R.string.action_aceptar), v -> {});

        snackbar.show();
    }

    /**
     * Behaves like the one-argument form, but length goes straight to Snackbar.make, so it accepts
     * LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE or a duration in milliseconds.
     */
    public void showMsg(String msg, int length) {
        Snackbar snackbar = Snackbar.make(getBaseview(), msg, length);
        TextView textView = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(Constants.SNACKBAR_MAX_LINES);
        textView.setTextColor(getResources().getColor(R.color.white));

        snackbar.setAction(getResources().getString(R.string.action_aceptar), v -> {});

        snackbar.show();
    }

    /**
     * The snackbar stays until dismissed, with the action label and click handler supplied by the
     * caller.
     */
    protected void showMsg(String msg, View.OnClickListener clickListener, String action) {
        Snackbar snackbar = Snackbar.make(getBaseview(), msg, BaseTransientBottomBar.LENGTH_INDEFINITE);
        TextView textView = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(Constants.SNACKBAR_MAX_LINES);
        textView.setTextColor(getResources().getColor(R.color.white));

        snackbar.setAction(action, clickListener);

        snackbar.show();
    }


}
