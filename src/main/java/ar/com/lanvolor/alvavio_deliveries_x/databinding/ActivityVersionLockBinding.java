/*
 * Binds the activity_version_lock layout, whose root must be a ConstraintLayout, to a button, an
 * animation view and two text views. Both inflate overloads inflate without attaching, may add the
 * root to the parent by hand, and pass it to bind. bind resolves the four children by id in order.
 * It then either returns the binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityVersionLockBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type, so getRoot returns it with
   * no further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cPermissionsHandlerAcceptButton;

  @NonNull
  public final LottieAnimationView fPermissionBackgroundImageView;

  @NonNull
  public final TextView fPermissionBackgroundSubTitleTextView;

  @NonNull
  public final TextView fPermissionBackgroundTitleTextView;

  private ActivityVersionLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cPermissionsHandlerAcceptButton,
      @NonNull LottieAnimationView fPermissionBackgroundImageView,
      @NonNull TextView fPermissionBackgroundSubTitleTextView,
      @NonNull TextView fPermissionBackgroundTitleTextView) {
    this.rootView = rootView;
    this.cPermissionsHandlerAcceptButton = cPermissionsHandlerAcceptButton;
    this.fPermissionBackgroundImageView = fPermissionBackgroundImageView;
    this.fPermissionBackgroundSubTitleTextView = fPermissionBackgroundSubTitleTextView;
    this.fPermissionBackgroundTitleTextView = fPermissionBackgroundTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given it only supplies layout params,
    // and attaching is done separately below so that the inflated root, not the parent, is what
    // gets bound.
    View root = inflater.inflate(R.layout.activity_version_lock, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.c_permissions_handler_accept_button;
      Button cPermissionsHandlerAcceptButton = rootView.findViewById(id);
      if (cPermissionsHandlerAcceptButton == null) {
        break missingId;
      }

      id = R.id.f_permission_background_image_view;
      LottieAnimationView fPermissionBackgroundImageView = rootView.findViewById(id);
      if (fPermissionBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.f_permission_background_sub_title_text_view;
      TextView fPermissionBackgroundSubTitleTextView = rootView.findViewById(id);
      if (fPermissionBackgroundSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.f_permission_background_title_text_view;
      TextView fPermissionBackgroundTitleTextView = rootView.findViewById(id);
      if (fPermissionBackgroundTitleTextView == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException, but a missing child is still reported first as a
      // NullPointerException.
      return new ActivityVersionLockBinding((ConstraintLayout) rootView,
          cPermissionsHandlerAcceptButton, fPermissionBackgroundImageView,
          fPermissionBackgroundSubTitleTextView, fPermissionBackgroundTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
