/*
 * Binds the dialog_category_photos layout, a ConstraintLayout root holding one RecyclerView, so
 * callers get that list from a field. inflate builds the layout and hands the root to bind. bind
 * throws NullPointerException naming rv_category_taken_photos if the list is absent, and
 * ClassCastException if the root is not a ConstraintLayout.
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

public final class DialogCategoryPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategoryTakenPhotos;

  private DialogCategoryPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategoryTakenPhotos) {
    this.rootView = rootView;
    this.rvCategoryTakenPhotos = rvCategoryTakenPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.dialog_category_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryPhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_category_taken_photos;
      RecyclerView rvCategoryTakenPhotos = rootView.findViewById(id);
      if (rvCategoryTakenPhotos == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a missing list is reported before
      // a wrong root type.
      return new DialogCategoryPhotosBinding((ConstraintLayout) rootView, rvCategoryTakenPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
