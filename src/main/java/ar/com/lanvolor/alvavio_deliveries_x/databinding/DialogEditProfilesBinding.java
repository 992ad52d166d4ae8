/*
 * Binds the dialog_edit_profiles layout, a ConstraintLayout root with one RecyclerView, to final
 * fields. bind takes the root itself as containerDialogEditProfiles, so getRoot and that field
 * return the same object. It then requires rv_dialog_edit_perfiles under the root and throws
 * NullPointerException with that id's name when it is absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class DialogEditProfilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerDialogEditProfiles;

  @NonNull
  public final RecyclerView rvDialogEditPerfiles;

  private DialogEditProfilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerDialogEditProfiles,
      @NonNull RecyclerView rvDialogEditPerfiles) {
    this.rootView = rootView;
    this.containerDialogEditProfiles = containerDialogEditProfiles;
    this.rvDialogEditPerfiles = rvDialogEditPerfiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; the parent is only used to
    // build layout params.
    View root = inflater.inflate(R.layout.dialog_edit_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProfilesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root cast is the first step and does not touch id, so a root of another type throws
      // ClassCastException before any lookup. The break below is the only way to reach the
      // message, and it comes after id is assigned.
      ConstraintLayout containerDialogEditProfiles = (ConstraintLayout) rootView;

      id = R.id.rv_dialog_edit_perfiles;
      RecyclerView rvDialogEditPerfiles = rootView.findViewById(id);
      if (rvDialogEditPerfiles == null) {
        break missingId;
      }

      return new DialogEditProfilesBinding((ConstraintLayout) rootView,
          containerDialogEditProfiles, rvDialogEditPerfiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
