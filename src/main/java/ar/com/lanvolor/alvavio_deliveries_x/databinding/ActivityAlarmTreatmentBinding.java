/*
 * Wraps the view tree of R.layout.activity_alarm_treatment in one object whose public final fields
 * hold each required child view, so callers can reach them without their own lookups. Both inflate
 * overloads create the tree and hand its root to bind. bind looks up every listed ID under that
 * root in a fixed order, and only after all of them are found does it call the private
 * constructor. The first missing ID stops binding with a NullPointerException that names it, so a
 * partly filled binding is never returned. The object keeps no other state; it only holds
 * references into the tree it was built from.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Meets the ViewBinding contract through getRoot and the private rootView field. All other views
 * are public final fields, set once in the constructor and never reassigned, so a binding always
 * points at the tree it was created for.
 */
public final class ActivityAlarmTreatmentBinding implements ViewBinding {
  /**
   * The root is typed ConstraintLayout because bind casts the view it receives to that type. It is
   * read through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aAlarmTreatmentActionCommentContainer;

  @NonNull
  public final LinearLayout aAlarmTreatmentActionsButtonContainer;

  @NonNull
  public final LinearLayout aAlarmTreatmentActionsDetailSectionContainer;

  /**
   * Only the RecyclerView reference is captured here; no adapter or layout manager is set during
   * binding, so the caller has to supply them.
   */
  @NonNull
  public final RecyclerView aAlarmTreatmentActionsRecyclerView;

  @NonNull
  public final LinearLayout aAlarmTreatmentActionsSectionContainer;

  @NonNull
  public final RelativeLayout aAlarmTreatmentAlarmCriticalityContainer;

  @NonNull
  public final TextView aAlarmTreatmentAlarmCriticalityTextView;

  @NonNull
  public final TextView aAlarmTreatmentAlarmCriticityLabelTextView;

  /**
   * Typed RelativeLayout, which is the type bind looks it up as, so code that uses this field must
   * treat it as a layout whatever its name suggests.
   */
  @NonNull
  public final RelativeLayout aAlarmTreatmentAlarmCriticityValueTextView;

  @NonNull
  public final LinearLayout aAlarmTreatmentAlarmDetailContainer;

  @NonNull
  public final Button aAlarmTreatmentAlarmDetailVisibilityButton;

  @NonNull
  public final TextView aAlarmTreatmentAlarmLabelTextView;

  @NonNull
  public final TextView aAlarmTreatmentAlarmTypeLabelTextView;

  @NonNull
  public final TextView aAlarmTreatmentAlarmTypeValueTextView;

  @NonNull
  public final TextView aAlarmTreatmentAlarmValueTextView;

  @NonNull
  public final Button aAlarmTreatmentAlarmsListButton;

  /**
   * The spinner is bound as found; nothing here sets its adapter or selection.
   */
  @NonNull
  public final Spinner aAlarmTreatmentAnomalySpinner;

  @NonNull
  public final LinearLayout aAlarmTreatmentButtonContainer;

  @NonNull
  public final Button aAlarmTreatmentCancelButton;

  /**
   * ULabelValueRow comes from ar.com.alvavio.custom_ui.widgets. The fields typed with it are bound
   * the same way as platform widgets and are just as required.
   */
  @NonNull
  public final ULabelValueRow aAlarmTreatmentCarrierNameTextView;

  @NonNull
  public final ScrollView aAlarmTreatmentDescriptionDetailContainer;

  @NonNull
  public final EditText aAlarmTreatmentDescriptionEditText;

  @NonNull
  public final ULabelValueRow aAlarmTreatmentDomainTextView;

  /**
   * Declared as plain View, so any widget class carrying this ID satisfies the lookup, and only
   * its presence is checked.
   */
  @NonNull
  public final View aAlarmTreatmentEndDivider;

  @NonNull
  public final ULabelValueRow aAlarmTreatmentEventTextView;

  @NonNull
  public final Button aAlarmTreatmentFinishTreatmentButton;

  @NonNull
  public final LinearLayout aAlarmTreatmentFinishedStateContainer;

  @NonNull
  public final ImageView aAlarmTreatmentFinishedStateIcon;

  @NonNull
  public final TextView aAlarmTreatmentFinishedStateTextView;

  /**
   * Each of the init, in-progress and finished groups has its own container, icon and text view.
   * Each of the three is looked up by its own ID, so the layout must give every one of them an ID,
   * not just the container.
   */
  @NonNull
  public final LinearLayout aAlarmTreatmentInProgressStateContainer;

  @NonNull
  public final ImageView aAlarmTreatmentInProgressStateIcon;

  @NonNull
  public final TextView aAlarmTreatmentInProgressStateTextView;

  @NonNull
  public final LinearLayout aAlarmTreatmentInitStateContianer;

  @NonNull
  public final ImageView aAlarmTreatmentInitStateIcon;

  @NonNull
  public final TextView aAlarmTreatmentInitStateTextView;

  @NonNull
  public final ULabelValueRow aAlarmTreatmentLoadInitDateTextView;

  @NonNull
  public final RelativeLayout aAlarmTreatmentLoaderContainer;

  @NonNull
  public final ConstraintLayout aAlarmTreatmentMainContainer;

  @NonNull
  public final ULabelValueRow aAlarmTreatmentOutputDepositTextView;

  @NonNull
  public final ULabelValueRow aAlarmTreatmentProcedureTextView;

  @NonNull
  public final Button aAlarmTreatmentReverseTreatmentButton;

  @NonNull
  public final TextView aAlarmTreatmentShipmentLabelTextView;

  @NonNull
  public final ULabelValueRow aAlarmTreatmentShipmentReferenceTextView;

  @NonNull
  public final TextView aAlarmTreatmentShipmentValueTextView;

  @NonNull
  public final View aAlarmTreatmentStartDivider;

  @NonNull
  public final LinearLayout aAlarmTreatmentTreatmentActionsButtonContainer;

  /**
   * The field name follows the resource ID R.id.constraintLayout2 as written, because bind finds
   * it by that ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Typed Button, so a view of another class under R.id.item_viaje_info makes bind throw
   * ClassCastException instead of the missing-ID exception.
   */
  @NonNull
  public final Button itemViajeInfo;

  /**
   * Private, so an instance can only come from bind or the inflate overloads, which guarantees
   * every argument has already been null-checked. The parameter order must match the argument
   * order of the call in bind, because many parameters share a type and a swap would still compile
   * while wiring the wrong view to a field.
   */
  private ActivityAlarmTreatmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aAlarmTreatmentActionCommentContainer,
      @NonNull LinearLayout aAlarmTreatmentActionsButtonContainer,
      @NonNull LinearLayout aAlarmTreatmentActionsDetailSectionContainer,
      @NonNull RecyclerView aAlarmTreatmentActionsRecyclerView,
      @NonNull LinearLayout aAlarmTreatmentActionsSectionContainer,
      @NonNull RelativeLayout aAlarmTreatmentAlarmCriticalityContainer,
      @NonNull TextView aAlarmTreatmentAlarmCriticalityTextView,
      @NonNull TextView aAlarmTreatmentAlarmCriticityLabelTextView,
      @NonNull RelativeLayout aAlarmTreatmentAlarmCriticityValueTextView,
      @NonNull LinearLayout aAlarmTreatmentAlarmDetailContainer,
      @NonNull Button aAlarmTreatmentAlarmDetailVisibilityButton,
      @NonNull TextView aAlarmTreatmentAlarmLabelTextView,
      @NonNull TextView aAlarmTreatmentAlarmTypeLabelTextView,
      @NonNull TextView aAlarmTreatmentAlarmTypeValueTextView,
      @NonNull TextView aAlarmTreatmentAlarmValueTextView,
      @NonNull Button aAlarmTreatmentAlarmsListButton, @NonNull Spinner aAlarmTreatmentAnomalySpinner,
      @NonNull LinearLayout aAlarmTreatmentButtonContainer, @NonNull Button aAlarmTreatmentCancelButton,
      @NonNull ULabelValueRow aAlarmTreatmentCarrierNameTextView,
      @NonNull ScrollView aAlarmTreatmentDescriptionDetailContainer,
      @NonNull EditText aAlarmTreatmentDescriptionEditText,
      @NonNull ULabelValueRow aAlarmTreatmentDomainTextView, @NonNull View aAlarmTreatmentEndDivider,
      @NonNull ULabelValueRow aAlarmTreatmentEventTextView,
      @NonNull Button aAlarmTreatmentFinishTreatmentButton,
      @NonNull LinearLayout aAlarmTreatmentFinishedStateContainer,
      @NonNull ImageView aAlarmTreatmentFinishedStateIcon,
      @NonNull TextView aAlarmTreatmentFinishedStateTextView,
      @NonNull LinearLayout aAlarmTreatmentInProgressStateContainer,
      @NonNull ImageView aAlarmTreatmentInProgressStateIcon,
      @NonNull TextView aAlarmTreatmentInProgressStateTextView,
      @NonNull LinearLayout aAlarmTreatmentInitStateContianer,
      @NonNull ImageView aAlarmTreatmentInitStateIcon,
      @NonNull TextView aAlarmTreatmentInitStateTextView,
      @NonNull ULabelValueRow aAlarmTreatmentLoadInitDateTextView,
      @NonNull RelativeLayout aAlarmTreatmentLoaderContainer,
      @NonNull ConstraintLayout aAlarmTreatmentMainContainer,
      @NonNull ULabelValueRow aAlarmTreatmentOutputDepositTextView,
      @NonNull ULabelValueRow aAlarmTreatmentProcedureTextView,
      @NonNull Button aAlarmTreatmentReverseTreatmentButton,
      @NonNull TextView aAlarmTreatmentShipmentLabelTextView,
      @NonNull ULabelValueRow aAlarmTreatmentShipmentReferenceTextView,
      @NonNull TextView aAlarmTreatmentShipmentValueTextView, @NonNull View aAlarmTreatmentStartDivider,
      @NonNull LinearLayout aAlarmTreatmentTreatmentActionsButtonContainer,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Button itemViajeInfo) {
    // Stores the root exactly as received; bind has already cast it, so no further check happens
    // here.
    this.rootView = rootView;
    this.aAlarmTreatmentActionCommentContainer = aAlarmTreatmentActionCommentContainer;
    this.aAlarmTreatmentActionsButtonContainer = aAlarmTreatmentActionsButtonContainer;
    this.aAlarmTreatmentActionsDetailSectionContainer = aAlarmTreatmentActionsDetailSectionContainer;
    this.aAlarmTreatmentActionsRecyclerView = aAlarmTreatmentActionsRecyclerView;
    this.aAlarmTreatmentActionsSectionContainer = aAlarmTreatmentActionsSectionContainer;
    this.aAlarmTreatmentAlarmCriticalityContainer = aAlarmTreatmentAlarmCriticalityContainer;
    this.aAlarmTreatmentAlarmCriticalityTextView = aAlarmTreatmentAlarmCriticalityTextView;
    this.aAlarmTreatmentAlarmCriticityLabelTextView = aAlarmTreatmentAlarmCriticityLabelTextView;
    this.aAlarmTreatmentAlarmCriticityValueTextView = aAlarmTreatmentAlarmCriticityValueTextView;
    this.aAlarmTreatmentAlarmDetailContainer = aAlarmTreatmentAlarmDetailContainer;
    this.aAlarmTreatmentAlarmDetailVisibilityButton = aAlarmTreatmentAlarmDetailVisibilityButton;
    this.aAlarmTreatmentAlarmLabelTextView = aAlarmTreatmentAlarmLabelTextView;
    this.aAlarmTreatmentAlarmTypeLabelTextView = aAlarmTreatmentAlarmTypeLabelTextView;
    this.aAlarmTreatmentAlarmTypeValueTextView = aAlarmTreatmentAlarmTypeValueTextView;
    this.aAlarmTreatmentAlarmValueTextView = aAlarmTreatmentAlarmValueTextView;
    this.aAlarmTreatmentAlarmsListButton = aAlarmTreatmentAlarmsListButton;
    this.aAlarmTreatmentAnomalySpinner = aAlarmTreatmentAnomalySpinner;
    this.aAlarmTreatmentButtonContainer = aAlarmTreatmentButtonContainer;
    this.aAlarmTreatmentCancelButton = aAlarmTreatmentCancelButton;
    this.aAlarmTreatmentCarrierNameTextView = aAlarmTreatmentCarrierNameTextView;
    this.aAlarmTreatmentDescriptionDetailContainer = aAlarmTreatmentDescriptionDetailContainer;
    this.aAlarmTreatmentDescriptionEditText = aAlarmTreatmentDescriptionEditText;
    this.aAlarmTreatmentDomainTextView = aAlarmTreatmentDomainTextView;
    this.aAlarmTreatmentEndDivider = aAlarmTreatmentEndDivider;
    this.aAlarmTreatmentEventTextView = aAlarmTreatmentEventTextView;
    this.aAlarmTreatmentFinishTreatmentButton = aAlarmTreatmentFinishTreatmentButton;
    this.aAlarmTreatmentFinishedStateContainer = aAlarmTreatmentFinishedStateContainer;
    this.aAlarmTreatmentFinishedStateIcon = aAlarmTreatmentFinishedStateIcon;
    this.aAlarmTreatmentFinishedStateTextView = aAlarmTreatmentFinishedStateTextView;
    this.aAlarmTreatmentInProgressStateContainer = aAlarmTreatmentInProgressStateContainer;
    this.aAlarmTreatmentInProgressStateIcon = aAlarmTreatmentInProgressStateIcon;
    this.aAlarmTreatmentInProgressStateTextView = aAlarmTreatmentInProgressStateTextView;
    this.aAlarmTreatmentInitStateContianer = aAlarmTreatmentInitStateContianer;
    this.aAlarmTreatmentInitStateIcon = aAlarmTreatmentInitStateIcon;
    this.aAlarmTreatmentInitStateTextView = aAlarmTreatmentInitStateTextView;
    this.aAlarmTreatmentLoadInitDateTextView = aAlarmTreatmentLoadInitDateTextView;
    this.aAlarmTreatmentLoaderContainer = aAlarmTreatmentLoaderContainer;
    this.aAlarmTreatmentMainContainer = aAlarmTreatmentMainContainer;
    this.aAlarmTreatmentOutputDepositTextView = aAlarmTreatmentOutputDepositTextView;
    this.aAlarmTreatmentProcedureTextView = aAlarmTreatmentProcedureTextView;
    this.aAlarmTreatmentReverseTreatmentButton = aAlarmTreatmentReverseTreatmentButton;
    this.aAlarmTreatmentShipmentLabelTextView = aAlarmTreatmentShipmentLabelTextView;
    this.aAlarmTreatmentShipmentReferenceTextView = aAlarmTreatmentShipmentReferenceTextView;
    this.aAlarmTreatmentShipmentValueTextView = aAlarmTreatmentShipmentValueTextView;
    this.aAlarmTreatmentStartDivider = aAlarmTreatmentStartDivider;
    this.aAlarmTreatmentTreatmentActionsButtonContainer = aAlarmTreatmentTreatmentActionsButtonContainer;
    this.constraintLayout2 = constraintLayout2;
    this.itemViajeInfo = itemViajeInfo;
  }

  /**
   * Returns the same root instance on every call: the view given to bind, which on the inflate
   * path is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root gets no layout params from any container and
   * stays unattached until the caller places it somewhere.
   */
  @NonNull
  public static ActivityAlarmTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static ActivityAlarmTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach.
    // LayoutInflater then uses parent, if given, only to build layout params for the new root, and
    // it returns that root rather than the parent. bind needs the root, because it casts it to
    // ConstraintLayout and searches under it.
    View root = inflater.inflate(R.layout.activity_alarm_treatment, parent, false);
    // With attachToParent false the parent is never touched, so a null parent is accepted in that
    // case, which is what the one-argument overload relies on.
    if (attachToParent) {
      // addView runs before bind, so if a required ID is missing, bind still throws but the new
      // root is left attached to parent.
      parent.addView(root);
    }
    // Any exception from bind passes out of inflate unchanged.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in field order and returns a complete binding or
   * throws. The root must be a ConstraintLayout, but that is checked only by the cast at the end,
   * so a root of the wrong type surfaces as ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityAlarmTreatmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error path after
    // the block, and the return inside it is the only way to leave without throwing.
    missingId: {
      // The ID is assigned before each findViewById, not after, so that a break reports the right
      // one. For example, if the comment container is absent, id still equals
      // R.id.a_alarm_treatment_action_comment_container when the block is left, and that name
      // appears in the exception.
      id = R.id.a_alarm_treatment_action_comment_container;
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // local's declared type, so a view of a different class under this ID throws
      // ClassCastException here instead of reaching the null check.
      LinearLayout aAlarmTreatmentActionCommentContainer = rootView.findViewById(id);
      // Only absence is tested. The first missing ID in this sequence ends the search, so a second
      // missing ID further down goes unreported until the first one is restored.
      if (aAlarmTreatmentActionCommentContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_actions_button_container;
      LinearLayout aAlarmTreatmentActionsButtonContainer = rootView.findViewById(id);
      if (aAlarmTreatmentActionsButtonContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_actions_detail_section_container;
      LinearLayout aAlarmTreatmentActionsDetailSectionContainer = rootView.findViewById(id);
      if (aAlarmTreatmentActionsDetailSectionContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_actions_recycler_view;
      RecyclerView aAlarmTreatmentActionsRecyclerView = rootView.findViewById(id);
      if (aAlarmTreatmentActionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_actions_section_container;
      LinearLayout aAlarmTreatmentActionsSectionContainer = rootView.findViewById(id);
      if (aAlarmTreatmentActionsSectionContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_criticality_container;
      RelativeLayout aAlarmTreatmentAlarmCriticalityContainer = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmCriticalityContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_criticality_text_view;
      TextView aAlarmTreatmentAlarmCriticalityTextView = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmCriticalityTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_criticity_label_text_view;
      TextView aAlarmTreatmentAlarmCriticityLabelTextView = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmCriticityLabelTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_criticity_value_text_view;
      RelativeLayout aAlarmTreatmentAlarmCriticityValueTextView = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmCriticityValueTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_detail_container;
      LinearLayout aAlarmTreatmentAlarmDetailContainer = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmDetailContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_detail_visibility_button;
      Button aAlarmTreatmentAlarmDetailVisibilityButton = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmDetailVisibilityButton == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_label_text_view;
      TextView aAlarmTreatmentAlarmLabelTextView = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmLabelTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_type_label_text_view;
      TextView aAlarmTreatmentAlarmTypeLabelTextView = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmTypeLabelTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_type_value_text_view;
      TextView aAlarmTreatmentAlarmTypeValueTextView = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmTypeValueTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarm_value_text_view;
      TextView aAlarmTreatmentAlarmValueTextView = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmValueTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_alarms_list_button;
      Button aAlarmTreatmentAlarmsListButton = rootView.findViewById(id);
      if (aAlarmTreatmentAlarmsListButton == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_anomaly_spinner;
      Spinner aAlarmTreatmentAnomalySpinner = rootView.findViewById(id);
      if (aAlarmTreatmentAnomalySpinner == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_button_container;
      LinearLayout aAlarmTreatmentButtonContainer = rootView.findViewById(id);
      if (aAlarmTreatmentButtonContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_cancel_button;
      Button aAlarmTreatmentCancelButton = rootView.findViewById(id);
      if (aAlarmTreatmentCancelButton == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_carrier_name_text_view;
      ULabelValueRow aAlarmTreatmentCarrierNameTextView = rootView.findViewById(id);
      if (aAlarmTreatmentCarrierNameTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_description_detail_container;
      ScrollView aAlarmTreatmentDescriptionDetailContainer = rootView.findViewById(id);
      if (aAlarmTreatmentDescriptionDetailContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_description_edit_text;
      EditText aAlarmTreatmentDescriptionEditText = rootView.findViewById(id);
      if (aAlarmTreatmentDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_domain_text_view;
      ULabelValueRow aAlarmTreatmentDomainTextView = rootView.findViewById(id);
      if (aAlarmTreatmentDomainTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_end_divider;
      // Declared as View, so the implicit cast cannot fail and only a missing ID can stop binding
      // at this step; the start divider below works the same way.
      View aAlarmTreatmentEndDivider = rootView.findViewById(id);
      if (aAlarmTreatmentEndDivider == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_event_text_view;
      ULabelValueRow aAlarmTreatmentEventTextView = rootView.findViewById(id);
      if (aAlarmTreatmentEventTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_finish_treatment_button;
      Button aAlarmTreatmentFinishTreatmentButton = rootView.findViewById(id);
      if (aAlarmTreatmentFinishTreatmentButton == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_finished_state_container;
      LinearLayout aAlarmTreatmentFinishedStateContainer = rootView.findViewById(id);
      if (aAlarmTreatmentFinishedStateContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_finished_state_icon;
      ImageView aAlarmTreatmentFinishedStateIcon = rootView.findViewById(id);
      if (aAlarmTreatmentFinishedStateIcon == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_finished_state_text_view;
      TextView aAlarmTreatmentFinishedStateTextView = rootView.findViewById(id);
      if (aAlarmTreatmentFinishedStateTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_in_progress_state_container;
      LinearLayout aAlarmTreatmentInProgressStateContainer = rootView.findViewById(id);
      if (aAlarmTreatmentInProgressStateContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_in_progress_state_icon;
      ImageView aAlarmTreatmentInProgressStateIcon = rootView.findViewById(id);
      if (aAlarmTreatmentInProgressStateIcon == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_in_progress_state_text_view;
      TextView aAlarmTreatmentInProgressStateTextView = rootView.findViewById(id);
      if (aAlarmTreatmentInProgressStateTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_init_state_contianer;
      LinearLayout aAlarmTreatmentInitStateContianer = rootView.findViewById(id);
      if (aAlarmTreatmentInitStateContianer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_init_state_icon;
      ImageView aAlarmTreatmentInitStateIcon = rootView.findViewById(id);
      if (aAlarmTreatmentInitStateIcon == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_init_state_text_view;
      TextView aAlarmTreatmentInitStateTextView = rootView.findViewById(id);
      if (aAlarmTreatmentInitStateTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_load_init_date_text_view;
      ULabelValueRow aAlarmTreatmentLoadInitDateTextView = rootView.findViewById(id);
      if (aAlarmTreatmentLoadInitDateTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_loader_container;
      RelativeLayout aAlarmTreatmentLoaderContainer = rootView.findViewById(id);
      if (aAlarmTreatmentLoaderContainer == null) {
        break missingId;
      }

      // This ConstraintLayout is found by its own ID under the root and is separate from the cast
      // root unless the root itself carries this ID, in which case findViewById returns the root
      // here.
      id = R.id.a_alarm_treatment_main_container;
      ConstraintLayout aAlarmTreatmentMainContainer = rootView.findViewById(id);
      if (aAlarmTreatmentMainContainer == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_output_deposit_text_view;
      ULabelValueRow aAlarmTreatmentOutputDepositTextView = rootView.findViewById(id);
      if (aAlarmTreatmentOutputDepositTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_procedure_text_view;
      ULabelValueRow aAlarmTreatmentProcedureTextView = rootView.findViewById(id);
      if (aAlarmTreatmentProcedureTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_reverse_treatment_button;
      Button aAlarmTreatmentReverseTreatmentButton = rootView.findViewById(id);
      if (aAlarmTreatmentReverseTreatmentButton == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_shipment_label_text_view;
      TextView aAlarmTreatmentShipmentLabelTextView = rootView.findViewById(id);
      if (aAlarmTreatmentShipmentLabelTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_shipment_reference_text_view;
      ULabelValueRow aAlarmTreatmentShipmentReferenceTextView = rootView.findViewById(id);
      if (aAlarmTreatmentShipmentReferenceTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_shipment_value_text_view;
      TextView aAlarmTreatmentShipmentValueTextView = rootView.findViewById(id);
      if (aAlarmTreatmentShipmentValueTextView == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_start_divider;
      View aAlarmTreatmentStartDivider = rootView.findViewById(id);
      if (aAlarmTreatmentStartDivider == null) {
        break missingId;
      }

      id = R.id.a_alarm_treatment_treatment_actions_button_container;
      LinearLayout aAlarmTreatmentTreatmentActionsButtonContainer = rootView.findViewById(id);
      if (aAlarmTreatmentTreatmentActionsButtonContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // Last of the 48 lookups. Once it passes, every local declared in this block is non-null,
      // which is what lets the constructor arguments carry @NonNull.
      id = R.id.item_viaje_info;
      Button itemViajeInfo = rootView.findViewById(id);
      if (itemViajeInfo == null) {
        break missingId;
      }

      // Reached only when all 48 lookups succeeded. The cast of rootView to ConstraintLayout
      // happens here, so a root of another type fails with ClassCastException rather than with the
      // missing-ID message, even though every child was found.
      return new ActivityAlarmTreatmentBinding((ConstraintLayout) rootView,
          aAlarmTreatmentActionCommentContainer, aAlarmTreatmentActionsButtonContainer,
          aAlarmTreatmentActionsDetailSectionContainer, aAlarmTreatmentActionsRecyclerView,
          aAlarmTreatmentActionsSectionContainer, aAlarmTreatmentAlarmCriticalityContainer,
          aAlarmTreatmentAlarmCriticalityTextView, aAlarmTreatmentAlarmCriticityLabelTextView,
          aAlarmTreatmentAlarmCriticityValueTextView, aAlarmTreatmentAlarmDetailContainer,
          aAlarmTreatmentAlarmDetailVisibilityButton, aAlarmTreatmentAlarmLabelTextView,
          aAlarmTreatmentAlarmTypeLabelTextView, aAlarmTreatmentAlarmTypeValueTextView,
          aAlarmTreatmentAlarmValueTextView, aAlarmTreatmentAlarmsListButton,
          aAlarmTreatmentAnomalySpinner, aAlarmTreatmentButtonContainer,
          aAlarmTreatmentCancelButton, aAlarmTreatmentCarrierNameTextView,
          aAlarmTreatmentDescriptionDetailContainer, aAlarmTreatmentDescriptionEditText,
          aAlarmTreatmentDomainTextView, aAlarmTreatmentEndDivider, aAlarmTreatmentEventTextView,
          aAlarmTreatmentFinishTreatmentButton, aAlarmTreatmentFinishedStateContainer,
          aAlarmTreatmentFinishedStateIcon, aAlarmTreatmentFinishedStateTextView,
          aAlarmTreatmentInProgressStateContainer, aAlarmTreatmentInProgressStateIcon,
          aAlarmTreatmentInProgressStateTextView, aAlarmTreatmentInitStateContianer,
          aAlarmTreatmentInitStateIcon, aAlarmTreatmentInitStateTextView,
          aAlarmTreatmentLoadInitDateTextView, aAlarmTreatmentLoaderContainer,
          aAlarmTreatmentMainContainer, aAlarmTreatmentOutputDepositTextView,
          aAlarmTreatmentProcedureTextView, aAlarmTreatmentReverseTreatmentButton,
          aAlarmTreatmentShipmentLabelTextView, aAlarmTreatmentShipmentReferenceTextView,
          aAlarmTreatmentShipmentValueTextView, aAlarmTreatmentStartDivider,
          aAlarmTreatmentTreatmentActionsButtonContainer, constraintLayout2, itemViajeInfo);
    }
    // getResourceName yields the fully qualified name in package:type/entry form. For example, a
    // missing item_viaje_info is reported as
    // ar.com.lanvolor.alvavio_deliveries_x:id/item_viaje_info.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the ID of the failed lookup. Throwing rather than
    // returning null means callers never get a binding with an unset field, and because the
    // constructor is private, no other path can build one either.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
