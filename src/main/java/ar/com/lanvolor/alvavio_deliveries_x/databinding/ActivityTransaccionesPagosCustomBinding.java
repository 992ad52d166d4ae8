/*
 * Binds four views of the activity_transacciones_pagos_custom layout, a CoordinatorLayout root
 * with an app bar, a collapsing toolbar layout, a toolbar and a floating action button, to typed
 * final fields. inflate builds the tree from the layout and passes it to bind, and bind can also
 * be called on an existing tree. bind checks each id in field order and returns a binding only
 * when all four views are found. Otherwise it throws, naming the first missing id.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityTransaccionesPagosCustomBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout transaccionesPagosCustomAppBar;

    @NonNull
    public final FloatingActionButton transaccionesPagosCustomBtContinue;

    @NonNull
    public final Toolbar transaccionesPagosCustomToolbar;

    @NonNull
    public final CollapsingToolbarLayout transaccionesPagosCustomToolbarLayout;

    /**
     * Private, so only bind creates instances, after every view has passed its null check.
     */
    private ActivityTransaccionesPagosCustomBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout transaccionesPagosCustomAppBar,
            @NonNull FloatingActionButton transaccionesPagosCustomBtContinue,
            @NonNull Toolbar transaccionesPagosCustomToolbar,
            @NonNull CollapsingToolbarLayout transaccionesPagosCustomToolbarLayout) {
        this.rootView = rootView;
        this.transaccionesPagosCustomAppBar = transaccionesPagosCustomAppBar;
        this.transaccionesPagosCustomBtContinue = transaccionesPagosCustomBtContinue;
        this.transaccionesPagosCustomToolbar = transaccionesPagosCustomToolbar;
        this.transaccionesPagosCustomToolbarLayout = transaccionesPagosCustomToolbarLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransaccionesPagosCustomBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransaccionesPagosCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own CoordinatorLayout rather
        // than the parent; parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_transacciones_pagos_custom, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransaccionesPagosCustomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Any break lands on the throw after the block, with id naming the failed lookup.
        missingId: {
        id = R.id.transacciones_pagos_custom_app_bar;
        AppBarLayout transaccionesPagosCustomAppBar = rootView.findViewById(id);
        if (transaccionesPagosCustomAppBar == null) {
            break missingId;
        }

        // If the app bar is found but this button is not, the block is left with id equal to
        // R.id.transacciones_pagos_custom_bt_continue. The message then ends in
        // id/transacciones_pagos_custom_bt_continue, and the two toolbar ids are never checked.
        id = R.id.transacciones_pagos_custom_bt_continue;
        FloatingActionButton transaccionesPagosCustomBtContinue = rootView.findViewById(id);
        if (transaccionesPagosCustomBtContinue == null) {
            break missingId;
        }

        id = R.id.transacciones_pagos_custom_toolbar;
        Toolbar transaccionesPagosCustomToolbar = rootView.findViewById(id);
        if (transaccionesPagosCustomToolbar == null) {
            break missingId;
        }

        id = R.id.transacciones_pagos_custom_toolbar_layout;
        CollapsingToolbarLayout transaccionesPagosCustomToolbarLayout = rootView.findViewById(id);
        if (transaccionesPagosCustomToolbarLayout == null) {
            break missingId;
        }

        // The root must be a CoordinatorLayout; any other class throws ClassCastException here,
        // after all lookups succeeded.
        return new ActivityTransaccionesPagosCustomBinding((CoordinatorLayout) rootView,
                transaccionesPagosCustomAppBar, transaccionesPagosCustomBtContinue,
                transaccionesPagosCustomToolbar, transaccionesPagosCustomToolbarLayout);
        }
        // getResourceName gives the package:type/entry form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
