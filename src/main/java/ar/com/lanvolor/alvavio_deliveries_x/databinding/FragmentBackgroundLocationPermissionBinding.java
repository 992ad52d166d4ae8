/*
 * Holds typed references to the views of the fragment_background_location_permission layout, whose
 * root is a FrameLayout. Either inflate overload loads the layout and passes the resulting root to
 * bind. bind looks up seven child views by id, wraps the actions container in its own binding, and
 * hands everything to the private constructor. Callers reach the views through the public final
 * fields and the root through getRoot, and nothing changes after construction.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentBackgroundLocationPermissionBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it receives to FrameLayout, so
   * a root of another type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a raw view: bind passes the found container view to
   * ContentPermissionsHandlerButtonsContainerBinding.bind and stores that nested binding, so its
   * inner views are reached through it.
   */
  @NonNull
  public final ContentPermissionsHandlerButtonsContainerBinding fPermissionBackgroundActionsContainer;

  @NonNull
  public final TextView fPermissionBackgroundDescriptionTextView;

  /**
   * Despite the image-view naming, this is typed LottieAnimationView, and bind casts the found
   * view to that class.
   */
  @NonNull
  public final LottieAnimationView fPermissionBackgroundImageView;

  @NonNull
  public final TextView fPermissionBackgroundPrivacyPolicyTextView;

  @NonNull
  public final TextView fPermissionBackgroundSecondaryDescriptionTextView;

  @NonNull
  public final TextView fPermissionBackgroundSubTitleTextView;

  @NonNull
  public final TextView fPermissionBackgroundTitleTextView;

  /**
   * Private, so instances come only from bind, and only after every required view has been found
   * non-null.
   */
  private FragmentBackgroundLocationPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull ContentPermissionsHandlerButtonsContainerBinding fPermissionBackgroundActionsContainer,
      @NonNull TextView fPermissionBackgroundDescriptionTextView,
      @NonNull LottieAnimationView fPermissionBackgroundImageView,
      @NonNull TextView fPermissionBackgroundPrivacyPolicyTextView,
      @NonNull TextView fPermissionBackgroundSecondaryDescriptionTextView,
      @NonNull TextView fPermissionBackgroundSubTitleTextView,
      @NonNull TextView fPermissionBackgroundTitleTextView) {
    this.rootView = rootView;
    this.fPermissionBackgroundActionsContainer = fPermissionBackgroundActionsContainer;
    this.fPermissionBackgroundDescriptionTextView = fPermissionBackgroundDescriptionTextView;
    this.fPermissionBackgroundImageView = fPermissionBackgroundImageView;
    this.fPermissionBackgroundPrivacyPolicyTextView = fPermissionBackgroundPrivacyPolicyTextView;
    this.fPermissionBackgroundSecondaryDescriptionTextView = fPermissionBackgroundSecondaryDescriptionTextView;
    this.fPermissionBackgroundSubTitleTextView = fPermissionBackgroundSubTitleTextView;
    this.fPermissionBackgroundTitleTextView = fPermissionBackgroundTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent by passing null and false, so the root gets no parent layout params
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentBackgroundLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself below, so a non-null parent still
    // supplies layout params during inflation while attaching stays a separate, explicit step.
    View root = inflater.inflate(R.layout.fragment_background_location_permission, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundLocationPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first one that returns null decides which id ends
      // up in the error message.
      id = R.id.f_permission_background_actions_container;
      View fPermissionBackgroundActionsContainer = rootView.findViewById(id);
      if (fPermissionBackgroundActionsContainer == null) {
        break missingId;
      }
      // The container is wrapped before the remaining lookups run, so a failure inside that nested
      // bind surfaces before the text views are checked.
      ContentPermissionsHandlerButtonsContainerBinding binding_fPermissionBackgroundActionsContainer = ContentPermissionsHandlerButtonsContainerBinding.bind(fPermissionBackgroundActionsContainer);

      id = R.id.f_permission_background_description_text_view;
      TextView fPermissionBackgroundDescriptionTextView = (TextView) rootView.findViewById(id);
      if (fPermissionBackgroundDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.f_permission_background_image_view;
      LottieAnimationView fPermissionBackgroundImageView = (LottieAnimationView) rootView.findViewById(id);
      if (fPermissionBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.f_permission_background_privacy_policy_text_view;
      TextView fPermissionBackgroundPrivacyPolicyTextView = (TextView) rootView.findViewById(id);
      if (fPermissionBackgroundPrivacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.f_permission_background_secondary_description_text_view;
      TextView fPermissionBackgroundSecondaryDescriptionTextView = (TextView) rootView.findViewById(id);
      if (fPermissionBackgroundSecondaryDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.f_permission_background_sub_title_text_view;
      TextView fPermissionBackgroundSubTitleTextView = (TextView) rootView.findViewById(id);
      if (fPermissionBackgroundSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.f_permission_background_title_text_view;
      TextView fPermissionBackgroundTitleTextView = (TextView) rootView.findViewById(id);
      if (fPermissionBackgroundTitleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a FrameLayout.
      return new FragmentBackgroundLocationPermissionBinding((FrameLayout) rootView,
          binding_fPermissionBackgroundActionsContainer, fPermissionBackgroundDescriptionTextView,
          fPermissionBackgroundImageView, fPermissionBackgroundPrivacyPolicyTextView,
          fPermissionBackgroundSecondaryDescriptionTextView, fPermissionBackgroundSubTitleTextView,
          fPermissionBackgroundTitleTextView);
    }
    // Here id holds the first absent view's id; for example, if only the title lookup returned
    // null, it is R.id.f_permission_background_title_text_view, and getResourceName turns it into
    // the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
