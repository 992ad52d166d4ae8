/*
 * Binds a one-view layout whose root is a TextView, exposed both as the root and as the text
 * field; both refer to the same object. inflate builds that view and passes it to bind, which
 * checks it for null and casts it without any id lookup.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentScaneditemListDialogListDialogItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private FragmentScaneditemListDialogListDialogItemBinding(@NonNull TextView rootView,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScaneditemListDialogListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScaneditemListDialogListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the TextView itself. Attaching afterwards, only
        // when asked, keeps that TextView as what bind receives.
        View root = inflater.inflate(R.layout.fragment_scaneditem_list_dialog_list_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScaneditemListDialogListDialogItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root of any other type fails here with ClassCastException.
        TextView text = (TextView) rootView;

        return new FragmentScaneditemListDialogListDialogItemBinding((TextView) rootView, text);
    }
}
