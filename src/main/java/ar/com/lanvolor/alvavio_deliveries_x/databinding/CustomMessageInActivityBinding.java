/*
 * Wraps the custom_message_in_activity layout, whose LinearLayout root is the only view the
 * binding keeps. With no child views to resolve, bind just checks the root for null and casts it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class CustomMessageInActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CustomMessageInActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMessageInActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMessageInActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the root itself. Attaching by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_message_in_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMessageInActivityBinding bind(@NonNull View rootView) {
    // There is no id lookup to report, so a null root is reported by the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new CustomMessageInActivityBinding((LinearLayout) rootView);
  }
}
