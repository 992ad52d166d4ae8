/*
 * Gives typed access to the recoleccion screen layout: a ConstraintLayout root holding a
 * RecyclerView and a TextView. Both inflate overloads build the tree and pass its root to bind.
 * bind looks each child up once by id and stores them in final fields, so a binding keeps pointing
 * at the same views for its whole life. If any child is missing, bind throws instead of returning
 * a partly filled binding.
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

public final class FragmentRecoleccionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView fragmentRecoleccionRvItems;

    @NonNull
    public final TextView textView4;

    private FragmentRecoleccionBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentRecoleccionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecoleccionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. attachToRoot stays
        // false, so inflate returns the layout root itself rather than the parent. A true
        // attachToParent needs a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_recoleccion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecoleccionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        // Any break out of this block skips the return and falls to the throw below. So only the
        // first missing view, in lookup order, is reported.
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

            return new FragmentRecoleccionBinding((ConstraintLayout) rootView,
                    fragmentRecoleccionRvItems, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
