/*
 * Binds the activity_geocodificacion layout, whose FrameLayout root holds a single required
 * Button. inflate creates the view tree, and bind checks for the button before building the
 * object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityGeocodificacionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button startActivityButton;

  private ActivityGeocodificacionBinding(@NonNull FrameLayout rootView,
      @NonNull Button startActivityButton) {
    this.rootView = rootView;
    this.startActivityButton = startActivityButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeocodificacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeocodificacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_geocodificacion, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeocodificacionBinding bind(@NonNull View rootView) {
    int id;
    // With only one view to find, this labeled block either returns a binding or falls through to
    // the throw naming startActivityButton's resource.
    missingId: {
      id = R.id.startActivityButton;
      Button startActivityButton = rootView.findViewById(id);
      if (startActivityButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the button has been found.
      return new ActivityGeocodificacionBinding((FrameLayout) rootView, startActivityButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
