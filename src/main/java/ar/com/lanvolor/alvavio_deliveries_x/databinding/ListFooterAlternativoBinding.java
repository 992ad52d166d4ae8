/*
 * Gives typed access to the two Buttons of the list_footer_alternativo layout, whose root must be
 * a LinearLayout. inflate builds the tree from that layout and passes it to bind, which looks up
 * b_footer_cancelar and then cambio_estado_b_borrar and throws a NullPointerException naming the
 * first one absent. It looks up the same two ids as ListFooterBinding; only the inflated layout
 * differs.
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
 * Layout Binding de R.layout.list_footer_alternativo.
 */
public final class ListFooterAlternativoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bFooterCancelar;

  @NonNull
  public final Button cambioEstadoBBorrar;

  private ListFooterAlternativoBinding(@NonNull LinearLayout rootView,
      @NonNull Button bFooterCancelar, @NonNull Button cambioEstadoBBorrar) {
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
  public static ListFooterAlternativoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterAlternativoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for the parent's
    // type. The add, when requested, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_footer_alternativo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterAlternativoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ListFooterAlternativoBinding((LinearLayout) rootView, bFooterCancelar,
          cambioEstadoBBorrar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
