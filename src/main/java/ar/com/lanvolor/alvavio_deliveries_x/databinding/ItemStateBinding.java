/*
 * Wraps item_state, a ConstraintLayout row holding a RelativeLayout container, an icon, a text
 * view and a plain View. inflate builds the tree and passes it to bind. bind looks up the views by
 * ID in field order, reuses the root as itemStateLlMain, and throws NullPointerException naming
 * the first missing ID. itemStateLlMain and getRoot both return the root.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout itemStateColorContainer;

  @NonNull
  public final ImageView itemStateIvIcon;

  @NonNull
  public final ConstraintLayout itemStateLlMain;

  @NonNull
  public final TextView itemStateTvState;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemStateVColor;

  private ItemStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout itemStateColorContainer, @NonNull ImageView itemStateIvIcon,
      @NonNull ConstraintLayout itemStateLlMain, @NonNull TextView itemStateTvState,
      @NonNull View itemStateVColor) {
    this.rootView = rootView;
    this.itemStateColorContainer = itemStateColorContainer;
    this.itemStateIvIcon = itemStateIvIcon;
    this.itemStateLlMain = itemStateLlMain;
    this.itemStateTvState = itemStateTvState;
    this.itemStateVColor = itemStateVColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_state, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_state_color_container;
      RelativeLayout itemStateColorContainer = rootView.findViewById(id);
      if (itemStateColorContainer == null) {
        break missingId;
      }

      id = R.id.item_state_iv_icon;
      ImageView itemStateIvIcon = rootView.findViewById(id);
      if (itemStateIvIcon == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of a lookup, between the icon and text lookups. A root
      // that is not a ConstraintLayout fails here with ClassCastException after the first two
      // lookups have already succeeded.
      ConstraintLayout itemStateLlMain = (ConstraintLayout) rootView;

      id = R.id.item_state_tv_state;
      TextView itemStateTvState = rootView.findViewById(id);
      if (itemStateTvState == null) {
        break missingId;
      }

      id = R.id.item_state_v_color;
      View itemStateVColor = rootView.findViewById(id);
      if (itemStateVColor == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so the constructor never receives a null view.
      return new ItemStateBinding((ConstraintLayout) rootView, itemStateColorContainer,
          itemStateIvIcon, itemStateLlMain, itemStateTvState, itemStateVColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
