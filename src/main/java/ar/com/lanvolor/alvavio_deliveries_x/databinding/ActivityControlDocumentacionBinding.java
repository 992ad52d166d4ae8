/*
 * Binds the activity_control_documentacion layout to typed fields for a floating action button, an
 * app bar and a toolbar, plus the root CoordinatorLayout exposed a second time under its own field
 * name. inflate hands the root to bind, which checks three ids in turn. If one is missing, bind
 * throws, naming the first missing id, before any binding is built.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityControlDocumentacionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton activityCtrlDocContinuar;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself rather than by
   * an id lookup.
   */
  @NonNull
  public final CoordinatorLayout busquedayqrAppBarCoordinator;

  @NonNull
  public final AppBarLayout controlDocumentacionAppBar;

  @NonNull
  public final Toolbar controlDocumentacionToolbar;

  private ActivityControlDocumentacionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton activityCtrlDocContinuar,
      @NonNull CoordinatorLayout busquedayqrAppBarCoordinator,
      @NonNull AppBarLayout controlDocumentacionAppBar,
      @NonNull Toolbar controlDocumentacionToolbar) {
    this.rootView = rootView;
    this.activityCtrlDocContinuar = activityCtrlDocContinuar;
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
  public static ActivityControlDocumentacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlDocumentacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root. A true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_control_documentacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlDocumentacionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.activity_ctrl_doc_continuar;
      FloatingActionButton activityCtrlDocContinuar = rootView.findViewById(id);
      if (activityCtrlDocContinuar == null) {
        break missingId;
      }

      // This field is taken from the root itself, with no lookup and no null check. A root that is
      // not a CoordinatorLayout fails here with ClassCastException, after the button has already
      // been found.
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

      return new ActivityControlDocumentacionBinding((CoordinatorLayout) rootView,
          activityCtrlDocContinuar, busquedayqrAppBarCoordinator, controlDocumentacionAppBar,
          controlDocumentacionToolbar);
    }
    // id here is always one of the three looked-up ids, because the coordinator field never causes
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
