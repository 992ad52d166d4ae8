/*
 * Binds the content_detalle_viajes layout, a NestedScrollView root with one required ProgressBar,
 * which inflate creates and bind looks up, throwing a NullPointerException if it is absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentDetalleViajesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressBar contentDetalleViajesProgressbar;

  private ContentDetalleViajesBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar contentDetalleViajesProgressbar) {
    this.rootView = rootView;
    this.contentDetalleViajesProgressbar = contentDetalleViajesProgressbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetalleViajesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetalleViajesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's root, which bind casts, instead of the parent.
    View root = inflater.inflate(R.layout.content_detalle_viajes, parent, false);
    // A true attachToParent requires a non-null parent, or NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetalleViajesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_detalle_viajes_progressbar;
      ProgressBar contentDetalleViajesProgressbar = rootView.findViewById(id);
      if (contentDetalleViajesProgressbar == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root throws ClassCastException even
      // when the progress bar was found.
      return new ContentDetalleViajesBinding((NestedScrollView) rootView,
          contentDetalleViajesProgressbar);
    }
    // With only one lookup, id can only be R.id.content_detalle_viajes_progressbar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
