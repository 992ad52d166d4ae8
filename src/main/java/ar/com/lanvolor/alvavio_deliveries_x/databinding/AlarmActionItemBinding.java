/*
 * Binds alarm_action_item, a ConstraintLayout root holding a single ULabelValueRow, to a typed
 * field. inflate builds the view detached, may attach it, and passes it to bind. bind finds the
 * row by id or throws a NullPointerException naming its id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class AlarmActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The row type comes from the custom_ui widgets package. findViewById's generic return type lets
   * the lookup assign to it without an explicit cast.
   */
  @NonNull
  public final ULabelValueRow iAlarmActionLabelRow;

  private AlarmActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ULabelValueRow iAlarmActionLabelRow) {
    this.rootView = rootView;
    this.iAlarmActionLabelRow = iAlarmActionLabelRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.i_alarm_action_label_row;
      ULabelValueRow iAlarmActionLabelRow = rootView.findViewById(id);
      if (iAlarmActionLabelRow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the row is found, so a wrong root type
      // throws ClassCastException, not the missing-view error.
      return new AlarmActionItemBinding((ConstraintLayout) rootView, iAlarmActionLabelRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
