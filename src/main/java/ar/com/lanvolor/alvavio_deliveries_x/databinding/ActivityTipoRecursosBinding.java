/*
 * Binds the resource types layout, a ConstraintLayout root with one ListView, to a binding object.
 * Both inflate overloads finish in bind, which returns the binding when the ListView is found and
 * otherwise throws a NullPointerException naming its ID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityTipoRecursosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView menuTiposRecursos;

  private ActivityTipoRecursosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView menuTiposRecursos) {
    this.rootView = rootView;
    this.menuTiposRecursos = menuTiposRecursos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipoRecursosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipoRecursosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by hand below, so bind sees the
    // inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tipo_recursos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipoRecursosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set only when the lookup fails, and that break is the only route to the throw that
      // reads it.
      ListView menuTiposRecursos = rootView.findViewById(R.id.menu_tipos_recursos);
      if (menuTiposRecursos == null) {
        id = R.id.menu_tipos_recursos;
        break missingId;
      }

      // A root of any other type than ConstraintLayout fails here with a ClassCastException.
      return new ActivityTipoRecursosBinding((ConstraintLayout) rootView, menuTiposRecursos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
