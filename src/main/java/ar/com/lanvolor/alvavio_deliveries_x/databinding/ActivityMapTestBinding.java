/*
 * Binds a layout with a RelativeLayout root and exposes two buttons, a container of map buttons, a
 * message text view and an image button as final fields. Both inflate overloads hand the inflated
 * root to bind. bind finds the five children by id one after another and builds the object only if
 * all are present. The first missing id ends the search and is named in a NullPointerException.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityMapTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backActivityButton;

  @NonNull
  public final LinearLayout mapaBotones;

  @NonNull
  public final TextView snackMsg;

  @NonNull
  public final Button startActivityButton;

  @NonNull
  public final ImageButton wazeBtn;

  private ActivityMapTestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backActivityButton, @NonNull LinearLayout mapaBotones,
      @NonNull TextView snackMsg, @NonNull Button startActivityButton,
      @NonNull ImageButton wazeBtn) {
    this.rootView = rootView;
    this.backActivityButton = backActivityButton;
    this.mapaBotones = mapaBotones;
    this.snackMsg = snackMsg;
    this.startActivityButton = startActivityButton;
    this.wazeBtn = wazeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params without
    // adding it. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapTestBinding bind(@NonNull View rootView) {
    // Set before every lookup, id ends up naming the failing child when a break leaves the block.
    int id;
    missingId: {
      // The lookups run in this order. If, for example, both snackMsg and wazeBtn were absent,
      // only snackMsg's id would be reported.
      id = R.id.backActivityButton;
      Button backActivityButton = rootView.findViewById(id);
      if (backActivityButton == null) {
        break missingId;
      }

      id = R.id.mapa_botones;
      LinearLayout mapaBotones = rootView.findViewById(id);
      if (mapaBotones == null) {
        break missingId;
      }

      id = R.id.snackMsg;
      TextView snackMsg = rootView.findViewById(id);
      if (snackMsg == null) {
        break missingId;
      }

      id = R.id.startActivityButton;
      Button startActivityButton = rootView.findViewById(id);
      if (startActivityButton == null) {
        break missingId;
      }

      id = R.id.waze_btn;
      ImageButton wazeBtn = rootView.findViewById(id);
      if (wazeBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws a ClassCastException for any other root
      // type.
      return new ActivityMapTestBinding((RelativeLayout) rootView, backActivityButton, mapaBotones,
          snackMsg, startActivityButton, wazeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
