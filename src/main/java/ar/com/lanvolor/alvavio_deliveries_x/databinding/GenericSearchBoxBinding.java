/*
 * Binds the generic_search_box layout, a ConstraintLayout with a Button and a TextView, to typed
 * fields. Callers inflate it, optionally adding it to a parent. bind checks button_find and then
 * fecha_viajes. It throws with the resource name of the first missing id, or returns the binding
 * for callers to wire up.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class GenericSearchBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers read it directly and the reference cannot change after
   * construction.
   */
  @NonNull
  public final Button buttonFind;

  @NonNull
  public final TextView fechaViajes;

  private GenericSearchBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFind, @NonNull TextView fechaViajes) {
    this.rootView = rootView;
    this.buttonFind = buttonFind;
    this.fechaViajes = fechaViajes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_search_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSearchBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      Button buttonFind = rootView.findViewById(R.id.button_find);
      if (buttonFind == null) {
        id = R.id.button_find;
        break missingId;
      }

      TextView fechaViajes = rootView.findViewById(R.id.fecha_viajes);
      if (fechaViajes == null) {
        id = R.id.fecha_viajes;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and getRoot then returns it
      // under that type.
      return new GenericSearchBoxBinding((ConstraintLayout) rootView, buttonFind, fechaViajes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
