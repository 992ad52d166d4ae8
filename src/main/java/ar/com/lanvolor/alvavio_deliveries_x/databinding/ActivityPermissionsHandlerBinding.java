/*
 * Binds the activity_permissions_handler layout, exposing a single FrameLayout found by id under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind throws a
 * NullPointerException naming the id if the FrameLayout is absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityPermissionsHandlerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aPermissionsFragmentContainer;

  private ActivityPermissionsHandlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aPermissionsFragmentContainer) {
    this.rootView = rootView;
    this.aPermissionsFragmentContainer = aPermissionsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permissions_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsHandlerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break can only mean this id is missing, so the error always names
      // a_permissions_fragment_container.
      id = R.id.a_permissions_fragment_container;
      FrameLayout aPermissionsFragmentContainer = rootView.findViewById(id);
      if (aPermissionsFragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPermissionsHandlerBinding((ConstraintLayout) rootView,
          aPermissionsFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
