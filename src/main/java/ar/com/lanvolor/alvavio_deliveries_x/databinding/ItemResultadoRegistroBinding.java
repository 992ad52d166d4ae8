/*
 * Wraps the item_resultado_registro layout, whose RelativeLayout root holds two text views.
 * inflate creates the tree and passes it to bind, which looks up both views by ID and throws
 * NullPointerException naming the first one that is absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemResultadoRegistroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView registro;

  @NonNull
  public final TextView textviewSubDescripcionRow;

  private ItemResultadoRegistroBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView registro, @NonNull TextView textviewSubDescripcionRow) {
    this.rootView = rootView;
    this.registro = registro;
    this.textviewSubDescripcionRow = textviewSubDescripcionRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultadoRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultadoRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_resultado_registro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultadoRegistroBinding bind(@NonNull View rootView) {
    int id;
    // If registro is missing, textview_sub_descripcion_row is never looked up, and id still holds
    // R.id.registro for the message.
    missingId: {
      id = R.id.registro;
      TextView registro = rootView.findViewById(id);
      if (registro == null) {
        break missingId;
      }

      id = R.id.textview_sub_descripcion_row;
      TextView textviewSubDescripcionRow = rootView.findViewById(id);
      if (textviewSubDescripcionRow == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ItemResultadoRegistroBinding((RelativeLayout) rootView, registro,
          textviewSubDescripcionRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
