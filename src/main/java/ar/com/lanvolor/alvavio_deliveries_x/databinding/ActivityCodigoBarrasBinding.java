/*
 * Binds the activity_codigo_barras layout, whose root is a CoordinatorLayout, to an app bar, a
 * toolbar and the root again under the name codigoIdentificacionBtdn. The inflate overloads
 * inflate the layout and then call bind. bind finds the two child views by ID, throws a
 * NullPointerException naming the first one absent, and otherwise builds the binding.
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

public final class ActivityCodigoBarrasBinding implements ViewBinding {
@NonNull
    private final CoordinatorLayout rootView;

@NonNull
    public final com.google.android.material.appbar.AppBarLayout codigoBarrasAppBar;

@NonNull
    public final androidx.appcompat.widget.Toolbar codigoBarrasToolbar;

/**
 * Same object as rootView: bind assigns the root itself here after a cast, with no ID lookup.
 */
@NonNull
    public final CoordinatorLayout codigoIdentificacionBtdn;

private ActivityCodigoBarrasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull com.google.android.material.appbar.AppBarLayout codigoBarrasAppBar,
      @NonNull androidx.appcompat.widget.Toolbar codigoBarrasToolbar,
      @NonNull CoordinatorLayout codigoIdentificacionBtdn) {
    this.rootView = rootView;
    this.codigoBarrasAppBar = codigoBarrasAppBar;
    this.codigoBarrasToolbar = codigoBarrasToolbar;
    this.codigoIdentificacionBtdn = codigoIdentificacionBtdn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodigoBarrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodigoBarrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_codigo_barras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodigoBarrasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.codigo_barras_app_bar;
      com.google.android.material.appbar.AppBarLayout codigoBarrasAppBar = rootView.findViewById(id);
      if (codigoBarrasAppBar == null) {
        break missingId;
      }

      id = R.id.codigo_barras_toolbar;
      androidx.appcompat.widget.Toolbar codigoBarrasToolbar = rootView.findViewById(id);
      if (codigoBarrasToolbar == null) {
        break missingId;
      }

      // No null check is needed because rootView is non-null; a root of another type throws
      // ClassCastException here.
      CoordinatorLayout codigoIdentificacionBtdn = (CoordinatorLayout) rootView;

      return new ActivityCodigoBarrasBinding((CoordinatorLayout) rootView, codigoBarrasAppBar,
          codigoBarrasToolbar, codigoIdentificacionBtdn);
    }
    // id holds whichever of the two lookups returned null, for example id/codigo_barras_toolbar
    // when only the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
