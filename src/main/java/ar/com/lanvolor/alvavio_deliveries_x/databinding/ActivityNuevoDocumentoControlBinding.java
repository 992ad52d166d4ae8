/*
 * Binds the activity_nuevo_documento_control layout, whose root is a CoordinatorLayout, to typed
 * fields. inflate builds the tree and passes it to bind. bind resolves an app bar and a toolbar by
 * id, and the constructor stores them together with the root. The lookups stop at the first id
 * that is not found, and that id is reported by name in a NullPointerException.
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

public final class ActivityNuevoDocumentoControlBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root, exposed under a second name; bind does not look it up by id.
   */
  @NonNull
  public final CoordinatorLayout busquedayqrAppBarCoordinator;

  @NonNull
  public final AppBarLayout controlDocumentacionAppBar;

  @NonNull
  public final Toolbar controlDocumentacionToolbar;

  private ActivityNuevoDocumentoControlBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout busquedayqrAppBarCoordinator,
      @NonNull AppBarLayout controlDocumentacionAppBar,
      @NonNull Toolbar controlDocumentacionToolbar) {
    // Reached only through bind, once both lookups have returned views.
    this.rootView = rootView;
    this.busquedayqrAppBarCoordinator = busquedayqrAppBarCoordinator;
    this.controlDocumentacionAppBar = controlDocumentacionAppBar;
    this.controlDocumentacionToolbar = controlDocumentacionToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNuevoDocumentoControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNuevoDocumentoControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params. Adding the root
    // to the parent happens below, on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nuevo_documento_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNuevoDocumentoControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a wrong root type throws ClassCastException
      // rather than reaching the missing-id path.
      CoordinatorLayout busquedayqrAppBarCoordinator = (CoordinatorLayout) rootView;

      id = R.id.control_documentacion_app_bar;
      AppBarLayout controlDocumentacionAppBar = rootView.findViewById(id);
      if (controlDocumentacionAppBar == null) {
        break missingId;
      }

      id = R.id.control_documentacion_toolbar;
      Toolbar controlDocumentacionToolbar = rootView.findViewById(id);
      if (controlDocumentacionToolbar == null) {
        break missingId;
      }

      return new ActivityNuevoDocumentoControlBinding((CoordinatorLayout) rootView,
          busquedayqrAppBarCoordinator, controlDocumentacionAppBar, controlDocumentacionToolbar);
    }
    // id holds the last lookup tried. For example, it is R.id.control_documentacion_toolbar when
    // the app bar exists but the toolbar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
