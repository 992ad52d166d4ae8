/*
 * Holds four views of the activity_listado_paradas_agrupadas layout, an app bar, a toolbar, a
 * LinearLayout container and a status TextView, under a CoordinatorLayout root. inflate turns the
 * layout into views and passes the root to bind. bind looks up each id in turn and either builds
 * the holder or throws for the first view it cannot find. Instances come only from bind, so every
 * public field is non-null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityListadoParadasAgrupadasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityListadoParadasAgrupadasAppBar;

  @NonNull
  public final Toolbar activityListadoParadasAgrupadasToolbar;

  @NonNull
  public final LinearLayout paradasAgrupadasLoadingForm;

  /**
   * Looked up by the paradas_status_message id, which the domicilios binding also uses; each bind
   * searches only the root it is given.
   */
  @NonNull
  public final TextView paradasStatusMessage;

  private ActivityListadoParadasAgrupadasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityListadoParadasAgrupadasAppBar,
      @NonNull Toolbar activityListadoParadasAgrupadasToolbar,
      @NonNull LinearLayout paradasAgrupadasLoadingForm, @NonNull TextView paradasStatusMessage) {
    this.rootView = rootView;
    this.activityListadoParadasAgrupadasAppBar = activityListadoParadasAgrupadasAppBar;
    this.activityListadoParadasAgrupadasToolbar = activityListadoParadasAgrupadasToolbar;
    this.paradasAgrupadasLoadingForm = paradasAgrupadasLoadingForm;
    this.paradasStatusMessage = paradasStatusMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoParadasAgrupadasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoParadasAgrupadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_listado_paradas_agrupadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoParadasAgrupadasBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup, so after a break it names the missing view, e.g.
    // paradas_agrupadas_loading_form if that container is absent.
    int id;
    missingId: {
      id = R.id.activity_listado_paradas_agrupadas_app_bar;
      AppBarLayout activityListadoParadasAgrupadasAppBar = rootView.findViewById(id);
      if (activityListadoParadasAgrupadasAppBar == null) {
        break missingId;
      }

      id = R.id.activity_listado_paradas_agrupadas_toolbar;
      Toolbar activityListadoParadasAgrupadasToolbar = rootView.findViewById(id);
      if (activityListadoParadasAgrupadasToolbar == null) {
        break missingId;
      }

      id = R.id.paradas_agrupadas_loading_form;
      LinearLayout paradasAgrupadasLoadingForm = rootView.findViewById(id);
      if (paradasAgrupadasLoadingForm == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a CoordinatorLayout.
      return new ActivityListadoParadasAgrupadasBinding((CoordinatorLayout) rootView,
          activityListadoParadasAgrupadasAppBar, activityListadoParadasAgrupadasToolbar,
          paradasAgrupadasLoadingForm, paradasStatusMessage);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
