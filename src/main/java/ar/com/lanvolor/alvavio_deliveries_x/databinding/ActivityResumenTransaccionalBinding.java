/*
 * Gives typed access to the views of the activity_resumen_transaccional layout so that callers
 * need no repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up six required views by id and either returns a binding that holds them or throws,
 * naming the first view it could not find. A binding cannot be changed after it is built, since
 * every field is final and the constructor is private.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout file `activity_resumen_transaccional.xml`.
 */
public final class ActivityResumenTransaccionalBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, and getRoot returns it unchanged. bind casts it to
     * ConstraintLayout, so the layout's top-level element must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llResumen;

    @NonNull
    public final LinearLayout llResumenTotales;

    @NonNull
    public final TextView resumenCobrosJornada;

    @NonNull
    public final ProgressBar resumenCobrosLoader;

    @NonNull
    public final TextView resumenCobrosViaje;

    @NonNull
    public final ScrollView scrollView2;

    /**
     * Private, so bind is the only way to get an instance, and each argument has already been
     * checked for null there.
     */
    private ActivityResumenTransaccionalBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llResumen, @NonNull LinearLayout llResumenTotales,
            @NonNull TextView resumenCobrosJornada, @NonNull ProgressBar resumenCobrosLoader,
            @NonNull TextView resumenCobrosViaje, @NonNull ScrollView scrollView2) {
        this.rootView = rootView;
        this.llResumen = llResumen;
        this.llResumenTotales = llResumenTotales;
        this.resumenCobrosJornada = resumenCobrosJornada;
        this.resumenCobrosLoader = resumenCobrosLoader;
        this.resumenCobrosViaje = resumenCobrosViaje;
        this.scrollView2 = scrollView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResumenTransaccionalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResumenTransaccionalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always refused here and is done by addView below when asked for. If
        // attachToParent is true, parent must not be null, or addView is called on null and throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.activity_resumen_transaccional, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResumenTransaccionalBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so breaking out of this labeled block leaves
        // id holding the first id that was not found. For example, if ll_resumen exists but
        // ll_resumen_totales does not, id ends as R.id.ll_resumen_totales and the later lookups
        // never run.
        missingId: {
            id = R.id.ll_resumen;
            LinearLayout llResumen = rootView.findViewById(id);
            if (llResumen == null) {
                break missingId;
            }

            id = R.id.ll_resumen_totales;
            LinearLayout llResumenTotales = rootView.findViewById(id);
            if (llResumenTotales == null) {
                break missingId;
            }

            id = R.id.resumen_cobros_jornada;
            TextView resumenCobrosJornada = rootView.findViewById(id);
            if (resumenCobrosJornada == null) {
                break missingId;
            }

            id = R.id.resumen_cobros_loader;
            ProgressBar resumenCobrosLoader = rootView.findViewById(id);
            if (resumenCobrosLoader == null) {
                break missingId;
            }

            id = R.id.resumen_cobros_viaje;
            TextView resumenCobrosViaje = rootView.findViewById(id);
            if (resumenCobrosViaje == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView2 = rootView.findViewById(id);
            if (scrollView2 == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ActivityResumenTransaccionalBinding((ConstraintLayout) rootView, llResumen,
                    llResumenTotales, resumenCobrosJornada, resumenCobrosLoader,
                    resumenCobrosViaje, scrollView2);
        }
        // Turns the numeric id into its package:type/entry resource name so the message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
