/*
 * Wraps the activity_qrgenerator layout so callers reach its toolbar and app bar through typed
 * fields. inflate builds the view tree and passes it to bind, or a caller can run bind on a tree
 * it already has. bind resolves both ids in a fixed order and throws naming the first one missing,
 * so every returned instance has all fields set.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout {@link R.layout#activity_qrgenerator}.
 */
public final class ActivityQrgeneratorBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it receives, so a layout whose root is not a
   * CoordinatorLayout fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar activityQrGeneratorToolbar;

  @NonNull
  public final AppBarLayout contentDetalleParadasAppBar;

  private ActivityQrgeneratorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar activityQrGeneratorToolbar,
      @NonNull AppBarLayout contentDetalleParadasAppBar) {
    this.rootView = rootView;
    this.activityQrGeneratorToolbar = activityQrGeneratorToolbar;
    this.contentDetalleParadasAppBar = contentDetalleParadasAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrgeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrgeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive layout params from it while
    // attaching is left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrgenerator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrgeneratorBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.activity_qr_generator_toolbar;
      Toolbar activityQrGeneratorToolbar = rootView.findViewById(id);
      if (activityQrGeneratorToolbar == null) {
        break missingId;
      }

      id = R.id.content_detalle_paradas_app_bar;
      AppBarLayout contentDetalleParadasAppBar = rootView.findViewById(id);
      if (contentDetalleParadasAppBar == null) {
        break missingId;
      }

      return new ActivityQrgeneratorBinding((CoordinatorLayout) rootView, activityQrGeneratorToolbar,
          contentDetalleParadasAppBar);
    }
    // getResourceName renders id as package:type/entry, so a missing toolbar gives a message
    // ending in :id/activity_qr_generator_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
