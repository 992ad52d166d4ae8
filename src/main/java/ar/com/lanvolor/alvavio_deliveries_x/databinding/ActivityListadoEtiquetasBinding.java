/*
 * Holds the three views of the activity_listado_etiquetas layout, an app bar, a toolbar and a
 * floating action button, under a CoordinatorLayout root. Both inflate overloads inflate the
 * layout and pass the root to bind. bind finds each view by id in turn and builds the holder or
 * throws on the first missing one.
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

public final class ActivityListadoEtiquetasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityListadoEtiquetasAppBar;

  @NonNull
  public final Toolbar activityListadoEtiquetasToolbar;

  @NonNull
  public final FloatingActionButton etiquetaContinuar;

  /**
   * Reached only from bind after all three lookups succeed, so the public fields are never null.
   */
  private ActivityListadoEtiquetasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityListadoEtiquetasAppBar,
      @NonNull Toolbar activityListadoEtiquetasToolbar,
      @NonNull FloatingActionButton etiquetaContinuar) {
    this.rootView = rootView;
    this.activityListadoEtiquetasAppBar = activityListadoEtiquetasAppBar;
    this.activityListadoEtiquetasToolbar = activityListadoEtiquetasToolbar;
    this.etiquetaContinuar = etiquetaContinuar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoEtiquetasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoEtiquetasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params; the view is added to it by hand when attachToParent
    // is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_listado_etiquetas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoEtiquetasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the failure path below reports the view that was not
      // found, e.g. etiqueta_continuar if only the button is missing.
      id = R.id.activity_listado_etiquetas_app_bar;
      AppBarLayout activityListadoEtiquetasAppBar = rootView.findViewById(id);
      if (activityListadoEtiquetasAppBar == null) {
        break missingId;
      }

      id = R.id.activity_listado_etiquetas_toolbar;
      Toolbar activityListadoEtiquetasToolbar = rootView.findViewById(id);
      if (activityListadoEtiquetasToolbar == null) {
        break missingId;
      }

      id = R.id.etiqueta_continuar;
      FloatingActionButton etiquetaContinuar = rootView.findViewById(id);
      if (etiquetaContinuar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // CoordinatorLayout.
      return new ActivityListadoEtiquetasBinding((CoordinatorLayout) rootView,
          activityListadoEtiquetasAppBar, activityListadoEtiquetasToolbar, etiquetaContinuar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
