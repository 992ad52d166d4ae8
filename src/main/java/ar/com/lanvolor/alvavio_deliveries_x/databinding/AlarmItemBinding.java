/*
 * Binds an alarm list row from alarm_item to typed fields. The LinearLayout root doubles as the
 * principal container; the other fields are a view typed only as View, a criticality container
 * with its text, type label and value texts, two ULabelValueRow widgets and one more label.
 * inflate creates the row detached, may attach it, and passes it to bind. bind looks up eight
 * children by id and casts the root partway through. Both the field list and the order of checks
 * matter when the layout changes.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class AlarmItemBinding implements ViewBinding {
  /**
   * Same instance as iAlarmListAlarmPrincipalContainer; both come from the one cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aAlarmTreatmentAlarmTypeLabelTextView;

  @NonNull
  public final RelativeLayout aAlarmsListAlarmCriticalityContainer;

  @NonNull
  public final TextView aAlarmsListAlarmCriticalityTextView;

  /**
   * Typed only as View, so bind accepts any widget under this id without a type mismatch.
   */
  @NonNull
  public final View iAlarmListAlarmColorContainer;

  /**
   * Not looked up by id. It is the root itself, so this container can never be the missing view
   * named in the error.
   */
  @NonNull
  public final LinearLayout iAlarmListAlarmPrincipalContainer;

  @NonNull
  public final TextView iAlarmListAlarmTypeValueTextView;

  @NonNull
  public final ULabelValueRow iAlarmListIdLabelRow;

  @NonNull
  public final ULabelValueRow iAlarmListShipmentLabelRow;

  @NonNull
  public final TextView uLabelValueRowLabel;

  private AlarmItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aAlarmTreatmentAlarmTypeLabelTextView,
      @NonNull RelativeLayout aAlarmsListAlarmCriticalityContainer,
      @NonNull TextView aAlarmsListAlarmCriticalityTextView,
      @NonNull View iAlarmListAlarmColorContainer,
      @NonNull LinearLayout iAlarmListAlarmPrincipalContainer,
      @NonNull TextView iAlarmListAlarmTypeValueTextView,
      @NonNull ULabelValueRow iAlarmListIdLabelRow,
      @NonNull ULabelValueRow iAlarmListShipmentLabelRow, @NonNull TextView uLabelValueRowLabel) {
    this.rootView = rootView;
    this.aAlarmTreatmentAlarmTypeLabelTextView = aAlarmTreatmentAlarmTypeLabelTextView;
    this.aAlarmsListAlarmCriticalityContainer = aAlarmsListAlarmCriticalityContainer;
    this.aAlarmsListAlarmCriticalityTextView = aAlarmsListAlarmCriticalityTextView;
    this.iAlarmListAlarmColorContainer = iAlarmListAlarmColorContainer;
    this.iAlarmListAlarmPrincipalContainer = iAlarmListAlarmPrincipalContainer;
    this.iAlarmListAlarmTypeValueTextView = iAlarmListAlarmTypeValueTextView;
    this.iAlarmListIdLabelRow = iAlarmListIdLabelRow;
    this.iAlarmListShipmentLabelRow = iAlarmListShipmentLabelRow;
    this.uLabelValueRowLabel = uLabelValueRowLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.a_alarm_treatment_alarm_type_label_text_view;
      TextView aAlarmTreatmentAlarmTypeLabelTextView = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmTypeLabelTextView == null) {
        break missingId;
      }

      id = R.id.a_alarms_list_alarm_criticality_container;
      RelativeLayout aAlarmsListAlarmCriticalityContainer = rootView.findViewById(id);
      if (aAlarmsListAlarmCriticalityContainer == null) {
        break missingId;
      }

      id = R.id.a_alarms_list_alarm_criticality_text_view;
      TextView aAlarmsListAlarmCriticalityTextView = rootView.findViewById(id);
      if (aAlarmsListAlarmCriticalityTextView == null) {
        break missingId;
      }

      id = R.id.i_alarm_list_alarm_color_container;
      View iAlarmListAlarmColorContainer = rootView.findViewById(id);
      if (iAlarmListAlarmColorContainer == null) {
        break missingId;
      }

      // The root cast happens after the first four lookups. A root that is not a LinearLayout
      // throws ClassCastException here once those four are present, while a missing earlier view
      // still gives the NullPointerException. Moving this line changes which error a broken layout
      // produces.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.i_alarm_list_alarm_type_value_text_view;
      TextView iAlarmListAlarmTypeValueTextView = rootView.findViewById(id);
      if (iAlarmListAlarmTypeValueTextView == null) {
        break missingId;
      }

      id = R.id.i_alarm_list_id_label_row;
      ULabelValueRow iAlarmListIdLabelRow = rootView.findViewById(id);
      if (iAlarmListIdLabelRow == null) {
        break missingId;
      }

      id = R.id.i_alarm_list_shipment_label_row;
      ULabelValueRow iAlarmListShipmentLabelRow = rootView.findViewById(id);
      if (iAlarmListShipmentLabelRow == null) {
        break missingId;
      }

      // Looked up last, so if it alone is missing the error names u_label_value_row_label after
      // all seven earlier checks have passed.
      id = R.id.u_label_value_row_label;
      TextView uLabelValueRowLabel = rootView.findViewById(id);
      if (uLabelValueRowLabel == null) {
        break missingId;
      }

      // rootView_ is passed twice, once as the root and once as the principal container. That is
      // why the constructor takes ten view arguments while bind does only eight lookups.
      return new AlarmItemBinding(rootView_, aAlarmTreatmentAlarmTypeLabelTextView,
          aAlarmsListAlarmCriticalityContainer, aAlarmsListAlarmCriticalityTextView,
          iAlarmListAlarmColorContainer, rootView_, iAlarmListAlarmTypeValueTextView,
          iAlarmListIdLabelRow, iAlarmListShipmentLabelRow, uLabelValueRowLabel);
    }
    // For example, with i_alarm_list_shipment_label_row absent, the message ends in
    // "id/i_alarm_list_shipment_label_row".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
