/*
 * Wraps the item_photo layout: a RelativeLayout root with a container and an image view inside it.
 * bind finds those two by id and, instead of a third lookup, reuses the root itself as
 * linearCambioEstado. That field and getRoot therefore return the same object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iPhotoContainer;

  @NonNull
  public final ImageView iPhotoImageView;

  /**
   * Same object as rootView. bind assigns the root to this field without any lookup, so it can
   * never be missing.
   */
  @NonNull
  public final RelativeLayout linearCambioEstado;

  private ItemPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iPhotoContainer, @NonNull ImageView iPhotoImageView,
      @NonNull RelativeLayout linearCambioEstado) {
    this.rootView = rootView;
    this.iPhotoContainer = iPhotoContainer;
    this.iPhotoImageView = iPhotoImageView;
    this.linearCambioEstado = linearCambioEstado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported below if it is missing.
    int id;
    // Only the two child ids can fail; the root needs no check because it is the argument itself.
    missingId: {
      id = R.id.i_photo_container;
      RelativeLayout iPhotoContainer = rootView.findViewById(id);
      if (iPhotoContainer == null) {
        break missingId;
      }

      id = R.id.i_photo_image_view;
      ImageView iPhotoImageView = rootView.findViewById(id);
      if (iPhotoImageView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here first. If the root is another type, this throws
      // ClassCastException before the constructor call.
      RelativeLayout linearCambioEstado = (RelativeLayout) rootView;

      return new ItemPhotoBinding((RelativeLayout) rootView, iPhotoContainer, iPhotoImageView,
          linearCambioEstado);
    }
    // id holds the container's id or the image view's id, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
