/*
 * Binds the fragment_bin layout, a LinearLayout root holding a button, an EditText, a nested
 * LinearLayout and a Spinner. inflate loads the layout and forwards its root to bind. bind finds
 * the four children by id in order and builds the binding only if none is absent; otherwise it
 * throws with the absent id's resource name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentBinBinding implements ViewBinding {
  /**
   * The top view, also returned by getRoot; bind casts the incoming view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAgregarBin;

  @NonNull
  public final EditText inputTextBin;

  /**
   * A child LinearLayout looked up by id, separate from the root even though both have the same
   * type.
   */
  @NonNull
  public final LinearLayout resumenRegistroPrincipal;

  @NonNull
  public final Spinner spinnerTipoOrden;

  private FragmentBinBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAgregarBin,
      @NonNull EditText inputTextBin, @NonNull LinearLayout resumenRegistroPrincipal,
      @NonNull Spinner spinnerTipoOrden) {
    this.rootView = rootView;
    this.buttonAgregarBin = buttonAgregarBin;
    this.inputTextBin = inputTextBin;
    this.resumenRegistroPrincipal = resumenRegistroPrincipal;
    this.spinnerTipoOrden = spinnerTipoOrden;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bin, parent, false);
    // attachToParent true with a null parent is not allowed, since addView is invoked on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If the button is absent, id still holds R.id.button_agregar_bin when the block is left, so
      // the error names button_agregar_bin.
      id = R.id.button_agregar_bin;
      Button buttonAgregarBin = (Button) rootView.findViewById(id);
      if (buttonAgregarBin == null) {
        break missingId;
      }

      id = R.id.input_text_bin;
      // If a view with this id exists but is not an EditText, the cast throws ClassCastException
      // instead of the missing-view error.
      EditText inputTextBin = (EditText) rootView.findViewById(id);
      if (inputTextBin == null) {
        break missingId;
      }

      id = R.id.resumen_registro_principal;
      LinearLayout resumenRegistroPrincipal = (LinearLayout) rootView.findViewById(id);
      if (resumenRegistroPrincipal == null) {
        break missingId;
      }

      id = R.id.spinner_tipo_orden;
      Spinner spinnerTipoOrden = (Spinner) rootView.findViewById(id);
      if (spinnerTipoOrden == null) {
        break missingId;
      }

      return new FragmentBinBinding((LinearLayout) rootView, buttonAgregarBin, inputTextBin,
          resumenRegistroPrincipal, spinnerTipoOrden);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
