/*
 * Binds the summary layout: a FrameLayout root with label and value TextViews for bin, destino and
 * ot, a separator TextView and a ListView of bin results. inflate creates the tree and passes its
 * root to bind. bind looks up all eight children in the alphabetical order of their field names
 * and, when all exist, builds a binding with them in final fields. If one is missing, bind stops
 * at it and throws a NullPointerException carrying its resource name; views after it are not
 * looked up.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentSummaryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView labelBin;

    @NonNull
    public final TextView labelDestino;

    @NonNull
    public final TextView labelOt;

    @NonNull
    public final ListView listadoResultadoBin;

    @NonNull
    public final TextView separador;

    @NonNull
    public final TextView textviewBin;

    @NonNull
    public final TextView textviewDestino;

    @NonNull
    public final TextView textviewOt;

    /**
     * Private, so every instance comes from bind with all eight views present.
     */
    private FragmentSummaryBinding(@NonNull FrameLayout rootView, @NonNull TextView labelBin,
            @NonNull TextView labelDestino, @NonNull TextView labelOt,
            @NonNull ListView listadoResultadoBin, @NonNull TextView separador,
            @NonNull TextView textviewBin, @NonNull TextView textviewDestino,
            @NonNull TextView textviewOt) {
        this.rootView = rootView;
        this.labelBin = labelBin;
        this.labelDestino = labelDestino;
        this.labelOt = labelOt;
        this.listadoResultadoBin = listadoResultadoBin;
        this.separador = separador;
        this.textviewBin = textviewBin;
        this.textviewDestino = textviewDestino;
        this.textviewOt = textviewOt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The FrameLayout root is returned even when a parent is given, because attachToRoot is
        // false. Attaching, if requested, follows with addView.
        View root = inflater.inflate(R.layout.fragment_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSummaryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        // Each step sets id, looks the view up and breaks on null. For example, if all three
        // labels are present but listado_resultado_bin is not, id stays at that value and the
        // throw below names it.
        missingId: {
            id = R.id.label_bin;
            TextView labelBin = rootView.findViewById(id);
            if (labelBin == null) {
                break missingId;
            }

            id = R.id.label_destino;
            TextView labelDestino = rootView.findViewById(id);
            if (labelDestino == null) {
                break missingId;
            }

            id = R.id.label_ot;
            TextView labelOt = rootView.findViewById(id);
            if (labelOt == null) {
                break missingId;
            }

            // This is the only ListView lookup. A view with this id but another type would fail
            // the assignment with ClassCastException.
            id = R.id.listado_resultado_bin;
            ListView listadoResultadoBin = rootView.findViewById(id);
            if (listadoResultadoBin == null) {
                break missingId;
            }

            id = R.id.separador;
            TextView separador = rootView.findViewById(id);
            if (separador == null) {
                break missingId;
            }

            id = R.id.textview_bin;
            TextView textviewBin = rootView.findViewById(id);
            if (textviewBin == null) {
                break missingId;
            }

            id = R.id.textview_destino;
            TextView textviewDestino = rootView.findViewById(id);
            if (textviewDestino == null) {
                break missingId;
            }

            id = R.id.textview_ot;
            TextView textviewOt = rootView.findViewById(id);
            if (textviewOt == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a FrameLayout, even after
            // all lookups succeeded.
            return new FragmentSummaryBinding((FrameLayout) rootView, labelBin, labelDestino, labelOt,
                    listadoResultadoBin, separador, textviewBin, textviewDestino, textviewOt);
        }
        // getResourceName gives the full name for id, so the message identifies which layout
        // element to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
