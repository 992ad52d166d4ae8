/*
 * Binds an item_dibujo layout made of a LinearLayout root and one title text view. inflate creates
 * the tree and bind resolves the title by id. bind throws a NullPointerException naming that id if
 * the title is absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemDibujoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iDibujoTitleTextView;

  @NonNull
  public final LinearLayout linearCambioEstado;

  private ItemDibujoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iDibujoTitleTextView, @NonNull LinearLayout linearCambioEstado) {
    this.rootView = rootView;
    this.iDibujoTitleTextView = iDibujoTitleTextView;
    this.linearCambioEstado = linearCambioEstado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDibujoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout parameters and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDibujoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dibujo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDibujoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is the only child looked up, so it is the only id the error message can ever
      // name.
      id = R.id.i_dibujo_title_text_view;
      TextView iDibujoTitleTextView = rootView.findViewById(id);
      if (iDibujoTitleTextView == null) {
        break missingId;
      }

      // linearCambioEstado is the root itself rather than a looked-up child, so it cannot be
      // missing; it and getRoot() return the same LinearLayout. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout linearCambioEstado = (LinearLayout) rootView;

      return new ItemDibujoBinding((LinearLayout) rootView, iDibujoTitleTextView,
          linearCambioEstado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
