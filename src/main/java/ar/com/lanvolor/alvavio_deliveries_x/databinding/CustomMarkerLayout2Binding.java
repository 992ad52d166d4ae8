/*
 * Binds a marker layout: a RelativeLayout root holding an ImageView and a TextView found as
 * img_marker and num_txt. It uses the same ids and fields as CustomMarkerLayoutBinding but
 * inflates custom_marker_layout_2, so the two classes serve different layout resources of the same
 * shape. bind checks the image and then the text, and throws for the first absent one.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class CustomMarkerLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final TextView numTxt;

  private CustomMarkerLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMarker, @NonNull TextView numTxt) {
    this.rootView = rootView;
    this.imgMarker = imgMarker;
    this.numTxt = numTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the RelativeLayout root itself is returned. Attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_marker_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerLayout2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_marker;
      ImageView imgMarker = rootView.findViewById(id);
      if (imgMarker == null) {
        break missingId;
      }

      // Checked only after the image is found, so if both are missing the message names
      // img_marker.
      id = R.id.num_txt;
      TextView numTxt = rootView.findViewById(id);
      if (numTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if custom_marker_layout_2's root is not a
      // RelativeLayout.
      return new CustomMarkerLayout2Binding((RelativeLayout) rootView, imgMarker, numTxt);
    }
    // getResourceName converts the int id left by the break into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
