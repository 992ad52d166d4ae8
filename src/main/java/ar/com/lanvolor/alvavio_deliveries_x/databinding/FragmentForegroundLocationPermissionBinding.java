/*
 * Wraps the fragment_foreground_location_permission layout and exposes an image view, four text
 * views and a nested binding for an included container. The inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and hand the root to bind. bind resolves the
 * included container first and wraps it with
 * ContentPermissionsHandlerButtonsContainerBinding.bind. It then looks up the remaining views in
 * declaration order and builds the binding only when every one is found. A missing view produces a
 * NullPointerException naming its id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding for the {@link R.layout#fragment_foreground_location_permission} layout file.
 */
public final class FragmentForegroundLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the result of ContentPermissionsHandlerButtonsContainerBinding.bind for the view found
   * under f_permission_foreground_actions_container, rather than that view itself.
   */
  @NonNull
  public final ContentPermissionsHandlerButtonsContainerBinding fPermissionForegroundActionsContainer;

  @NonNull
  public final TextView fPermissionForegroundLocationDescriptionTextView;

  @NonNull
  public final ImageView fPermissionForegroundLocationImageView;

  @NonNull
  public final TextView fPermissionForegroundLocationPrivacyPolicyTextView;

  @NonNull
  public final TextView fPermissionForegroundLocationSecondaryDescriptionTextView;

  @NonNull
  public final TextView fPermissionForegroundLocationTitleTextView;

  private FragmentForegroundLocationPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull ContentPermissionsHandlerButtonsContainerBinding fPermissionForegroundActionsContainer,
      @NonNull TextView fPermissionForegroundLocationDescriptionTextView,
      @NonNull ImageView fPermissionForegroundLocationImageView,
      @NonNull TextView fPermissionForegroundLocationPrivacyPolicyTextView,
      @NonNull TextView fPermissionForegroundLocationSecondaryDescriptionTextView,
      @NonNull TextView fPermissionForegroundLocationTitleTextView) {
    this.rootView = rootView;
    this.fPermissionForegroundActionsContainer = fPermissionForegroundActionsContainer;
    this.fPermissionForegroundLocationDescriptionTextView = fPermissionForegroundLocationDescriptionTextView;
    this.fPermissionForegroundLocationImageView = fPermissionForegroundLocationImageView;
    this.fPermissionForegroundLocationPrivacyPolicyTextView = fPermissionForegroundLocationPrivacyPolicyTextView;
    this.fPermissionForegroundLocationSecondaryDescriptionTextView = fPermissionForegroundLocationSecondaryDescriptionTextView;
    this.fPermissionForegroundLocationTitleTextView = fPermissionForegroundLocationTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForegroundLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForegroundLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value as the inflated FrameLayout rather than
    // the parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_foreground_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForegroundLocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.f_permission_foreground_actions_container;
      // Looked up as a plain View because it is handed to another binding's bind rather than
      // stored directly.
      View fPermissionForegroundActionsContainer = rootView.findViewById(id);
      if (fPermissionForegroundActionsContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces here
      // before any of the text or image views are checked.
      ContentPermissionsHandlerButtonsContainerBinding binding_fPermissionForegroundActionsContainer = ContentPermissionsHandlerButtonsContainerBinding.bind(fPermissionForegroundActionsContainer);

      id = R.id.f_permission_foreground_location_description_text_view;
      TextView fPermissionForegroundLocationDescriptionTextView = rootView.findViewById(id);
      if (fPermissionForegroundLocationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.f_permission_foreground_location_image_view;
      ImageView fPermissionForegroundLocationImageView = rootView.findViewById(id);
      if (fPermissionForegroundLocationImageView == null) {
        break missingId;
      }

      // Lookups continue in declaration order; if both the privacy-policy and title text views are
      // absent, id stops at the privacy-policy id and the message names only that one.
      id = R.id.f_permission_foreground_location_privacy_policy_text_view;
      TextView fPermissionForegroundLocationPrivacyPolicyTextView = rootView.findViewById(id);
      if (fPermissionForegroundLocationPrivacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.f_permission_foreground_location_secondary_description_text_view;
      TextView fPermissionForegroundLocationSecondaryDescriptionTextView = rootView.findViewById(id);
      if (fPermissionForegroundLocationSecondaryDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.f_permission_foreground_location_title_text_view;
      TextView fPermissionForegroundLocationTitleTextView = rootView.findViewById(id);
      if (fPermissionForegroundLocationTitleTextView == null) {
        break missingId;
      }

      // Reached only after the container and all five remaining lookups succeed; the root must be
      // a FrameLayout for the cast to pass.
      return new FragmentForegroundLocationPermissionBinding((FrameLayout) rootView,
          binding_fPermissionForegroundActionsContainer, fPermissionForegroundLocationDescriptionTextView,
          fPermissionForegroundLocationImageView, fPermissionForegroundLocationPrivacyPolicyTextView,
          fPermissionForegroundLocationSecondaryDescriptionTextView,
          fPermissionForegroundLocationTitleTextView);
    }
    // getResourceName turns the id into its package:type/name text, so a missing title view yields
    // a message ending in id/f_permission_foreground_location_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
