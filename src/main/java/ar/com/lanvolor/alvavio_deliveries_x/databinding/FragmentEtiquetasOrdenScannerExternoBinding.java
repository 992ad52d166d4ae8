/*
 * Wraps the fragment_etiquetas_orden_scanner_externo layout, whose only referenced view is its
 * FrameLayout root. inflate inflates it unattached, optionally adds it to the parent, and passes
 * it to bind, which has no child ids to check.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding for the {@link R.layout#fragment_etiquetas_orden_scanner_externo} layout file.
 */
public final class FragmentEtiquetasOrdenScannerExternoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentEtiquetasOrdenScannerExternoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtiquetasOrdenScannerExternoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtiquetasOrdenScannerExternoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_etiquetas_orden_scanner_externo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtiquetasOrdenScannerExternoBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test and the FrameLayout
    // cast below, which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEtiquetasOrdenScannerExternoBinding((FrameLayout) rootView);
  }
}
