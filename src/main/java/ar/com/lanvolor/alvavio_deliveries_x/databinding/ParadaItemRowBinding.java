/*
 * Binds the parada_item_row layout, a CardView holding two included sub-layouts, and exposes each
 * include as its own binding object rather than as plain views. bind finds the canje include and
 * binds it with ParadaItemRowCanjeBinding.bind. It then does the same for the envase extra include
 * with ParadaItemRowEnvaseBinding, and only then builds this object.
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

public final class ParadaItemRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A child binding; its views are reached through it, as in
   * paradaItemRowLlCanje.paradaItemRowBtCanje.
   */
  @NonNull
  public final ParadaItemRowCanjeBinding paradaItemRowLlCanje;

  @NonNull
  public final ParadaItemRowEnvaseBinding paradaItemRowLlEnvaseExtra;

  private ParadaItemRowBinding(@NonNull CardView rootView,
      @NonNull ParadaItemRowCanjeBinding paradaItemRowLlCanje,
      @NonNull ParadaItemRowEnvaseBinding paradaItemRowLlEnvaseExtra) {
    this.rootView = rootView;
    this.paradaItemRowLlCanje = paradaItemRowLlCanje;
    this.paradaItemRowLlEnvaseExtra = paradaItemRowLlEnvaseExtra;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadaItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadaItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parada_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParadaItemRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.parada_item_row_ll_canje;
      // The found view is the included layout's root, and it is handed straight to the child bind.
      View paradaItemRowLlCanje = rootView.findViewById(id);
      if (paradaItemRowLlCanje == null) {
        break missingId;
      }
      // The child bind runs before the next lookup, so a view missing inside the canje include is
      // reported by the child's exception even if the envase include is also absent.
      ParadaItemRowCanjeBinding binding_paradaItemRowLlCanje = ParadaItemRowCanjeBinding.bind(paradaItemRowLlCanje);

      id = R.id.parada_item_row_ll_envase_extra;
      View paradaItemRowLlEnvaseExtra = rootView.findViewById(id);
      if (paradaItemRowLlEnvaseExtra == null) {
        break missingId;
      }
      ParadaItemRowEnvaseBinding binding_paradaItemRowLlEnvaseExtra = ParadaItemRowEnvaseBinding.bind(paradaItemRowLlEnvaseExtra);

      // The root must be a CardView, or this cast throws ClassCastException after both children
      // are bound.
      return new ParadaItemRowBinding((CardView) rootView, binding_paradaItemRowLlCanje,
          binding_paradaItemRowLlEnvaseExtra);
    }
    // Here id can only be one of the two include IDs; views missing inside an include are reported
    // from the child bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
