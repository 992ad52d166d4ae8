/*
 * Binds the search bar layout: a FrameLayout root around a RelativeLayout container. inflate
 * builds the tree and hands the root to bind. bind finds the container by id and wraps both in a
 * binding with final fields, or throws if the container is missing. The root and the container are
 * separate views, unlike layouts whose root is their only view.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentSearchBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout aKmlLayersSearchbarContainer;

    private FragmentSearchBarBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout aKmlLayersSearchbarContainer) {
        this.rootView = rootView;
        this.aKmlLayersSearchbarContainer = aKmlLayersSearchbarContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view returned is the FrameLayout root, not parent, because attachToRoot is false
        // here whatever attachToParent says.
        View root = inflater.inflate(R.layout.fragment_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        // With a single lookup, a break here always reports the container's id.
        missingId: {
            id = R.id.a_kml_layers_searchbar_container;
            RelativeLayout aKmlLayersSearchbarContainer = rootView.findViewById(id);
            if (aKmlLayersSearchbarContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a FrameLayout.
            return new FragmentSearchBarBinding((FrameLayout) rootView, aKmlLayersSearchbarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
