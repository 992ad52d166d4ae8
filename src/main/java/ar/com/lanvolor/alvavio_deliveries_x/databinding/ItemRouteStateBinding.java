/*
 * Wraps the item_route_state layout, exposing its LinearLayout root plus four views found inside
 * it. inflate builds the tree and calls bind, which resolves the lookups in field order and throws
 * NullPointerException for the first ID it cannot find. linearCambioEstado and the root are the
 * same object, so changes made through either field act on one view.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemRouteStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View estadoBackgroundBandera;

  @NonNull
  public final TextView estadoTextEstado;

  @NonNull
  public final ImageView imageView1;

  /**
   * Holds the root itself rather than a child, because bind sets it from rootView without a
   * lookup.
   */
  @NonNull
  public final LinearLayout linearCambioEstado;

  @NonNull
  public final RelativeLayout paradaEstado;

  private ItemRouteStateBinding(@NonNull LinearLayout rootView,
      @NonNull View estadoBackgroundBandera, @NonNull TextView estadoTextEstado,
      @NonNull ImageView imageView1, @NonNull LinearLayout linearCambioEstado,
      @NonNull RelativeLayout paradaEstado) {
    this.rootView = rootView;
    this.estadoBackgroundBandera = estadoBackgroundBandera;
    this.estadoTextEstado = estadoTextEstado;
    this.imageView1 = imageView1;
    this.linearCambioEstado = linearCambioEstado;
    this.paradaEstado = paradaEstado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_state, parent, false);
    // Attaching needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.estado_background_bandera;
      View estadoBackgroundBandera = rootView.findViewById(id);
      if (estadoBackgroundBandera == null) {
        break missingId;
      }

      id = R.id.estado_text_estado;
      TextView estadoTextEstado = rootView.findViewById(id);
      if (estadoTextEstado == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // Taken from the root by cast, with no findViewById, so this step cannot reach the
      // missing-view path and leaves id at R.id.imageView1.
      LinearLayout linearCambioEstado = (LinearLayout) rootView;

      id = R.id.parada_estado;
      RelativeLayout paradaEstado = rootView.findViewById(id);
      if (paradaEstado == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, so a root of another type already fails at the
      // earlier cast, before parada_estado is looked up.
      return new ItemRouteStateBinding((LinearLayout) rootView, estadoBackgroundBandera,
          estadoTextEstado, imageView1, linearCambioEstado, paradaEstado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
