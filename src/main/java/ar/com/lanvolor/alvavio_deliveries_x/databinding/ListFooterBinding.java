/*
 * Gives typed access to the two Buttons of the list_footer layout and to its LinearLayout root.
 * inflate builds the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * Both lookups must succeed; otherwise the NullPointerException names the first missing id, with
 * b_footer_cancelar checked before cambio_estado_b_borrar.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Layout Binding de R.layout.list_footer.
 */
public final class ListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bFooterCancelar;

  @NonNull
  public final Button cambioEstadoBBorrar;

  private ListFooterBinding(@NonNull LinearLayout rootView, @NonNull Button bFooterCancelar,
      @NonNull Button cambioEstadoBBorrar) {
    this.rootView = rootView;
    this.bFooterCancelar = bFooterCancelar;
    this.cambioEstadoBBorrar = cambioEstadoBBorrar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML produce no LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so the error path below can name whichever lookup
      // broke out.
      id = R.id.b_footer_cancelar;
      Button bFooterCancelar = rootView.findViewById(id);
      if (bFooterCancelar == null) {
        break missingId;
      }

      id = R.id.cambio_estado_b_borrar;
      Button cambioEstadoBBorrar = rootView.findViewById(id);
      if (cambioEstadoBBorrar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListFooterBinding((LinearLayout) rootView, bFooterCancelar, cambioEstadoBBorrar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
