/*
 * Gives typed access to the views of a dialog layout with a radio group and two radio buttons. The
 * inflate overloads inflate the layout and pass its root to bind, which also works on a root
 * inflated elsewhere. bind throws if any of the three views is absent, so a returned instance has
 * all of them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class DialogRadioButtonsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton idDialogRadioButtonsBtn1;

  @NonNull
  public final RadioButton idDialogRadioButtonsBtn2;

  /**
   * The buttons are found by searching from the root, not from this group, so the lookups do not
   * depend on where they sit in the tree.
   */
  @NonNull
  public final RadioGroup idDialogRadioButtonsGroup;

  private DialogRadioButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton idDialogRadioButtonsBtn1,
      @NonNull RadioButton idDialogRadioButtonsBtn2,
      @NonNull RadioGroup idDialogRadioButtonsGroup) {
    this.rootView = rootView;
    this.idDialogRadioButtonsBtn1 = idDialogRadioButtonsBtn1;
    this.idDialogRadioButtonsBtn2 = idDialogRadioButtonsBtn2;
    this.idDialogRadioButtonsGroup = idDialogRadioButtonsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; attaching happens below, and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_radio_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, with id still naming the view not found.
    missingId: {
      id = R.id.id_dialog_radio_buttons_btn1;
      RadioButton idDialogRadioButtonsBtn1 = rootView.findViewById(id);
      if (idDialogRadioButtonsBtn1 == null) {
        break missingId;
      }

      id = R.id.id_dialog_radio_buttons_btn2;
      RadioButton idDialogRadioButtonsBtn2 = rootView.findViewById(id);
      if (idDialogRadioButtonsBtn2 == null) {
        break missingId;
      }

      id = R.id.id_dialog_radio_buttons_group;
      RadioGroup idDialogRadioButtonsGroup = rootView.findViewById(id);
      if (idDialogRadioButtonsGroup == null) {
        break missingId;
      }

      return new DialogRadioButtonsBinding((ConstraintLayout) rootView, idDialogRadioButtonsBtn1,
          idDialogRadioButtonsBtn2, idDialogRadioButtonsGroup);
    }
    // Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
