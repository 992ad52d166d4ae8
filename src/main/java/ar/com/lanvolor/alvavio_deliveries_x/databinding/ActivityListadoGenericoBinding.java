/*
 * Holds the two views of the activity_listado_generico layout, a RecyclerView and a view found by
 * the viewOnline id, under a ConstraintLayout root. inflate inflates the layout, and bind looks
 * both views up, building the holder or throwing on the first missing id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityListadoGenericoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerlistGenerica;

  /**
   * Typed as plain View, so the lookup accepts any widget class carrying that id.
   */
  @NonNull
  public final View viewOnline;

  private ActivityListadoGenericoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerlistGenerica, @NonNull View viewOnline) {
    this.rootView = rootView;
    this.recyclerlistGenerica = recyclerlistGenerica;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoGenericoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoGenericoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_listado_generico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoGenericoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is checked first, so if both views are absent the message names
      // recyclerlist_generica.
      id = R.id.recyclerlist_generica;
      RecyclerView recyclerlistGenerica = rootView.findViewById(id);
      if (recyclerlistGenerica == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      View viewOnline = rootView.findViewById(id);
      if (viewOnline == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root other than a ConstraintLayout.
      return new ActivityListadoGenericoBinding((ConstraintLayout) rootView, recyclerlistGenerica,
          viewOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
