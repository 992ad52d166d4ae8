/*
 * Binds the solicitud e layout: a FrameLayout root with a ScrollView found by id. inflate creates
 * the tree and calls bind. bind looks up the scroll view once and either returns a binding over
 * the root and the scroll view or throws, naming the id, when the scroll view is missing.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentSolicitudEBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollView pagosCancelacionSvMain;

    private FragmentSolicitudEBinding(@NonNull FrameLayout rootView,
            @NonNull ScrollView pagosCancelacionSvMain) {
        this.rootView = rootView;
        this.pagosCancelacionSvMain = pagosCancelacionSvMain;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSolicitudEBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching. Without a parent, the root's own layout
        // params from the layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSolicitudEBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_solicitud_e, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSolicitudEBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        missingId: {
            id = R.id.pagos_cancelacion_sv_main;
            ScrollView pagosCancelacionSvMain = rootView.findViewById(id);
            if (pagosCancelacionSvMain == null) {
                break missingId;
            }

            // Reached only when the scroll view was found; the cast then fails only if the root is
            // not a FrameLayout.
            return new FragmentSolicitudEBinding((FrameLayout) rootView, pagosCancelacionSvMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
