/*
 * Gives typed access to the three views of the activity_sample_location layout: a circular
 * progress indicator, a state text view and a toggle button, all under a ConstraintLayout root.
 * The inflate overloads create the tree and delegate to bind, which looks up each view by id and
 * fails with the first missing id. The result keeps the views in final fields for direct use.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding class for the layout file `activity_sample_location.xml`.
 */
public final class ActivitySampleLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Uses the Material components CircularProgressIndicator, so the layout element with this id
     * must be that class or a subclass, or bind's lookup throws ClassCastException.
     */
    @NonNull
    public final CircularProgressIndicator sampleLocationProgressBar;

    @NonNull
    public final TextView sampleLocationStateTextView;

    @NonNull
    public final Button sampleLocationToggleLocationButton;

    /**
     * Only bind calls this, after all three views have been found non-null.
     */
    private ActivitySampleLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator sampleLocationProgressBar,
            @NonNull TextView sampleLocationStateTextView,
            @NonNull Button sampleLocationToggleLocationButton) {
        this.rootView = rootView;
        this.sampleLocationProgressBar = sampleLocationProgressBar;
        this.sampleLocationStateTextView = sampleLocationStateTextView;
        this.sampleLocationToggleLocationButton = sampleLocationToggleLocationButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySampleLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attachment, so the root is built without layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySampleLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. addView below does that only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_sample_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySampleLocationBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the id before looking it up, so a break leaves id naming the missing
        // view. If the progress bar is missing, the other two lookups are skipped.
        missingId: {
            id = R.id.sample_location_progress_bar;
            CircularProgressIndicator sampleLocationProgressBar = rootView.findViewById(id);
            if (sampleLocationProgressBar == null) {
                break missingId;
            }

            id = R.id.sample_location_state_text_view;
            TextView sampleLocationStateTextView = rootView.findViewById(id);
            if (sampleLocationStateTextView == null) {
                break missingId;
            }

            id = R.id.sample_location_toggle_location_button;
            Button sampleLocationToggleLocationButton = rootView.findViewById(id);
            if (sampleLocationToggleLocationButton == null) {
                break missingId;
            }

            // Runs only when every lookup found its view, and throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ActivitySampleLocationBinding((ConstraintLayout) rootView,
                    sampleLocationProgressBar, sampleLocationStateTextView,
                    sampleLocationToggleLocationButton);
        }
        // Converts the id to its resource name so the NullPointerException message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
