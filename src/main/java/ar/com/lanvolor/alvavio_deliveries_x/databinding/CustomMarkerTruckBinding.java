/*
 * Binds the custom_marker_truck layout: a RelativeLayout root holding a single ImageView found as
 * img_marker. inflate creates the tree unattached, optionally adds it to a parent, and delegates
 * to bind. bind performs the one lookup and throws a NullPointerException with the resource name
 * if it fails.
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

public final class CustomMarkerTruckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMarker;

  private CustomMarkerTruckBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMarker) {
    this.rootView = rootView;
    this.imgMarker = imgMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerTruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than the parent. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.custom_marker_truck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerTruckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // Only one lookup, so on a break id can only be R.id.img_marker.
      id = R.id.img_marker;
      ImageView imgMarker = rootView.findViewById(id);
      if (imgMarker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new CustomMarkerTruckBinding((RelativeLayout) rootView, imgMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
