/*
 * Holds typed references to the views of the activity_parada_archivos layout so callers can use
 * them without repeated lookups. An instance comes either from inflate, which builds the view tree
 * and then hands it to bind, or from bind called on a tree that already exists. bind finds each
 * required view by id and throws a NullPointerException naming the first id it cannot find, so
 * every field of a built binding is set. Nothing is reassigned after construction.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityParadaArchivosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button activityArchivosViajeActualizar;

  @NonNull
  public final AppBarLayout activityParadasArchivosAppBar;

  @NonNull
  public final Toolbar activityParadasArchivosToolbar;

  @NonNull
  public final CollapsingToolbarLayout activityParadasArchivosToolbarLayout;

  private ActivityParadaArchivosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button activityArchivosViajeActualizar,
      @NonNull AppBarLayout activityParadasArchivosAppBar,
      @NonNull Toolbar activityParadasArchivosToolbar,
      @NonNull CollapsingToolbarLayout activityParadasArchivosToolbarLayout) {
    this.rootView = rootView;
    this.activityArchivosViajeActualizar = activityArchivosViajeActualizar;
    this.activityParadasArchivosAppBar = activityParadasArchivosAppBar;
    this.activityParadasArchivosToolbar = activityParadasArchivosToolbar;
    this.activityParadasArchivosToolbarLayout = activityParadasArchivosToolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParadaArchivosBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the returned root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParadaArchivosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching is done just below with
    // addView. A non-null parent still supplies layout params for the root. If attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_parada_archivos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParadaArchivosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found. For example, if only the toolbar is absent, the first two lookups succeed and the
    // message names activity_paradas_archivos_toolbar.
    missingId: {
      id = R.id.activity_archivos_viaje_actualizar;
      Button activityArchivosViajeActualizar = rootView.findViewById(id);
      if (activityArchivosViajeActualizar == null) {
        break missingId;
      }

      id = R.id.activity_paradas_archivos_app_bar;
      AppBarLayout activityParadasArchivosAppBar = rootView.findViewById(id);
      if (activityParadasArchivosAppBar == null) {
        break missingId;
      }

      id = R.id.activity_paradas_archivos_toolbar;
      Toolbar activityParadasArchivosToolbar = rootView.findViewById(id);
      if (activityParadasArchivosToolbar == null) {
        break missingId;
      }

      id = R.id.activity_paradas_archivos_toolbar_layout;
      CollapsingToolbarLayout activityParadasArchivosToolbarLayout = rootView.findViewById(id);
      if (activityParadasArchivosToolbarLayout == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast throws
      // ClassCastException if the given root is not a CoordinatorLayout.
      return new ActivityParadaArchivosBinding((CoordinatorLayout) rootView,
          activityArchivosViajeActualizar, activityParadasArchivosAppBar,
          activityParadasArchivosToolbar, activityParadasArchivosToolbarLayout);
    }
    // This code runs only after a break. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
