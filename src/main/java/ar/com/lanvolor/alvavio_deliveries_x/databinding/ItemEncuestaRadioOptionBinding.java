/*
 * Holds typed references to the two views of the item_encuesta_radio_option layout, an ImageView
 * and a RadioButton found by id under a RelativeLayout root. Both inflate overloads end in bind,
 * which returns a binding with both fields set or throws a NullPointerException naming the first
 * absent id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemEncuestaRadioOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iEncuestaChildImageView;

  @NonNull
  public final RadioButton iEncuestaChildRadioButton;

  private ItemEncuestaRadioOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iEncuestaChildImageView,
      @NonNull RadioButton iEncuestaChildRadioButton) {
    this.rootView = rootView;
    this.iEncuestaChildImageView = iEncuestaChildImageView;
    this.iEncuestaChildRadioButton = iEncuestaChildRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEncuestaRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEncuestaRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; attaching is
    // done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_encuesta_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEncuestaRadioOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The image view is checked before the radio button, so if both are absent the message names
    // i_encuesta_child_image_view.
    missingId: {
      id = R.id.i_encuesta_child_image_view;
      ImageView iEncuestaChildImageView = rootView.findViewById(id);
      if (iEncuestaChildImageView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_child_radio_button;
      RadioButton iEncuestaChildRadioButton = rootView.findViewById(id);
      if (iEncuestaChildRadioButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ItemEncuestaRadioOptionBinding((RelativeLayout) rootView, iEncuestaChildImageView,
          iEncuestaChildRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
