package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout/dialog_save_profile.xml
 */
@SuppressWarnings("unused")
public final class DialogSaveProfileBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * View Binding object for R.layout.dialog_save_profile
   * with the name: btn_cancel_dialog_save_profile.
   */
  @NonNull
  public final Button btnCancelDialogSaveProfile;

  /**
   * View Binding object for R.layout.dialog_save_profile
   * with the name: btn_ok_save_profile.
   */
  @NonNull
  public final Button btnOkSaveProfile;

  /**
   * View Binding object for R.layout.dialog_save_profile
   * with the name: container_dialog_save_profile.
   */
  @NonNull
  public final ConstraintLayout containerDialogSaveProfile;

  /**
   * View Binding object for R.layout.dialog_save_profile
   * with the name: container_dialog_save_profile_body.
   */
  @NonNull
  public final LinearLayout containerDialogSaveProfileBody;

  /**
   * View Binding object for R.layout.dialog_save_profile
   * with the name: dialog_save_profile_profile_name.
   */
  @NonNull
  public final EditText dialogSaveProfileProfileName;

  /**
   * View Binding object for R.layout.dialog_save_profile
   * with the name: ll_buttons_save_profile.
   */
  @NonNull
  public final LinearLayout llButtonsSaveProfile;

  /**
   * Only bind() calls this, and only after every child lookup succeeded, so no field is ever null
   * for the life of the binding.
   */
  private DialogSaveProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelDialogSaveProfile, @NonNull Button btnOkSaveProfile,
      @NonNull ConstraintLayout containerDialogSaveProfile,
      @NonNull LinearLayout containerDialogSaveProfileBody,
      @NonNull EditText dialogSaveProfileProfileName, @NonNull LinearLayout llButtonsSaveProfile) {
    this.rootView = rootView;
    this.btnCancelDialogSaveProfile = btnCancelDialogSaveProfile;
    this.btnOkSaveProfile = btnOkSaveProfile;
    this.containerDialogSaveProfile = containerDialogSaveProfile;
    this.containerDialogSaveProfileBody = containerDialogSaveProfileBody;
    this.dialogSaveProfileProfileName = dialogSaveProfileProfileName;
    this.llButtonsSaveProfile = llButtonsSaveProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of DialogSaveProfileBinding by inflating {@code R.layout.dialog_save_profile}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @return A new instance of DialogSaveProfileBinding.
   */
  @NonNull
  public static DialogSaveProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element produce no LayoutParams. Use the
    // three-argument form with a parent to keep the sizes set in XML.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of DialogSaveProfileBinding by inflating {@code R.layout.dialog_save_profile}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @param parent The parent view that this binding should be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * For merge inflation, pass {@code attachToParent} as (@code parent != null}. If false, the
   * returned view is not attached to a parent view.
   * @return A new instance of DialogSaveProfileBinding.
   */
  @NonNull
  public static DialogSaveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the result is the layout's own root and not parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_save_profile, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    // bind() gets the new layout root rather than the parent, so lookups cannot match views the
    // parent already held.
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of DialogSaveProfileBinding.
   * @param rootView The view to bind to.
   * @return A new instance of DialogSaveProfileBinding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static DialogSaveProfileBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. After a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel_dialog_save_profile;
      Button btnCancelDialogSaveProfile = rootView.findViewById(id);
      if (btnCancelDialogSaveProfile == null) {
        break missingId;
      }

      id = R.id.btn_ok_save_profile;
      Button btnOkSaveProfile = rootView.findViewById(id);
      if (btnOkSaveProfile == null) {
        break missingId;
      }

      // The outer container is the root view itself, so it is neither looked up by id nor
      // null-checked. A root that is not a ConstraintLayout throws ClassCastException here, not
      // the missing-view error.
      ConstraintLayout containerDialogSaveProfile = (ConstraintLayout) rootView;

      id = R.id.container_dialog_save_profile_body;
      LinearLayout containerDialogSaveProfileBody = rootView.findViewById(id);
      if (containerDialogSaveProfileBody == null) {
        break missingId;
      }

      id = R.id.dialog_save_profile_profile_name;
      EditText dialogSaveProfileProfileName = rootView.findViewById(id);
      if (dialogSaveProfileProfileName == null) {
        break missingId;
      }

      id = R.id.ll_buttons_save_profile;
      LinearLayout llButtonsSaveProfile = rootView.findViewById(id);
      if (llButtonsSaveProfile == null) {
        break missingId;
      }

      // The root is cast again here, so containerDialogSaveProfile and getRoot() return the same
      // object.
      return new DialogSaveProfileBinding((ConstraintLayout) rootView, btnCancelDialogSaveProfile,
          btnOkSaveProfile, containerDialogSaveProfile, containerDialogSaveProfileBody,
          dialogSaveProfileProfileName, llButtonsSaveProfile);
    }
    // Lookups run in a fixed order, so only the first missing id is reported. For example, with
    // both buttons absent the message names btn_cancel_dialog_save_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
