/*
 * Gives typed access to the views of the activity_seleccion_recursos layout, whose root is a
 * LinearLayout: two buttons, a title text view, a table row and a RecyclerView. inflate builds the
 * tree and calls bind, which looks the five views up in a fixed order and throws on the first one
 * missing. The binding stores them in final fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout file `activity_seleccion_recursos.xml`.
 */
public final class ActivitySeleccionRecursosBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a layout with any other root element type cannot be
     * bound.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cambioEstadoBBorrar;

    @NonNull
    public final Button cambioEstadoBContinuar;

    @NonNull
    public final TextView cambioEstadoRecursosTile;

    @NonNull
    public final TableRow cambioEstadoTr;

    /**
     * The binding only holds this list's reference. Nothing here configures an adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, with each view already checked for null.
     */
    private ActivitySeleccionRecursosBinding(@NonNull LinearLayout rootView,
            @NonNull Button cambioEstadoBBorrar, @NonNull Button cambioEstadoBContinuar,
            @NonNull TextView cambioEstadoRecursosTile, @NonNull TableRow cambioEstadoTr,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cambioEstadoBBorrar = cambioEstadoBBorrar;
        this.cambioEstadoBContinuar = cambioEstadoBContinuar;
        this.cambioEstadoRecursosTile = cambioEstadoRecursosTile;
        this.cambioEstadoTr = cambioEstadoTr;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySeleccionRecursosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySeleccionRecursosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches with addView only when asked. A true
        // attachToParent with a null parent throws a NullPointerException there.
        View root = inflater.inflate(R.layout.activity_seleccion_recursos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySeleccionRecursosBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it set to the first missing id.
        // For example, if cambio_estado_b_borrar exists but cambio_estado_b_continuar does not,
        // the message names cambio_estado_b_continuar.
        missingId: {
            id = R.id.cambio_estado_b_borrar;
            Button cambioEstadoBBorrar = rootView.findViewById(id);
            if (cambioEstadoBBorrar == null) {
                break missingId;
            }

            id = R.id.cambio_estado_b_continuar;
            Button cambioEstadoBContinuar = rootView.findViewById(id);
            if (cambioEstadoBContinuar == null) {
                break missingId;
            }

            id = R.id.cambio_estado_recursos_tile;
            TextView cambioEstadoRecursosTile = rootView.findViewById(id);
            if (cambioEstadoRecursosTile == null) {
                break missingId;
            }

            id = R.id.cambio_estado_tr;
            TableRow cambioEstadoTr = rootView.findViewById(id);
            if (cambioEstadoTr == null) {
                break missingId;
            }

            // This is the last required view. If all five are found, the binding is built below.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivitySeleccionRecursosBinding((LinearLayout) rootView, cambioEstadoBBorrar,
                    cambioEstadoBContinuar, cambioEstadoRecursosTile, cambioEstadoTr, recyclerView);
        }
        // The resource name makes the thrown message name the missing view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
