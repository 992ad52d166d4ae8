/*
 * Maps the views of the R.layout.activity_alarm_list tree to eleven typed public fields, plus a
 * private root that must be a ConstraintLayout. The inflate overloads create the tree and delegate
 * to bind. bind looks up each child by id in declaration order and returns a holder only if none
 * is null. Two of the fields are typed as plain View, so for those two, bind accepts a view of any
 * class. Because the holder is immutable, a new binding is needed for every new tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityAlarmListBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final RelativeLayout aAlarmListLoaderContainer;
  /**
   * This field is looked up by id, unlike rootView, which is the object handed to bind and the one
   * getRoot returns.
   */
  public final ConstraintLayout aAlarmListMainContainer;
  public final TextView aAlarmListPlaceHolderTextView;
  public final RelativeLayout aAlarmListPlaceholderContainer;
  public final ImageView aAlarmListPlaceholderImageview;
  /**
   * Declared as plain View, together with the field below, so callers get only View methods unless
   * they cast it themselves.
   */
  public final View aAlarmListWithTreatmentSelector;
  public final View aAlarmListWithoutTreatmentSelector;
  public final RelativeLayout aAlarmsListAlarmWithTreatmentContainer;
  public final RelativeLayout aAlarmsListAlarmWithoutTreatmentContainer;
  /**
   * Only the RecyclerView widget is bound here. Its adapter and layout manager are not set by this
   * class and must be supplied by whoever uses the binding.
   */
  public final RecyclerView aAlarmsListRecyclerView;
  public final ConstraintLayout constraintLayout3;

  private ActivityAlarmListBinding(ConstraintLayout rootView, RelativeLayout aAlarmListLoaderContainer,
      ConstraintLayout aAlarmListMainContainer, TextView aAlarmListPlaceHolderTextView,
      RelativeLayout aAlarmListPlaceholderContainer, ImageView aAlarmListPlaceholderImageview,
      View aAlarmListWithTreatmentSelector, View aAlarmListWithoutTreatmentSelector,
      RelativeLayout aAlarmsListAlarmWithTreatmentContainer,
      RelativeLayout aAlarmsListAlarmWithoutTreatmentContainer, RecyclerView aAlarmsListRecyclerView,
      ConstraintLayout constraintLayout3) {
    this.rootView = rootView;
    this.aAlarmListLoaderContainer = aAlarmListLoaderContainer;
    this.aAlarmListMainContainer = aAlarmListMainContainer;
    this.aAlarmListPlaceHolderTextView = aAlarmListPlaceHolderTextView;
    this.aAlarmListPlaceholderContainer = aAlarmListPlaceholderContainer;
    this.aAlarmListPlaceholderImageview = aAlarmListPlaceholderImageview;
    this.aAlarmListWithTreatmentSelector = aAlarmListWithTreatmentSelector;
    this.aAlarmListWithoutTreatmentSelector = aAlarmListWithoutTreatmentSelector;
    this.aAlarmsListAlarmWithTreatmentContainer = aAlarmsListAlarmWithTreatmentContainer;
    this.aAlarmsListAlarmWithoutTreatmentContainer = aAlarmsListAlarmWithoutTreatmentContainer;
    this.aAlarmsListRecyclerView = aAlarmsListRecyclerView;
    this.constraintLayout3 = constraintLayout3;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
          return rootView;
          }

  /**
   * Equivalent to calling the three-argument overload with no parent and no attachment. The root
   * therefore has no layout parameters from a parent.
   */
  public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
          }

  /**
   * The inflater receives false, and attachment happens only through addView. With attachToParent
   * true, parent must not be null.
   */
  public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
          View root = inflater.inflate(R.layout.activity_alarm_list, parent, false);
          if (attachToParent) {
          parent.addView(root);
          }
          return bind(root);
          }

  public static ActivityAlarmListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.a_alarm_list_loader_container;
      RelativeLayout aAlarmListLoaderContainer = (RelativeLayout) rootView.findViewById(id);
      if (aAlarmListLoaderContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_list_main_container;
      ConstraintLayout aAlarmListMainContainer = (ConstraintLayout) rootView.findViewById(id);
      if (aAlarmListMainContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_list_place_holder_text_view;
      TextView aAlarmListPlaceHolderTextView = (TextView) rootView.findViewById(id);
      if (aAlarmListPlaceHolderTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_list_placeholder_container;
      RelativeLayout aAlarmListPlaceholderContainer = (RelativeLayout) rootView.findViewById(id);
      if (aAlarmListPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_list_placeholder_imageview;
      ImageView aAlarmListPlaceholderImageview = (ImageView) rootView.findViewById(id);
      if (aAlarmListPlaceholderImageview == null) {
        break missingId;
      }

      id = R.id.a_alarm_list_with_treatment_selector;
      // This lookup has no cast, so a view of any class with this id passes; only a null result
      // ends binding.
      View aAlarmListWithTreatmentSelector = rootView.findViewById(id);
      if (aAlarmListWithTreatmentSelector == null) {
        break missingId;
      }

      id = R.id.a_alarm_list_without_treatment_selector;
      View aAlarmListWithoutTreatmentSelector = rootView.findViewById(id);
      if (aAlarmListWithoutTreatmentSelector == null) {
        break missingId;
      }

      id = R.id.a_alarms_list_alarm_with_treatment_container;
      RelativeLayout aAlarmsListAlarmWithTreatmentContainer = (RelativeLayout) rootView.findViewById(id);
      if (aAlarmsListAlarmWithTreatmentContainer == null) {
        break missingId;
      }

      id = R.id.a_alarms_list_alarm_without_treatment_container;
      RelativeLayout aAlarmsListAlarmWithoutTreatmentContainer = (RelativeLayout) rootView.findViewById(id);
      if (aAlarmsListAlarmWithoutTreatmentContainer == null) {
        break missingId;
      }

      // The lookup is cast to RecyclerView, so a different widget class with this id fails with a
      // ClassCastException rather than the missing-view error.
      id = R.id.a_alarms_list_recycler_view;
      RecyclerView aAlarmsListRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (aAlarmsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // All eleven lookups succeeded if this line runs. The root cast to ConstraintLayout is the
      // last requirement before the holder is built.
      return new ActivityAlarmListBinding((ConstraintLayout) rootView, aAlarmListLoaderContainer,
        aAlarmListMainContainer, aAlarmListPlaceHolderTextView, aAlarmListPlaceholderContainer,
        aAlarmListPlaceholderImageview, aAlarmListWithTreatmentSelector,
        aAlarmListWithoutTreatmentSelector, aAlarmsListAlarmWithTreatmentContainer,
        aAlarmsListAlarmWithoutTreatmentContainer, aAlarmsListRecyclerView, constraintLayout3);
    }
    // id names whichever lookup failed first. For example, if the ten earlier views exist but
    // constraintLayout3 is missing, the message ends with the full resource name of
    // constraintLayout3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
