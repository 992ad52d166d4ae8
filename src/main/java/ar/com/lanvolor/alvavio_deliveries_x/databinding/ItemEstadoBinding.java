/*
 * Holds typed references to the views of the item_estado layout, so callers reach them without
 * repeating lookups. Both inflate overloads build the view tree from the layout resource and pass
 * it to bind. bind can also wrap a tree inflated elsewhere. It finds each required child by id and
 * only then calls the private constructor, so every public field is non-null once an instance
 * exists. The root must be a LinearLayout, and it is exposed twice, through getRoot and through
 * linearCambioEstado.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * View binding for the item_estado layout.
 */
public final class ItemEstadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View estadoBackgroundBandera;

  @NonNull
  public final TextView estadoTextEstado;

  @NonNull
  public final ImageView imageView1;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout linearCambioEstado;

  @NonNull
  public final RelativeLayout paradaEstado;

  private ItemEstadoBinding(@NonNull LinearLayout rootView,
                            @NonNull View estadoBackgroundBandera, @NonNull TextView estadoTextEstado,
                            @NonNull ImageView imageView1, @NonNull LinearLayout linearCambioEstado,
                            @NonNull RelativeLayout paradaEstado) {
    this.rootView = rootView;
    this.estadoBackgroundBandera = estadoBackgroundBandera;
    this.estadoTextEstado = estadoTextEstado;
    this.imageView1 = imageView1;
    this.linearCambioEstado = linearCambioEstado;
    this.paradaEstado = paradaEstado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from the parent's layout
    // parameters without adding it. The addView below does the attaching, so the tree is complete
    // before bind runs.
    View root = inflater.inflate(R.layout.item_estado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstadoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.estado_background_bandera;
      View estadoBackgroundBandera = rootView.findViewById(id);
      if (estadoBackgroundBandera == null) {
        break missingId;
      }

      id = R.id.estado_text_estado;
      TextView estadoTextEstado = rootView.findViewById(id);
      if (estadoTextEstado == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException and no id message.
      LinearLayout linearCambioEstado = (LinearLayout) rootView;

      id = R.id.parada_estado;
      RelativeLayout paradaEstado = rootView.findViewById(id);
      if (paradaEstado == null) {
        break missingId;
      }

      return new ItemEstadoBinding((LinearLayout) rootView, estadoBackgroundBandera,
          estadoTextEstado, imageView1, linearCambioEstado, paradaEstado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
