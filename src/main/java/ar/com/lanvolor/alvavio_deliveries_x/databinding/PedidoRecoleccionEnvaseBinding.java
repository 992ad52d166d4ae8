/*
 * Wraps an inflated pedido_recoleccion_envase layout whose only bound view is its root CardView.
 * inflate builds the view and hands it to bind, which checks for null and then casts the root.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class PedidoRecoleccionEnvaseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private PedidoRecoleccionEnvaseBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PedidoRecoleccionEnvaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PedidoRecoleccionEnvaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the CardView itself. The optional
    // addView comes after this and needs a non-null parent.
    View root = inflater.inflate(R.layout.pedido_recoleccion_envase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PedidoRecoleccionEnvaseBinding bind(@NonNull View rootView) {
    // This layout has no children to look up, so bind checks only this null test and the CardView
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView fails here with ClassCastException.
    return new PedidoRecoleccionEnvaseBinding((CardView) rootView);
  }
}
