/*
 * Binds the generic_round_icon layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate adds the views to that parent and then
 * binds the parent itself. As a result, getRoot returns the parent, and both lookups search
 * everything inside it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.util.Objects;

public final class GenericRoundIconBinding implements ViewBinding {
  /**
   * Held as a plain View because the root is whatever view bind receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View itemViajeEstado;

  @NonNull
  public final ImageView mediaImage;

  private GenericRoundIconBinding(@NonNull View rootView, @NonNull View itemViajeEstado,
      @NonNull ImageView mediaImage) {
    this.rootView = rootView;
    this.itemViajeEstado = itemViajeEstado;
    this.mediaImage = mediaImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericRoundIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, since these views
    // have no other place to be added.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.generic_round_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static GenericRoundIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      View itemViajeEstado = rootView.findViewById(R.id.item_viaje_estado);
      if (itemViajeEstado == null) {
        id = R.id.item_viaje_estado;
        break missingId;
      }

      ImageView mediaImage = rootView.findViewById(R.id.media_image);
      if (mediaImage == null) {
        id = R.id.media_image;
        break missingId;
      }

      // No cast is made, so any View that contains both ids can be bound.
      return new GenericRoundIconBinding(rootView, itemViajeEstado, mediaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
