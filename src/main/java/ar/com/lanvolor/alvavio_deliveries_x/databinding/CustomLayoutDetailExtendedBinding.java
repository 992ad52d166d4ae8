/*
 * Gives typed, final references to the views of the custom_layout_detail_extended layout, rooted
 * at a LinearLayout. These are six numbered TextViews, a LinearLayout, and a state area of a plain
 * View, an ImageView and a RelativeLayout. inflate builds the tree and hands its root to bind,
 * which looks up the ten ids in order. An instance is constructed only when all of them resolve;
 * otherwise the first absent id is reported by name in a NullPointerException.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class CustomLayoutDetailExtendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customLayoutDetailRow1;

  @NonNull
  public final TextView customLayoutDetailRow2;

  @NonNull
  public final TextView customLayoutDetailRow3;

  @NonNull
  public final TextView customLayoutDetailRow4;

  @NonNull
  public final TextView customLayoutDetailRow5;

  @NonNull
  public final TextView customLayoutDetailRow6;

  @NonNull
  public final LinearLayout listRowData;

  /**
   * Declared as View, so the lookup for state_color needs no cast and accepts any widget class.
   */
  @NonNull
  public final View stateColor;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final RelativeLayout stateWidget;

  /**
   * Only bind constructs instances, after verifying each of the ten views.
   */
  private CustomLayoutDetailExtendedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customLayoutDetailRow1, @NonNull TextView customLayoutDetailRow2,
      @NonNull TextView customLayoutDetailRow3, @NonNull TextView customLayoutDetailRow4,
      @NonNull TextView customLayoutDetailRow5, @NonNull TextView customLayoutDetailRow6,
      @NonNull LinearLayout listRowData, @NonNull View stateColor, @NonNull ImageView stateIcon,
      @NonNull RelativeLayout stateWidget) {
    this.rootView = rootView;
    this.customLayoutDetailRow1 = customLayoutDetailRow1;
    this.customLayoutDetailRow2 = customLayoutDetailRow2;
    this.customLayoutDetailRow3 = customLayoutDetailRow3;
    this.customLayoutDetailRow4 = customLayoutDetailRow4;
    this.customLayoutDetailRow5 = customLayoutDetailRow5;
    this.customLayoutDetailRow6 = customLayoutDetailRow6;
    this.listRowData = listRowData;
    this.stateColor = stateColor;
    this.stateIcon = stateIcon;
    this.stateWidget = stateWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutDetailExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutDetailExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the LinearLayout root that bind expects; at this
    // step a non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.custom_layout_detail_extended, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutDetailExtendedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out with id still set to it. Example: if custom_layout_detail_row_5 is
    // absent, rows 1 to 4 were found, row 6 and the state views are never searched, and the
    // message names custom_layout_detail_row_5.
    missingId: {
      id = R.id.custom_layout_detail_row_1;
      // A view with this id that is not a TextView causes a ClassCastException here, not the
      // missing-view error.
      TextView customLayoutDetailRow1 = (TextView) rootView.findViewById(id);
      if (customLayoutDetailRow1 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_2;
      TextView customLayoutDetailRow2 = (TextView) rootView.findViewById(id);
      if (customLayoutDetailRow2 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_3;
      TextView customLayoutDetailRow3 = (TextView) rootView.findViewById(id);
      if (customLayoutDetailRow3 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_4;
      TextView customLayoutDetailRow4 = (TextView) rootView.findViewById(id);
      if (customLayoutDetailRow4 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_5;
      TextView customLayoutDetailRow5 = (TextView) rootView.findViewById(id);
      if (customLayoutDetailRow5 == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_6;
      TextView customLayoutDetailRow6 = (TextView) rootView.findViewById(id);
      if (customLayoutDetailRow6 == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = (LinearLayout) rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      id = R.id.state_color;
      View stateColor = rootView.findViewById(id);
      if (stateColor == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = (ImageView) rootView.findViewById(id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_widget;
      RelativeLayout stateWidget = (RelativeLayout) rootView.findViewById(id);
      if (stateWidget == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new CustomLayoutDetailExtendedBinding((LinearLayout) rootView,
          customLayoutDetailRow1, customLayoutDetailRow2, customLayoutDetailRow3,
          customLayoutDetailRow4, customLayoutDetailRow5, customLayoutDetailRow6, listRowData,
          stateColor, stateIcon, stateWidget);
    }
    // Executed only after a break; the int id is turned into its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
