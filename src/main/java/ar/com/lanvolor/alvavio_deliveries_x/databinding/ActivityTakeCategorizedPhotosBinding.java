/*
 * Binds the categorized photos layout to typed references for its coordinator root, app bar,
 * toolbar and a continue floating button. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the three children in order and either builds the binding or throws
 * a NullPointerException naming the first one missing.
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

public final class ActivityTakeCategorizedPhotosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not found by ID: bind assigns the root view cast to CoordinatorLayout, so this is the same
   * object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout partidasAbiertasAppBarCoordinator;

  @NonNull
  public final AppBarLayout takeCategorizedPhotosAppBar;

  /**
   * This button is the Material Components FloatingActionButton, so the layout must declare that
   * class.
   */
  @NonNull
  public final FloatingActionButton takeCategorizedPhotosContinuar;

  @NonNull
  public final Toolbar takeCategorizedPhotosToolbar;

  private ActivityTakeCategorizedPhotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout partidasAbiertasAppBarCoordinator,
      @NonNull AppBarLayout takeCategorizedPhotosAppBar,
      @NonNull FloatingActionButton takeCategorizedPhotosContinuar,
      @NonNull Toolbar takeCategorizedPhotosToolbar) {
    this.rootView = rootView;
    this.partidasAbiertasAppBarCoordinator = partidasAbiertasAppBarCoordinator;
    this.takeCategorizedPhotosAppBar = takeCategorizedPhotosAppBar;
    this.takeCategorizedPhotosContinuar = takeCategorizedPhotosContinuar;
    this.takeCategorizedPhotosToolbar = takeCategorizedPhotosToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeCategorizedPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeCategorizedPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is left to the lines below. That way bind
    // gets the inflated root rather than the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.activity_take_categorized_photos, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeCategorizedPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a CoordinatorLayout fails here with a ClassCastException, before any
      // lookup runs.
      CoordinatorLayout partidasAbiertasAppBarCoordinator = (CoordinatorLayout) rootView;

      // id is assigned before every lookup, so after a break it still holds the ID that was not
      // found.
      id = R.id.take_categorized_photos_app_bar;
      AppBarLayout takeCategorizedPhotosAppBar = rootView.findViewById(id);
      if (takeCategorizedPhotosAppBar == null) {
        break missingId;
      }

      id = R.id.take_categorized_photos_continuar;
      FloatingActionButton takeCategorizedPhotosContinuar = rootView.findViewById(id);
      if (takeCategorizedPhotosContinuar == null) {
        break missingId;
      }

      id = R.id.take_categorized_photos_toolbar;
      Toolbar takeCategorizedPhotosToolbar = rootView.findViewById(id);
      if (takeCategorizedPhotosToolbar == null) {
        break missingId;
      }

      return new ActivityTakeCategorizedPhotosBinding((CoordinatorLayout) rootView,
          partidasAbiertasAppBarCoordinator, takeCategorizedPhotosAppBar,
          takeCategorizedPhotosContinuar, takeCategorizedPhotosToolbar);
    }
    // Example: if the app bar and the button exist but the toolbar does not, id is
    // R.id.take_categorized_photos_toolbar. The message ends with its
    // "package:id/take_categorized_photos_toolbar" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
