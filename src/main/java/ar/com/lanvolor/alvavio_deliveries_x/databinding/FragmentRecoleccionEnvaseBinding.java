/*
 * Binds the recoleccion envase layout, whose ConstraintLayout root contains a RecyclerView and a
 * TextView under the same ids as the plain recoleccion layout. inflate creates the tree from
 * R.layout.fragment_recoleccion_envase and delegates to bind. bind may also be called directly on
 * a tree inflated elsewhere. The two child views are resolved once, in a fixed order, and kept in
 * final fields, and a missing one makes bind throw.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentRecoleccionEnvaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView fragmentRecoleccionRvItems;

    @NonNull
    public final TextView textView4;

    private FragmentRecoleccionEnvaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView fragmentRecoleccionRvItems, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.fragmentRecoleccionRvItems = fragmentRecoleccionRvItems;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecoleccionEnvaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent: the root is neither attached nor
        // given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecoleccionEnvaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recoleccion_envase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecoleccionEnvaseBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        missingId: {
            id = R.id.fragment_recoleccion_rv_items;
            RecyclerView fragmentRecoleccionRvItems = rootView.findViewById(id);
            if (fragmentRecoleccionRvItems == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when both children were found.
            return new FragmentRecoleccionEnvaseBinding((ConstraintLayout) rootView,
                    fragmentRecoleccionRvItems, textView4);
        }
        // Here id is the one whose lookup failed, and getResourceName turns it into the full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
