/*
 * Binds a layout whose root view is itself a RecyclerView, so the binding's root and its list
 * field are the same object. bind does no id lookup: it only checks for null and casts. inflate
 * passes the freshly inflated root straight to it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentScaneditemListDialogListDialogBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    private FragmentScaneditemListDialogListDialogBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScaneditemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScaneditemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_scaneditem_list_dialog_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScaneditemListDialogListDialogBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the casts unchanged, because casting null
        // never throws, and the binding would hold null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is some other view type.
        RecyclerView list = (RecyclerView) rootView;

        return new FragmentScaneditemListDialogListDialogBinding((RecyclerView) rootView, list);
    }
}
