/*
 * Binds the thirteen required child views of the activity_detalle_viajes layout, plus its
 * CoordinatorLayout root, to typed fields. inflate builds the tree from that layout and passes the
 * root to bind. bind finds each child by id in a fixed order and gives them all to the private
 * constructor. Two different classes named FloatingActionButton are in use, and both are handled
 * here. A missing id makes bind throw, so a returned binding always has every field set to a view
 * under the root.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityDetalleViajesBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * This and the next six button fields use the imported com.getbase FloatingActionButton.
     */
    @NonNull
    public final FloatingActionButton activityDetalleViajeBtAdminDescartables;

    @NonNull
    public final FloatingActionButton activityDetalleViajeBtAsignarRecursos;

    @NonNull
    public final FloatingActionButton activityDetalleViajeBtBusquedaEscaner;

    @NonNull
    public final FloatingActionButton activityDetalleViajeBtBusquedaManual;

    @NonNull
    public final FloatingActionButton activityDetalleViajeBtDocCtrl;

    @NonNull
    public final FloatingActionButton activityDetalleViajeBtRendirRecursos;

    @NonNull
    public final FloatingActionButton activityDetalleViajeEstados;

    /**
     * This button is spelled out with its full Material package because the simple name
     * FloatingActionButton is already taken by the com.getbase import. Shortening it would
     * silently change its type to the com.getbase class.
     */
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton activityDetalleViajeFab;

    /**
     * The two com.getbase FloatingActionsMenu views are distinct fields, each found by its own id.
     */
    @NonNull
    public final FloatingActionsMenu activityDetalleViajeInf;

    @NonNull
    public final FloatingActionsMenu activityDetalleViajeRes;

    /**
     * The app bar, toolbar and collapsing toolbar layout are Material and AppCompat types, unlike
     * the buttons above.
     */
    @NonNull
    public final AppBarLayout contentDetalleViajesAppBar;

    @NonNull
    public final Toolbar contentDetalleViajesToolbar;

    @NonNull
    public final CollapsingToolbarLayout contentDetalleViajesToolbarLayout;

    /**
     * Seven consecutive parameters share the com.getbase button type, so swapping two of them in a
     * call would still compile but would bind the wrong views. The only caller, bind, passes them
     * in declaration order.
     */
    private ActivityDetalleViajesBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton activityDetalleViajeBtAdminDescartables, @NonNull FloatingActionButton activityDetalleViajeBtAsignarRecursos, @NonNull FloatingActionButton activityDetalleViajeBtBusquedaEscaner, @NonNull FloatingActionButton activityDetalleViajeBtBusquedaManual, @NonNull FloatingActionButton activityDetalleViajeBtDocCtrl, @NonNull FloatingActionButton activityDetalleViajeBtRendirRecursos, @NonNull FloatingActionButton activityDetalleViajeEstados, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton activityDetalleViajeFab, @NonNull FloatingActionsMenu activityDetalleViajeInf, @NonNull FloatingActionsMenu activityDetalleViajeRes, @NonNull AppBarLayout contentDetalleViajesAppBar, @NonNull Toolbar contentDetalleViajesToolbar, @NonNull CollapsingToolbarLayout contentDetalleViajesToolbarLayout) {
        this.rootView = rootView;
        this.activityDetalleViajeBtAdminDescartables = activityDetalleViajeBtAdminDescartables;
        this.activityDetalleViajeBtAsignarRecursos = activityDetalleViajeBtAsignarRecursos;
        this.activityDetalleViajeBtBusquedaEscaner = activityDetalleViajeBtBusquedaEscaner;
        this.activityDetalleViajeBtBusquedaManual = activityDetalleViajeBtBusquedaManual;
        this.activityDetalleViajeBtDocCtrl = activityDetalleViajeBtDocCtrl;
        this.activityDetalleViajeBtRendirRecursos = activityDetalleViajeBtRendirRecursos;
        this.activityDetalleViajeEstados = activityDetalleViajeEstados;
        this.activityDetalleViajeFab = activityDetalleViajeFab;
        this.activityDetalleViajeInf = activityDetalleViajeInf;
        this.activityDetalleViajeRes = activityDetalleViajeRes;
        this.contentDetalleViajesAppBar = contentDetalleViajesAppBar;
        this.contentDetalleViajesToolbar = contentDetalleViajesToolbar;
        this.contentDetalleViajesToolbarLayout = contentDetalleViajesToolbarLayout;
    }

    /**
     * Returns the CoordinatorLayout root that bind received.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetalleViajesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching gives the root no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetalleViajesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given. The parent then
        // only supplies layout params, and attaching is left to addView below. attachToParent true
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_detalle_viajes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetalleViajesBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported after the block.
        int id;
        // Each lookup stores its id before searching, so a break leaves the failing id in id. The
        // order below decides which absence is reported. If the first six buttons are found but
        // activity_detalle_viaje_estados is not, the message names that id and the six remaining
        // ids go unchecked.
        missingId: {
            id = R.id.activity_detalle_viaje_bt_admin_descartables;
            FloatingActionButton activityDetalleViajeBtAdminDescartables = rootView.findViewById(id);
            if (activityDetalleViajeBtAdminDescartables == null) {
                break missingId;
            }

            id = R.id.activity_detalle_viaje_bt_asignar_recursos;
            FloatingActionButton activityDetalleViajeBtAsignarRecursos = rootView.findViewById(id);
            if (activityDetalleViajeBtAsignarRecursos == null) {
                break missingId;
            }

            id = R.id.activity_detalle_viaje_bt_busqueda_escaner;
            FloatingActionButton activityDetalleViajeBtBusquedaEscaner = rootView.findViewById(id);
            if (activityDetalleViajeBtBusquedaEscaner == null) {
                break missingId;
            }

            id = R.id.activity_detalle_viaje_bt_busqueda_manual;
            FloatingActionButton activityDetalleViajeBtBusquedaManual = rootView.findViewById(id);
            if (activityDetalleViajeBtBusquedaManual == null) {
                break missingId;
            }

            id = R.id.activity_detalle_viaje_bt_doc_ctrl;
            FloatingActionButton activityDetalleViajeBtDocCtrl = rootView.findViewById(id);
            if (activityDetalleViajeBtDocCtrl == null) {
                break missingId;
            }

            id = R.id.activity_detalle_viaje_bt_rendir_recursos;
            FloatingActionButton activityDetalleViajeBtRendirRecursos = rootView.findViewById(id);
            if (activityDetalleViajeBtRendirRecursos == null) {
                break missingId;
            }

            id = R.id.activity_detalle_viaje_estados;
            FloatingActionButton activityDetalleViajeEstados = rootView.findViewById(id);
            if (activityDetalleViajeEstados == null) {
                break missingId;
            }

            id = R.id.activity_detalle_viaje_fab;
            // The local variable repeats the fully qualified Material type so that findViewById's
            // generic return matches the field's class.
            com.google.android.material.floatingactionbutton.FloatingActionButton activityDetalleViajeFab = rootView.findViewById(id);
            if (activityDetalleViajeFab == null) {
                break missingId;
            }

            // These two menus are com.getbase FloatingActionsMenu views, separate from the
            // Material app bar views that follow.
            id = R.id.activity_detalle_viaje_inf;
            FloatingActionsMenu activityDetalleViajeInf = rootView.findViewById(id);
            if (activityDetalleViajeInf == null) {
                break missingId;
            }

            id = R.id.activity_detalle_viaje_res;
            FloatingActionsMenu activityDetalleViajeRes = rootView.findViewById(id);
            if (activityDetalleViajeRes == null) {
                break missingId;
            }

            id = R.id.content_detalle_viajes_app_bar;
            AppBarLayout contentDetalleViajesAppBar = rootView.findViewById(id);
            if (contentDetalleViajesAppBar == null) {
                break missingId;
            }

            id = R.id.content_detalle_viajes_toolbar;
            Toolbar contentDetalleViajesToolbar = rootView.findViewById(id);
            if (contentDetalleViajesToolbar == null) {
                break missingId;
            }

            id = R.id.content_detalle_viajes_toolbar_layout;
            CollapsingToolbarLayout contentDetalleViajesToolbarLayout = rootView.findViewById(id);
            if (contentDetalleViajesToolbarLayout == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. The root must itself be a
            // CoordinatorLayout, or the cast throws ClassCastException.
            return new ActivityDetalleViajesBinding((CoordinatorLayout) rootView,
                    activityDetalleViajeBtAdminDescartables, activityDetalleViajeBtAsignarRecursos,
                    activityDetalleViajeBtBusquedaEscaner, activityDetalleViajeBtBusquedaManual,
                    activityDetalleViajeBtDocCtrl, activityDetalleViajeBtRendirRecursos,
                    activityDetalleViajeEstados, activityDetalleViajeFab, activityDetalleViajeInf,
                    activityDetalleViajeRes, contentDetalleViajesAppBar, contentDetalleViajesToolbar,
                    contentDetalleViajesToolbarLayout);
        }
        // Converts the failing int id into its resource name, so the exception message names the
        // view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
