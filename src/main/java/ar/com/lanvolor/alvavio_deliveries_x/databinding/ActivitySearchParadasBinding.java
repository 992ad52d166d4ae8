/*
 * Wraps the activity_search_paradas layout, whose only required child is a ProgressBar under a
 * ConstraintLayout root. With a single view, bind checks it directly and needs no labeled block.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout file `activity_search_paradas.xml`.
 */
public final class ActivitySearchParadasBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loadingForm;

    private ActivitySearchParadasBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar loadingForm) {
        this.rootView = rootView;
        this.loadingForm = loadingForm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchParadasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchParadasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching happens through addView and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.activity_search_paradas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchParadasBinding bind(@NonNull View rootView) {
        // findViewById searches the whole tree below the root. A view with this id that is not a
        // ProgressBar causes a ClassCastException instead of a null.
        int id = R.id.loading_form;
        ProgressBar loadingForm = rootView.findViewById(id);
        if (loadingForm == null) {
            // The id is resolved to its resource name for the message, so the layout that lacks
            // loading_form can be identified.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the inflated root to be a ConstraintLayout.
        return new ActivitySearchParadasBinding((ConstraintLayout) rootView, loadingForm);
    }
}
