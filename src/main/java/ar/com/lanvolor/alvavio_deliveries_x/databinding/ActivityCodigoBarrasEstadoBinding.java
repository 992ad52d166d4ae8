/*
 * Wraps the root RelativeLayout of the activity_codigo_barras_estado layout behind the ViewBinding
 * interface. Both inflate overloads lead into bind, which looks up no child views: it only rejects
 * a null root and casts it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityCodigoBarrasEstadoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityCodigoBarrasEstadoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodigoBarrasEstadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodigoBarrasEstadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_codigo_barras_estado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodigoBarrasEstadoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root view is not a RelativeLayout.
    return new ActivityCodigoBarrasEstadoBinding((RelativeLayout) rootView);
  }
}
