/*
 * Binds the app bar and toolbar of the activity_transitions layout, rooted at a ConstraintLayout,
 * to typed final fields. inflate builds the tree and hands it to bind. bind returns a binding only
 * when both ids are found and otherwise throws with the name of the first missing one.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityTransitionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarTransitions;

    @NonNull
    public final Toolbar toolbarTransitions;

    /**
     * Private, so bind is the only caller and both views are already known non-null.
     */
    private ActivityTransitionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarTransitions, @NonNull Toolbar toolbarTransitions) {
        this.rootView = rootView;
        this.appBarTransitions = appBarTransitions;
        this.toolbarTransitions = toolbarTransitions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransitionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransitionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's root, not the parent, so bind
        // searches and casts the right view.
        View root = inflater.inflate(R.layout.activity_transitions, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransitionsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // With both views missing, the block is left at the app bar lookup, so the message names
        // appBarTransitions only.
        missingId: {
        id = R.id.appBarTransitions;
        AppBarLayout appBarTransitions = rootView.findViewById(id);
        if (appBarTransitions == null) {
            break missingId;
        }

        id = R.id.toolbarTransitions;
        Toolbar toolbarTransitions = rootView.findViewById(id);
        if (toolbarTransitions == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivityTransitionsBinding((ConstraintLayout) rootView, appBarTransitions,
                toolbarTransitions);
        }
        // The id left by the failed lookup is turned into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
