/*
 * Binds the views of the activity_detalle_parada2 layout to typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up eight required children in a fixed order (an app
 * bar, a FloatingActionsMenu, a Toolbar, a CollapsingToolbarLayout and four FloatingActionButtons)
 * and hands them with the root to the private constructor. Since only bind creates instances, each
 * field refers to a view found under the root. If the layout lacks any of the ids, bind throws and
 * no binding object exists.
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

public final class ActivityDetalleParada2Binding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout contentDetalleParadasAppBar;

    /**
     * FloatingActionsMenu and the four FloatingActionButton fields below come from the com.getbase
     * library, not from the Material components used for the app bar.
     */
    @NonNull
    public final FloatingActionsMenu contentDetalleParadasMenuFab;

    @NonNull
    public final Toolbar contentDetalleParadasToolbar;

    @NonNull
    public final CollapsingToolbarLayout contentDetalleParadasToolbarLayout;

    /**
     * These four buttons share one type, so only the order of constructor arguments keeps each one
     * in its own field.
     */
    @NonNull
    public final FloatingActionButton detalleParadaEntregaBox;

    @NonNull
    public final FloatingActionButton detalleParadaItemsBox;

    @NonNull
    public final FloatingActionButton detalleParadaLlamarBox;

    @NonNull
    public final FloatingActionButton detalleParadaMapaBox;

    private ActivityDetalleParada2Binding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout contentDetalleParadasAppBar,
            @NonNull FloatingActionsMenu contentDetalleParadasMenuFab,
            @NonNull Toolbar contentDetalleParadasToolbar,
            @NonNull CollapsingToolbarLayout contentDetalleParadasToolbarLayout,
            @NonNull FloatingActionButton detalleParadaEntregaBox,
            @NonNull FloatingActionButton detalleParadaItemsBox,
            @NonNull FloatingActionButton detalleParadaLlamarBox,
            @NonNull FloatingActionButton detalleParadaMapaBox) {
        this.rootView = rootView;
        this.contentDetalleParadasAppBar = contentDetalleParadasAppBar;
        this.contentDetalleParadasMenuFab = contentDetalleParadasMenuFab;
        this.contentDetalleParadasToolbar = contentDetalleParadasToolbar;
        this.contentDetalleParadasToolbarLayout = contentDetalleParadasToolbarLayout;
        this.detalleParadaEntregaBox = detalleParadaEntregaBox;
        this.detalleParadaItemsBox = detalleParadaItemsBox;
        this.detalleParadaLlamarBox = detalleParadaLlamarBox;
        this.detalleParadaMapaBox = detalleParadaMapaBox;
    }

    /**
     * Returns the CoordinatorLayout that bind received as its argument.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetalleParada2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetalleParada2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A non-null parent only shapes the root's layout
        // params, and the explicit addView below does the attaching. Passing true with a null
        // parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.activity_detalle_parada2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetalleParada2Binding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported after the block.
        int id;
        // Failed lookups jump past the return with id left at the failing id. The first missing
        // view in this order is the one reported. For example, if the app bar is found but the
        // menu is not, the message names the menu id and the six later lookups are skipped.
        missingId: {
            id = R.id.content_detalle_paradas_app_bar;
            AppBarLayout contentDetalleParadasAppBar = rootView.findViewById(id);
            if (contentDetalleParadasAppBar == null) {
                break missingId;
            }

            // This resource id has a double underscore that the field name drops, so renaming the
            // id in the layout requires changing this reference too.
            id = R.id.content_detalle_paradas__menu_fab;
            FloatingActionsMenu contentDetalleParadasMenuFab = rootView.findViewById(id);
            if (contentDetalleParadasMenuFab == null) {
                break missingId;
            }

            id = R.id.content_detalle_paradas_toolbar;
            Toolbar contentDetalleParadasToolbar = rootView.findViewById(id);
            if (contentDetalleParadasToolbar == null) {
                break missingId;
            }

            id = R.id.content_detalle_paradas_toolbar_layout;
            CollapsingToolbarLayout contentDetalleParadasToolbarLayout = rootView.findViewById(id);
            if (contentDetalleParadasToolbarLayout == null) {
                break missingId;
            }

            id = R.id.detalle_parada_entrega_box;
            FloatingActionButton detalleParadaEntregaBox = rootView.findViewById(id);
            if (detalleParadaEntregaBox == null) {
                break missingId;
            }

            id = R.id.detalle_parada_items_box;
            FloatingActionButton detalleParadaItemsBox = rootView.findViewById(id);
            if (detalleParadaItemsBox == null) {
                break missingId;
            }

            id = R.id.detalle_parada_llamar_box;
            FloatingActionButton detalleParadaLlamarBox = rootView.findViewById(id);
            if (detalleParadaLlamarBox == null) {
                break missingId;
            }

            id = R.id.detalle_parada_mapa_box;
            FloatingActionButton detalleParadaMapaBox = rootView.findViewById(id);
            if (detalleParadaMapaBox == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a CoordinatorLayout; anything else
            // throws ClassCastException.
            return new ActivityDetalleParada2Binding((CoordinatorLayout) rootView,
                    contentDetalleParadasAppBar, contentDetalleParadasMenuFab,
                    contentDetalleParadasToolbar, contentDetalleParadasToolbarLayout,
                    detalleParadaEntregaBox, detalleParadaItemsBox, detalleParadaLlamarBox,
                    detalleParadaMapaBox);
        }
        // getResourceName turns the int id back into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
