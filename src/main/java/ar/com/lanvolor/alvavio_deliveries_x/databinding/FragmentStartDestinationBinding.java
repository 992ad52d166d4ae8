/*
 * Binds the start destination layout, a ConstraintLayout root containing a ProgressBar. inflate
 * builds the tree and passes its root to bind. bind finds the progress bar by id and returns a
 * binding holding it and the root, or throws naming the id if it is absent.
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

public final class FragmentStartDestinationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentStartDestinationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStartDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartDestinationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the returned view is the layout root. A requested
        // attach happens next via addView, which throws on a null parent.
        View root = inflater.inflate(R.layout.fragment_start_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStartDestinationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new FragmentStartDestinationBinding((ConstraintLayout) rootView, progressBar);
        }
        // Only the progress bar lookup can lead here, so id is R.id.progressBar and the message
        // gives its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
