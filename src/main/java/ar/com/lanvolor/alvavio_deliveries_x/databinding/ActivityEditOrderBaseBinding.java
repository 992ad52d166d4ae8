/*
 * Wraps the root of the activity_edit_order_base layout: inflate builds the tree and bind stores
 * its root. No child views are looked up, so the layout's content is never checked. The only
 * requirement is a ConstraintLayout root.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityEditOrderBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityEditOrderBaseBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditOrderBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so with attachToParent true a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_edit_order_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditOrderBaseBinding bind(@NonNull View rootView) {
        // No findViewById call runs here, so this explicit check is what rejects a null root, with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ActivityEditOrderBaseBinding((ConstraintLayout) rootView);
    }
}
