/*
 * Binds the views of the fragment_item_list_dialog_item layout to typed fields. inflate builds the
 * view tree and passes it to bind, or a caller hands bind a tree it already has. bind looks up
 * each child by ID and either returns a binding with every field set or throws, so no field of a
 * returned instance is null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentItemListDialogItemBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts it to ConstraintLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtPor;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtSku;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final View view;

  private FragmentItemListDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCantidad, @NonNull TextView txtDescripcion, @NonNull TextView txtPor,
      @NonNull TextView txtPrecio, @NonNull TextView txtSku, @NonNull TextView txtTotal,
      @NonNull View view) {
    this.rootView = rootView;
    this.txtCantidad = txtCantidad;
    this.txtDescripcion = txtDescripcion;
    this.txtPor = txtPor;
    this.txtPrecio = txtPrecio;
    this.txtSku = txtSku;
    this.txtTotal = txtTotal;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, while a non-null
    // parent still supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a null result breaks out of the block, id names
    // the missing view. The first absent view in this order is the one reported: if txt_precio is
    // absent, the three earlier lookups succeed and the message names txt_precio.
    missingId: {
      id = R.id.txt_cantidad;
      TextView txtCantidad = rootView.findViewById(id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txt_descripcion;
      TextView txtDescripcion = rootView.findViewById(id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txt_por;
      TextView txtPor = rootView.findViewById(id);
      if (txtPor == null) {
        break missingId;
      }

      id = R.id.txt_precio;
      TextView txtPrecio = rootView.findViewById(id);
      if (txtPrecio == null) {
        break missingId;
      }

      id = R.id.txt_sku;
      TextView txtSku = rootView.findViewById(id);
      if (txtSku == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new FragmentItemListDialogItemBinding((ConstraintLayout) rootView, txtCantidad,
          txtDescripcion, txtPor, txtPrecio, txtSku, txtTotal, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
