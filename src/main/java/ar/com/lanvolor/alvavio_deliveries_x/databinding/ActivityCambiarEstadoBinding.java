/*
 * Binds two LinearLayouts of activity_cambiar_estado, whose views are inflated straight into a
 * parent the caller must supply. That parent becomes the binding's root, so getRoot returns the
 * caller's container.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityCambiarEstadoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cambiarEstadoForm;

  @NonNull
  public final LinearLayout cambiarEstadoLoading;

  private ActivityCambiarEstadoBinding(@NonNull View rootView,
      @NonNull LinearLayout cambiarEstadoForm, @NonNull LinearLayout cambiarEstadoLoading) {
    this.rootView = rootView;
    this.cambiarEstadoForm = cambiarEstadoForm;
    this.cambiarEstadoLoading = cambiarEstadoLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCambiarEstadoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a named error even if a caller ignores the NonNull annotation;
    // without a parent there is nothing to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind runs on parent and
    // finds the ids among its descendants.
    inflater.inflate(R.layout.activity_cambiar_estado, parent);
    return bind(parent);
  }

  /**
   * Accepts any View as root, since no cast is applied; only the two ids must be found below it.
   */
  @NonNull
  public static ActivityCambiarEstadoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.cambiar_estado_form;
      LinearLayout cambiarEstadoForm = rootView.findViewById(R.id.cambiar_estado_form);
      if (cambiarEstadoForm == null) {
        break missingId;
      }

      id = R.id.cambiar_estado_loading;
      LinearLayout cambiarEstadoLoading = rootView.findViewById(R.id.cambiar_estado_loading);
      if (cambiarEstadoLoading == null) {
        break missingId;
      }

      return new ActivityCambiarEstadoBinding(rootView, cambiarEstadoForm, cambiarEstadoLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
