/*
 * Wraps the survey selection row layout, whose root is a CardView, and keeps typed references to
 * its container and its label-value row. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and then hand the root to bind. bind looks
 * up each required child by id and throws a NullPointerException naming the resource of the first
 * id not found, so a layout edit that removes or renames one of these views fails at bind time.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class SurveySelectionListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout identificacionListRowContainer;

  @NonNull
  public final ULabelValueRow surveySelectionIdLabelRow;

  private SurveySelectionListRowBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout identificacionListRowContainer,
      @NonNull ULabelValueRow surveySelectionIdLabelRow) {
    this.rootView = rootView;
    this.identificacionListRowContainer = identificacionListRowContainer;
    this.surveySelectionIdLabelRow = surveySelectionIdLabelRow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveySelectionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveySelectionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's own root rather than the parent, and the
    // parent is still used for layout params when given.
    View root = inflater.inflate(R.layout.survey_selection_list_row, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveySelectionListRowBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the error
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // skipping the constructor below.
    missingId: {
      id = R.id.identificacion_list_row_container;
      RelativeLayout identificacionListRowContainer = (RelativeLayout) rootView.findViewById(id);
      if (identificacionListRowContainer == null) {
        break missingId;
      }

      id = R.id.survey_selection_id_label_row;
      ULabelValueRow surveySelectionIdLabelRow = (ULabelValueRow) rootView.findViewById(id);
      if (surveySelectionIdLabelRow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here.
      return new SurveySelectionListRowBinding((CardView) rootView, identificacionListRowContainer,
          surveySelectionIdLabelRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
