/*
 * Binds the activity_confirmacion_cobranza_parada layout, whose root is a CoordinatorLayout, to
 * four typed fields: a collapsing toolbar layout, an app bar, a toolbar and a floating action
 * button. The inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * four views by id and builds the binding only if all of them are present; otherwise it throws,
 * naming the first missing id.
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityConfirmacionCobranzaParadaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout activityConfirmacionCobranzaParadaToolbarLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton confCobranzaParadaContinuar;

  @NonNull
  public final Toolbar toolbarConfCobranzaParada;

  private ActivityConfirmacionCobranzaParadaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout activityConfirmacionCobranzaParadaToolbarLayout,
      @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton confCobranzaParadaContinuar,
      @NonNull Toolbar toolbarConfCobranzaParada) {
    this.rootView = rootView;
    this.activityConfirmacionCobranzaParadaToolbarLayout = activityConfirmacionCobranzaParadaToolbarLayout;
    this.appBar = appBar;
    this.confCobranzaParadaContinuar = confCobranzaParadaContinuar;
    this.toolbarConfCobranzaParada = toolbarConfCobranzaParada;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout given to bind, the same object under which the four child
    // views were searched.
    return rootView;
  }

  @NonNull
  public static ActivityConfirmacionCobranzaParadaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmacionCobranzaParadaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_confirmacion_cobranza_parada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmacionCobranzaParadaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Checks run in this order: toolbar layout, app bar, button, toolbar. If both app_bar and
      // toolbar_conf_cobranza_parada are absent, the second check breaks and only app_bar appears
      // in the message.
      id = R.id.activity_confirmacion_cobranza_parada_toolbar_layout;
      CollapsingToolbarLayout activityConfirmacionCobranzaParadaToolbarLayout = rootView.findViewById(id);
      if (activityConfirmacionCobranzaParadaToolbarLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.conf_cobranza_parada_continuar;
      FloatingActionButton confCobranzaParadaContinuar = rootView.findViewById(id);
      if (confCobranzaParadaContinuar == null) {
        break missingId;
      }

      id = R.id.toolbar_conf_cobranza_parada;
      Toolbar toolbarConfCobranzaParada = rootView.findViewById(id);
      if (toolbarConfCobranzaParada == null) {
        break missingId;
      }

      // The cast of the root to CoordinatorLayout happens only after all four lookups. A layout
      // with another root type therefore passes every id check and then fails here with
      // ClassCastException.
      return new ActivityConfirmacionCobranzaParadaBinding((CoordinatorLayout) rootView,
          activityConfirmacionCobranzaParadaToolbarLayout, appBar, confCobranzaParadaContinuar,
          toolbarConfCobranzaParada);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
