/*
 * Holds typed references to the codigo_item_list_row layout: an image button and two TextViews
 * under a RelativeLayout root. The inflate overloads load the layout and pass its root to bind.
 * bind checks the three children in order and constructs the binding only when all are present;
 * otherwise it throws with the name of the first one missing.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class CodigoItemListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnEliminarCodigoRow;

  @NonNull
  public final TextView textviewDescripcionRow;

  @NonNull
  public final TextView textviewSubDescripcionRow;

  private CodigoItemListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnEliminarCodigoRow, @NonNull TextView textviewDescripcionRow,
      @NonNull TextView textviewSubDescripcionRow) {
    this.rootView = rootView;
    this.btnEliminarCodigoRow = btnEliminarCodigoRow;
    this.textviewDescripcionRow = textviewDescripcionRow;
    this.textviewSubDescripcionRow = textviewSubDescripcionRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodigoItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodigoItemListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params. Attaching is done just
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.codigo_item_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodigoItemListRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id keeps the last resource id tried, so a break leaves it pointing at the missing view. The
    // order here is btn_eliminar_codigo_row, textview_descripcion_row, then
    // textview_sub_descripcion_row.
    missingId: {
      id = R.id.btn_eliminar_codigo_row;
      ImageButton btnEliminarCodigoRow = rootView.findViewById(id);
      if (btnEliminarCodigoRow == null) {
        break missingId;
      }

      id = R.id.textview_descripcion_row;
      TextView textviewDescripcionRow = rootView.findViewById(id);
      if (textviewDescripcionRow == null) {
        break missingId;
      }

      id = R.id.textview_sub_descripcion_row;
      TextView textviewSubDescripcionRow = rootView.findViewById(id);
      if (textviewSubDescripcionRow == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a RelativeLayout throws
      // ClassCastException after all three lookups have passed.
      return new CodigoItemListRowBinding((RelativeLayout) rootView, btnEliminarCodigoRow,
          textviewDescripcionRow, textviewSubDescripcionRow);
    }
    // Only reached via a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
