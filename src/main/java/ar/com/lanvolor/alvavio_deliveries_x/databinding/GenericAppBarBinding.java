/*
 * Gives typed access to the app bar and toolbar inside the generic_app_bar layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in the three-argument form, which inflates the
 * layout and hands the root to bind. bind looks up each required child by id and either builds the
 * binding or throws. Callers then reach the children through the public fields and the root
 * through getRoot.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class GenericAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout genericAppBar;

  @NonNull
  public final Toolbar genericToolBar;

  /**
   * Private, so instances come only from bind, which has already checked both children for null.
   */
  private GenericAppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout genericAppBar, @NonNull Toolbar genericToolBar) {
    this.rootView = rootView;
    this.genericAppBar = genericAppBar;
    this.genericToolBar = genericToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. Adding is done separately below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.generic_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericAppBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      AppBarLayout genericAppBar = rootView.findViewById(R.id.generic_app_bar);
      if (genericAppBar == null) {
        id = R.id.generic_app_bar;
        break missingId;
      }

      Toolbar genericToolBar = rootView.findViewById(R.id.generic_tool_bar);
      if (genericToolBar == null) {
        id = R.id.generic_tool_bar;
        break missingId;
      }

      return new GenericAppBarBinding((ConstraintLayout) rootView, genericAppBar, genericToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
