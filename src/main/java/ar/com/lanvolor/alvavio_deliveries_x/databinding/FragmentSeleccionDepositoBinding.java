/*
 * Binds the deposito selection layout, a LinearLayout root holding a Spinner and a TextView.
 * Callers either inflate it, which builds the tree and runs bind, or run bind on an existing tree.
 * bind resolves the spinner first and the text view second, then returns a binding with both in
 * final fields. When either is absent, bind throws a NullPointerException whose message carries
 * the resource name of the first absent id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentSeleccionDepositoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner spinnerSelectionDeposito;

    @NonNull
    public final TextView textDepositos;

    private FragmentSeleccionDepositoBinding(@NonNull LinearLayout rootView,
            @NonNull Spinner spinnerSelectionDeposito, @NonNull TextView textDepositos) {
        this.rootView = rootView;
        this.spinnerSelectionDeposito = spinnerSelectionDeposito;
        this.textDepositos = textDepositos;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeleccionDepositoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeleccionDepositoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params at this point. The root joins it in the next
        // step, and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_seleccion_deposito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeleccionDepositoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one
        int id;
        missingId: {
            id = R.id.spinner_selection_deposito;
            Spinner spinnerSelectionDeposito = rootView.findViewById(id);
            if (spinnerSelectionDeposito == null) {
                break missingId;
            }

            // id is overwritten before each lookup, so if the spinner was found but this view is
            // not, the error names text_depositos rather than the spinner.
            id = R.id.text_depositos;
            TextView textDepositos = rootView.findViewById(id);
            if (textDepositos == null) {
                break missingId;
            }

            return new FragmentSeleccionDepositoBinding((LinearLayout) rootView, spinnerSelectionDeposito,
                    textDepositos);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
