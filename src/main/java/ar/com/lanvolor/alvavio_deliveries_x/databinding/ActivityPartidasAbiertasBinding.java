/*
 * Binds the activity_partidas_abiertas layout: an AppBarLayout, a FloatingActionButton and a
 * Toolbar found by id, with a CoordinatorLayout root. inflate creates the tree and hands it to
 * bind. bind throws a NullPointerException naming the first of the three ids it cannot find, so a
 * returned binding has every field set. The root is exposed under two names.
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

public final class ActivityPartidasAbiertasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout partidasAbiertasAppBar;

  /**
   * partidasAbiertasAppBarCoordinator refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout partidasAbiertasAppBarCoordinator;

  @NonNull
  public final FloatingActionButton partidasAbiertasContinuar;

  @NonNull
  public final Toolbar partidasAbiertasToolbar;

  private ActivityPartidasAbiertasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout partidasAbiertasAppBar,
      @NonNull CoordinatorLayout partidasAbiertasAppBarCoordinator,
      @NonNull FloatingActionButton partidasAbiertasContinuar,
      @NonNull Toolbar partidasAbiertasToolbar) {
    this.rootView = rootView;
    this.partidasAbiertasAppBar = partidasAbiertasAppBar;
    this.partidasAbiertasAppBarCoordinator = partidasAbiertasAppBarCoordinator;
    this.partidasAbiertasContinuar = partidasAbiertasContinuar;
    this.partidasAbiertasToolbar = partidasAbiertasToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartidasAbiertasBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartidasAbiertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; addView does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_partidas_abiertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartidasAbiertasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run app bar, then button, then toolbar, so the earliest missing one in that order
      // is the one reported.
      id = R.id.partidas_abiertas_app_bar;
      AppBarLayout partidasAbiertasAppBar = rootView.findViewById(id);
      if (partidasAbiertasAppBar == null) {
        break missingId;
      }

      // No lookup is done here; the root is cast directly, so this step can fail only by
      // ClassCastException and never reaches the missing-id branch.
      CoordinatorLayout partidasAbiertasAppBarCoordinator = (CoordinatorLayout) rootView;

      id = R.id.partidas_abiertas_continuar;
      FloatingActionButton partidasAbiertasContinuar = rootView.findViewById(id);
      if (partidasAbiertasContinuar == null) {
        break missingId;
      }

      id = R.id.partidas_abiertas_toolbar;
      Toolbar partidasAbiertasToolbar = rootView.findViewById(id);
      if (partidasAbiertasToolbar == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as
      // partidasAbiertasAppBarCoordinator.
      return new ActivityPartidasAbiertasBinding((CoordinatorLayout) rootView, partidasAbiertasAppBar,
          partidasAbiertasAppBarCoordinator, partidasAbiertasContinuar, partidasAbiertasToolbar);
    }
    // This code runs only after a break and resolves the failing id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
