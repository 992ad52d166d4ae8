/*
 * Binds the fragment_items layout to typed fields for three Buttons, two TextViews, a ListView and
 * a LinearLayout, with a LinearLayout as root. The constructor is private, so instances come only
 * through inflate, which creates the tree and delegates to bind, or through bind on an existing
 * tree. bind resolves every ID before constructing, so a returned binding has all seven child
 * fields set.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentItemsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind requires it to be a LinearLayout and fails with
   * ClassCastException otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAgregarEtiqueta;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonScanNuevaEtiqueta;

  @NonNull
  public final TextView labelDestino;

  @NonNull
  public final ListView listEtiquetas;

  @NonNull
  public final LinearLayout resumenItems;

  @NonNull
  public final TextView textDestino;

  private FragmentItemsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAgregarEtiqueta, @NonNull Button buttonClear,
      @NonNull Button buttonScanNuevaEtiqueta, @NonNull TextView labelDestino,
      @NonNull ListView listEtiquetas, @NonNull LinearLayout resumenItems,
      @NonNull TextView textDestino) {
    this.rootView = rootView;
    this.buttonAgregarEtiqueta = buttonAgregarEtiqueta;
    this.buttonClear = buttonClear;
    this.buttonScanNuevaEtiqueta = buttonScanNuevaEtiqueta;
    this.labelDestino = labelDestino;
    this.listEtiquetas = listEtiquetas;
    this.resumenItems = resumenItems;
    this.textDestino = textDestino;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so it returns the inflated root. A parent, when given,
    // only provides layout params until addView below attaches the root. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the code after this block with id still holding the ID just tried.
    // The error therefore names the first missing view in this order, from button_agregar_etiqueta
    // through textDestino.
    missingId: {
      id = R.id.button_agregar_etiqueta;
      Button buttonAgregarEtiqueta = rootView.findViewById(id);
      if (buttonAgregarEtiqueta == null) {
        break missingId;
      }

      id = R.id.button_clear;
      Button buttonClear = rootView.findViewById(id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_scan_nueva_etiqueta;
      Button buttonScanNuevaEtiqueta = rootView.findViewById(id);
      if (buttonScanNuevaEtiqueta == null) {
        break missingId;
      }

      id = R.id.labelDestino;
      TextView labelDestino = rootView.findViewById(id);
      if (labelDestino == null) {
        break missingId;
      }

      id = R.id.list_etiquetas;
      ListView listEtiquetas = rootView.findViewById(id);
      if (listEtiquetas == null) {
        break missingId;
      }

      id = R.id.resumen_items;
      LinearLayout resumenItems = rootView.findViewById(id);
      if (resumenItems == null) {
        break missingId;
      }

      id = R.id.textDestino;
      TextView textDestino = rootView.findViewById(id);
      if (textDestino == null) {
        break missingId;
      }

      return new FragmentItemsBinding((LinearLayout) rootView, buttonAgregarEtiqueta, buttonClear,
          buttonScanNuevaEtiqueta, labelDestino, listEtiquetas, resumenItems, textDestino);
    }
    // getResourceName turns the numeric ID into its full resource name, so the
    // NullPointerException message shows the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
