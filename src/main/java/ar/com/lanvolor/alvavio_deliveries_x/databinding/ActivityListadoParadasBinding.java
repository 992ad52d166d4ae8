/*
 * Holds four views of the activity_listado_paradas layout, an app bar, a toolbar and two floating
 * action buttons, under a CoordinatorLayout root. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up each id in field order and either builds the holder or
 * throws, naming the first view it could not find.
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

public final class ActivityListadoParadasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityListadoParadasAppBar;

  /**
   * The two buttons share a type, so only their ids tell them apart; swapping the ids in the
   * layout would swap these fields without any error.
   */
  @NonNull
  public final FloatingActionButton activityListadoParadasCalcular;

  @NonNull
  public final FloatingActionButton activityListadoParadasOrdenar;

  @NonNull
  public final Toolbar activityListadoParadasToolbar;

  /**
   * Private and reached only from bind after all four lookups succeed, so no public field can be
   * null.
   */
  private ActivityListadoParadasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityListadoParadasAppBar,
      @NonNull FloatingActionButton activityListadoParadasCalcular,
      @NonNull FloatingActionButton activityListadoParadasOrdenar,
      @NonNull Toolbar activityListadoParadasToolbar) {
    this.rootView = rootView;
    this.activityListadoParadasAppBar = activityListadoParadasAppBar;
    this.activityListadoParadasCalcular = activityListadoParadasCalcular;
    this.activityListadoParadasOrdenar = activityListadoParadasOrdenar;
    this.activityListadoParadasToolbar = activityListadoParadasToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoParadasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoParadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the view is added by hand when requested, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_listado_paradas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoParadasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_listado_paradas_app_bar;
      AppBarLayout activityListadoParadasAppBar = rootView.findViewById(id);
      if (activityListadoParadasAppBar == null) {
        break missingId;
      }

      // Each id is set before its lookup, so if the calcular button were missing the message would
      // end in id/activity_listado_paradas_calcular.
      id = R.id.activity_listado_paradas_calcular;
      FloatingActionButton activityListadoParadasCalcular = rootView.findViewById(id);
      if (activityListadoParadasCalcular == null) {
        break missingId;
      }

      id = R.id.activity_listado_paradas_ordenar;
      FloatingActionButton activityListadoParadasOrdenar = rootView.findViewById(id);
      if (activityListadoParadasOrdenar == null) {
        break missingId;
      }

      id = R.id.activity_listado_paradas_toolbar;
      Toolbar activityListadoParadasToolbar = rootView.findViewById(id);
      if (activityListadoParadasToolbar == null) {
        break missingId;
      }

      return new ActivityListadoParadasBinding((CoordinatorLayout) rootView,
          activityListadoParadasAppBar, activityListadoParadasCalcular,
          activityListadoParadasOrdenar, activityListadoParadasToolbar);
    }
    // getResourceName resolves the int id to its full resource name, and the failure surfaces as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
