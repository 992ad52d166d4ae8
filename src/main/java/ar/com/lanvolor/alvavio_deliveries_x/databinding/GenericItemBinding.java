/*
 * Gives typed access to the four children of the generic_item layout: an ImageButton, a plain View
 * and two TextViews inside a CardView root. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the children by id in a fixed order and stops with an exception at
 * the first missing one. Otherwise it casts the root to CardView and stores the views in public
 * final fields for callers to fill.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class GenericItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton genericItemBtBorrar;

  /**
   * Typed only as View, so callers get no widget-specific methods for it.
   */
  @NonNull
  public final View genericItemColor;

  @NonNull
  public final TextView genericItemTvDetalle;

  @NonNull
  public final TextView genericItemTvTitulo;

  private GenericItemBinding(@NonNull CardView rootView,
      @NonNull ImageButton genericItemBtBorrar, @NonNull View genericItemColor,
      @NonNull TextView genericItemTvDetalle, @NonNull TextView genericItemTvTitulo) {
    this.rootView = rootView;
    this.genericItemBtBorrar = genericItemBtBorrar;
    this.genericItemColor = genericItemColor;
    this.genericItemTvDetalle = genericItemTvDetalle;
    this.genericItemTvTitulo = genericItemTvTitulo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout attributes of the root element are
    // not turned into layout params, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in declaration order, so when several ids are missing, only the first one
      // reached is reported; generic_item_bt_borrar comes first.
      ImageButton genericItemBtBorrar = rootView.findViewById(R.id.generic_item_bt_borrar);
      if (genericItemBtBorrar == null) {
        id = R.id.generic_item_bt_borrar;
        break missingId;
      }

      View genericItemColor = rootView.findViewById(R.id.generic_item_color);
      if (genericItemColor == null) {
        id = R.id.generic_item_color;
        break missingId;
      }

      TextView genericItemTvDetalle = rootView.findViewById(R.id.generic_item_tv_detalle);
      if (genericItemTvDetalle == null) {
        id = R.id.generic_item_tv_detalle;
        break missingId;
      }

      TextView genericItemTvTitulo = rootView.findViewById(R.id.generic_item_tv_titulo);
      if (genericItemTvTitulo == null) {
        id = R.id.generic_item_tv_titulo;
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type raises
      // ClassCastException here.
      return new GenericItemBinding((CardView) rootView, genericItemBtBorrar, genericItemColor,
          genericItemTvDetalle, genericItemTvTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
