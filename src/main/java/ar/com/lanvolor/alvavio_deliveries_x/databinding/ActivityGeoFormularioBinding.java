/*
 * Binds the activity_geo_formulario layout, which has a LinearLayout root holding two EditText
 * fields and a Button. inflate inflates the layout and passes its root to bind. bind requires all
 * three views by ID and builds the instance only when each one is found.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityGeoFormularioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText refClienteExternaTxt;

  @NonNull
  public final EditText refDomicilioExternoTxt;

  @NonNull
  public final Button registrarBtn;

  /**
   * Only bind calls this, after null-checking all three views.
   */
  private ActivityGeoFormularioBinding(@NonNull LinearLayout rootView,
      @NonNull EditText refClienteExternaTxt, @NonNull EditText refDomicilioExternoTxt,
      @NonNull Button registrarBtn) {
    this.rootView = rootView;
    this.refClienteExternaTxt = refClienteExternaTxt;
    this.refDomicilioExternoTxt = refDomicilioExternoTxt;
    this.registrarBtn = registrarBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeoFormularioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeoFormularioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_geo_formulario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeoFormularioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // If refClienteExternaTxt and registrarBtn are both absent, the error names
    // refClienteExternaTxt, because it is checked first.
    missingId: {
      id = R.id.refClienteExternaTxt;
      EditText refClienteExternaTxt = rootView.findViewById(id);
      if (refClienteExternaTxt == null) {
        break missingId;
      }

      id = R.id.refDomicilioExternoTxt;
      EditText refDomicilioExternoTxt = rootView.findViewById(id);
      if (refDomicilioExternoTxt == null) {
        break missingId;
      }

      id = R.id.registrarBtn;
      Button registrarBtn = rootView.findViewById(id);
      if (registrarBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws a ClassCastException here,
      // after the lookups.
      return new ActivityGeoFormularioBinding((LinearLayout) rootView, refClienteExternaTxt,
          refDomicilioExternoTxt, registrarBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
