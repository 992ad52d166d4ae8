/*
 * Binds the activity_etiquetas_orden layout under a ConstraintLayout root. That layout holds an
 * app bar with a Toolbar, a RecyclerView, a placeholder message container and a progress bar.
 * inflate builds the view tree and hands its root to bind. bind looks up the five views by ID and
 * constructs the binding only when all of them are present; otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEtiquetasOrdenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout aEtiquetasAppBar;

  /**
   * Despite its name, this field is a RecyclerView, not a ListView, so ListView methods are not
   * available on it.
   */
  @NonNull
  public final RecyclerView aEtiquetasListView;

  @NonNull
  public final RelativeLayout aEtiquetasPlaceholderMessageContainer;

  @NonNull
  public final ProgressBar aEtiquetasProgressBar;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar. The layout's view must be this
   * class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Toolbar aEtiquetasToolBar;

  private ActivityEtiquetasOrdenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aEtiquetasAppBar, @NonNull RecyclerView aEtiquetasListView,
      @NonNull RelativeLayout aEtiquetasPlaceholderMessageContainer,
      @NonNull ProgressBar aEtiquetasProgressBar, @NonNull Toolbar aEtiquetasToolBar) {
    this.rootView = rootView;
    this.aEtiquetasAppBar = aEtiquetasAppBar;
    this.aEtiquetasListView = aEtiquetasListView;
    this.aEtiquetasPlaceholderMessageContainer = aEtiquetasPlaceholderMessageContainer;
    this.aEtiquetasProgressBar = aEtiquetasProgressBar;
    this.aEtiquetasToolBar = aEtiquetasToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEtiquetasOrdenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtiquetasOrdenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply the parent's layout params
    // without attaching the root. Attaching is then done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_etiquetas_orden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEtiquetasOrdenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // Views are checked in field order: app bar, list, placeholder container, progress bar,
    // toolbar. The first absent one is the one reported.
    missingId: {
      id = R.id.a_etiquetas_app_bar;
      AppBarLayout aEtiquetasAppBar = rootView.findViewById(id);
      if (aEtiquetasAppBar == null) {
        break missingId;
      }

      id = R.id.a_etiquetas_list_view;
      RecyclerView aEtiquetasListView = rootView.findViewById(id);
      if (aEtiquetasListView == null) {
        break missingId;
      }

      id = R.id.a_etiquetas_placeholder_message_container;
      RelativeLayout aEtiquetasPlaceholderMessageContainer = rootView.findViewById(id);
      if (aEtiquetasPlaceholderMessageContainer == null) {
        break missingId;
      }

      id = R.id.a_etiquetas_progress_bar;
      ProgressBar aEtiquetasProgressBar = rootView.findViewById(id);
      if (aEtiquetasProgressBar == null) {
        break missingId;
      }

      id = R.id.a_etiquetas_tool_bar;
      Toolbar aEtiquetasToolBar = rootView.findViewById(id);
      if (aEtiquetasToolBar == null) {
        break missingId;
      }

      // Reached only after all five views were found. The root cast to ConstraintLayout follows
      // the lookups.
      return new ActivityEtiquetasOrdenBinding((ConstraintLayout) rootView, aEtiquetasAppBar,
          aEtiquetasListView, aEtiquetasPlaceholderMessageContainer, aEtiquetasProgressBar,
          aEtiquetasToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
