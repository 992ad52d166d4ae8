/*
 * Binds alarma_popup, a LinearLayout root containing one Button, to a typed field. Both inflate
 * overloads lead to bind, which finds the button by id and returns the binding, or throws a
 * NullPointerException naming the absent id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class AlarmaPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null in a built binding, since bind constructs one only after finding this button.
   */
  @NonNull
  public final Button dismiss;

  private AlarmaPopupBinding(@NonNull LinearLayout rootView, @NonNull Button dismiss) {
    this.rootView = rootView;
    this.dismiss = dismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmaPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmaPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and bound as its own root, so parent only supplies layout params.
    View root = inflater.inflate(R.layout.alarma_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmaPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dismiss;
      Button dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a missing button is reported before a
      // wrong root type could be.
      return new AlarmaPopupBinding((LinearLayout) rootView, dismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
