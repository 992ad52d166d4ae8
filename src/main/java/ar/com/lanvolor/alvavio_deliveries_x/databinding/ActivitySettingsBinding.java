/*
 * Gives typed access to the views of the activity_settings layout: an inner ConstraintLayout form
 * container, an app bar, a toolbar and a confirm button, all under a ConstraintLayout root. The
 * inflate overloads create the tree and call bind, which finds the four views in order and throws
 * naming the first one missing. The resulting binding holds them in final fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout file `activity_settings.xml`.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout, separate from rootView. It is looked up by its own id, not taken
     * from the root.
     */
    @NonNull
    public final ConstraintLayout aSettingsFormContainer;

    @NonNull
    public final AppBarLayout activitySettingsAppBar;

    /**
     * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must
     * declare that class or a subclass, or the lookup throws ClassCastException.
     */
    @NonNull
    public final Toolbar activitySettingsToolbar;

    @NonNull
    public final Button settingsConfirmar;

    /**
     * Private, so only bind creates instances, and only after every view has been found.
     */
    private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout aSettingsFormContainer,
            @NonNull AppBarLayout activitySettingsAppBar,
            @NonNull Toolbar activitySettingsToolbar, @NonNull Button settingsConfirmar) {
        this.rootView = rootView;
        this.aSettingsFormContainer = aSettingsFormContainer;
        this.activitySettingsAppBar = activitySettingsAppBar;
        this.activitySettingsToolbar = activitySettingsToolbar;
        this.settingsConfirmar = settingsConfirmar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup lets the shared error path report which view was missing.
        // Lookups after the first missing one are skipped.
        missingId: {
            id = R.id.a_settings_form_container;
            ConstraintLayout aSettingsFormContainer = rootView.findViewById(id);
            if (aSettingsFormContainer == null) {
                break missingId;
            }

            id = R.id.activity_settings_app_bar;
            AppBarLayout activitySettingsAppBar = rootView.findViewById(id);
            if (activitySettingsAppBar == null) {
                break missingId;
            }

            id = R.id.activity_settings_toolbar;
            Toolbar activitySettingsToolbar = rootView.findViewById(id);
            if (activitySettingsToolbar == null) {
                break missingId;
            }

            id = R.id.settings_confirmar;
            Button settingsConfirmar = rootView.findViewById(id);
            if (settingsConfirmar == null) {
                break missingId;
            }

            // Runs only after all four views are found. The cast requires the root to be a
            // ConstraintLayout.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, aSettingsFormContainer,
                    activitySettingsAppBar, activitySettingsToolbar, settingsConfirmar);
        }
        // Resolves the id to its resource name so the NullPointerException message names the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
