/*
 * Binds the survey selection layout, a ConstraintLayout root holding one RecyclerView, to a
 * binding object. Both inflate overloads end in bind. bind returns the binding when the
 * RecyclerView is found and otherwise throws a NullPointerException naming its ID.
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

public final class ActivitySurveySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleViewItems;

  private ActivitySurveySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleViewItems) {
    this.rootView = rootView;
    this.recycleViewItems = recycleViewItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by hand below, so bind receives
    // the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_survey_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only in the failure branch, and the single break is the only path to the
      // code that reads it.
      RecyclerView recycleViewItems = rootView.findViewById(R.id.recycleViewItems);
      if (recycleViewItems == null) {
        id = R.id.recycleViewItems;
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after the
      // RecyclerView was already found.
      return new ActivitySurveySelectionBinding((ConstraintLayout) rootView, recycleViewItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
