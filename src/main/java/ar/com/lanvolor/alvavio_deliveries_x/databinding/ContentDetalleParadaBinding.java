/*
 * Binds the content_detalle_parada layout: a NestedScrollView root containing a required
 * ScrollView and a required Button. inflate creates the tree without attaching it unless asked.
 * bind finds the two children by id in that order and builds the instance, or throws a
 * NullPointerException naming the absent id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentDetalleParadaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ScrollView contentDetalleParadaScrollView;

  @NonNull
  public final Button detalleParadaBtEntrega;

  private ContentDetalleParadaBinding(@NonNull NestedScrollView rootView,
      @NonNull ScrollView contentDetalleParadaScrollView,
      @NonNull Button detalleParadaBtEntrega) {
    this.rootView = rootView;
    this.contentDetalleParadaScrollView = contentDetalleParadaScrollView;
    this.detalleParadaBtEntrega = detalleParadaBtEntrega;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetalleParadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetalleParadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout's root for bind, while the parent, if any,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.content_detalle_parada, parent, false);
    // attachToParent true requires a non-null parent, or the next line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetalleParadaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_detalle_parada_scroll_view;
      ScrollView contentDetalleParadaScrollView = rootView.findViewById(id);
      if (contentDetalleParadaScrollView == null) {
        break missingId;
      }

      id = R.id.detalle_parada_bt_entrega;
      Button detalleParadaBtEntrega = rootView.findViewById(id);
      if (detalleParadaBtEntrega == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; otherwise ClassCastException is thrown after
      // both children were found.
      return new ContentDetalleParadaBinding((NestedScrollView) rootView,
          contentDetalleParadaScrollView, detalleParadaBtEntrega);
    }
    // Example: if the scroll view is found but detalle_parada_bt_entrega is not, the message ends
    // with the resource name of R.id.detalle_parada_bt_entrega.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
