/*
 * Wraps a layout that has no view with an id worth binding, so the object only holds the root.
 * Both inflate overloads reach bind, which just checks the root for null and stores it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.util.Objects;

public final class ActivityMapBaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMapBaseBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBaseBinding bind(@NonNull View rootView) {
    // With no children to look up, the null check is the only validation, and any View type is
    // accepted as the root.
    Objects.requireNonNull(rootView, "rootView");
    return new ActivityMapBaseBinding(rootView);
  }
}
