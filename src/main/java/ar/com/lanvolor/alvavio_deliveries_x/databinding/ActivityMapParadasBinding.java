/*
 * Binds a layout with a RelativeLayout root and a single ImageButton child. Inflation goes through
 * bind, which finds the button by id and throws a NullPointerException naming that id if it is
 * absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityMapParadasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton wazeBtn;

  private ActivityMapParadasBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton wazeBtn) {
    this.rootView = rootView;
    this.wazeBtn = wazeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapParadasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapParadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching is explicit below, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_map_paradas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapParadasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.waze_btn;
      ImageButton wazeBtn = rootView.findViewById(id);
      if (wazeBtn == null) {
        break missingId;
      }

      // Built only after the button lookup succeeds. The cast throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityMapParadasBinding((RelativeLayout) rootView, wazeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
