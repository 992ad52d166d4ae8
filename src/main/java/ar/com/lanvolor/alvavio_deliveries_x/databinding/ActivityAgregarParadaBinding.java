/*
 * Gives typed access to the four child views of the R.layout.activity_agregar_parada tree, whose
 * root is cast to CoordinatorLayout. Callers either inflate a new tree through one of the two
 * inflate overloads or pass an existing root to bind; both paths end in bind. bind checks every id
 * before building the holder, so a holder never carries a null field.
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

public final class ActivityAgregarParadaBinding implements ViewBinding {
  private final CoordinatorLayout rootView;
  public final Toolbar activityAgregarParadaToolbar;
  public final AppBarLayout activityValidaRecursosAppBar;
  public final LinearLayout agregarParadasLoadingForm;
  public final TextView agregarParadasStatusMessage;

  private ActivityAgregarParadaBinding(CoordinatorLayout rootView, Toolbar activityAgregarParadaToolbar,
      AppBarLayout activityValidaRecursosAppBar, LinearLayout agregarParadasLoadingForm,
      TextView agregarParadasStatusMessage) {
    this.rootView = rootView;
    this.activityAgregarParadaToolbar = activityAgregarParadaToolbar;
    this.activityValidaRecursosAppBar = activityValidaRecursosAppBar;
    this.agregarParadasLoadingForm = agregarParadasLoadingForm;
    this.agregarParadasStatusMessage = agregarParadasStatusMessage;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
          return rootView;
          }

  public static ActivityAgregarParadaBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
          }

  /**
   * The inflater never attaches the view itself; addView does that afterward. Calling this with
   * attachToParent true and a null parent therefore cannot succeed.
   */
  public static ActivityAgregarParadaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
          View root = inflater.inflate(R.layout.activity_agregar_parada, parent, false);
          if (attachToParent) {
          parent.addView(root);
          }
          return bind(root);
          }

  /**
   * Lookups run in field order: toolbar, app bar, loading form, then status message. The first
   * null decides which id is named in the error, and the views after it are left unchecked.
   */
  public static ActivityAgregarParadaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.activity_agregar_parada_toolbar;
      Toolbar activityAgregarParadaToolbar = (Toolbar) rootView.findViewById(id);
      if (activityAgregarParadaToolbar == null) {
        break missingId;
      }

      id = R.id.activity_valida_recursos_app_bar;
      AppBarLayout activityValidaRecursosAppBar = (AppBarLayout) rootView.findViewById(id);
      if (activityValidaRecursosAppBar == null) {
        break missingId;
      }

      id = R.id.agregar_paradas_loading_form;
      LinearLayout agregarParadasLoadingForm = (LinearLayout) rootView.findViewById(id);
      if (agregarParadasLoadingForm == null) {
        break missingId;
      }

      id = R.id.agregar_paradas_status_message;
      TextView agregarParadasStatusMessage = (TextView) rootView.findViewById(id);
      if (agregarParadasStatusMessage == null) {
        break missingId;
      }

      // Reaching this point means all four lookups succeeded. The cast still needs the root to be
      // a CoordinatorLayout, or a ClassCastException is thrown instead.
      return new ActivityAgregarParadaBinding((CoordinatorLayout) rootView,
        activityAgregarParadaToolbar, activityValidaRecursosAppBar, agregarParadasLoadingForm,
        agregarParadasStatusMessage);
    }
    // For example, a tree with everything except agregar_paradas_status_message present produces
    // an error that names only that entry. Fixing it may then reveal no further gaps, because it
    // is the last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
