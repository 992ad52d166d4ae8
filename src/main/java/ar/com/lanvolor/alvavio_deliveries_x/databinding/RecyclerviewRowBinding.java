/*
 * Binds the recyclerview_row layout: a ConstraintLayout root with two TextViews and one ImageView.
 * The inflate overloads build the tree and call bind. bind checks the three children in order and
 * throws with the first missing id's resource name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class RecyclerviewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView genericField;

  @NonNull
  public final TextView genericField2;

  @NonNull
  public final ImageView genericImageview;

  /**
   * Only bind calls this, after all three views were found.
   */
  private RecyclerviewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView genericField, @NonNull TextView genericField2,
      @NonNull ImageView genericImageview) {
    this.rootView = rootView;
    this.genericField = genericField;
    this.genericField2 = genericField2;
    this.genericImageview = genericImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row root itself. Attaching happens afterwards
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.generic_field;
      // A missing generic_field stops the lookups here, so the two later ids are not checked at
      // all.
      TextView genericField = rootView.findViewById(id);
      if (genericField == null) {
        break missingId;
      }

      id = R.id.generic_field2;
      TextView genericField2 = rootView.findViewById(id);
      if (genericField2 == null) {
        break missingId;
      }

      id = R.id.generic_imageview;
      ImageView genericImageview = rootView.findViewById(id);
      if (genericImageview == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecyclerviewRowBinding((ConstraintLayout) rootView, genericField, genericField2,
          genericImageview);
    }
    // For example, if only generic_imageview is missing, the two text lookups pass and this names
    // generic_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
