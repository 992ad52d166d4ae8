/*
 * Wraps the fragment_date_time layout and gives typed access to a continue button, two DatePicker
 * widgets and two text views. The inflate overloads inflate the layout without attaching it, add
 * it to the parent only when attachToParent is true, and pass the root to bind. bind checks the
 * five children by id in declaration order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent one.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.alvavio.mobile.android.commonui.view.datepicker.DatePicker;

/**
 * A view binding for the {@link R.layout#fragment_date_time} layout file.
 */
public final class FragmentDateTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final DatePicker datePickerTransitionDate;

  @NonNull
  public final DatePicker datePickerTransitionTime;

  @NonNull
  public final TextView textviewTransitionDate;

  @NonNull
  public final TextView textviewTransitionTime;

  private FragmentDateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull DatePicker datePickerTransitionDate,
      @NonNull DatePicker datePickerTransitionTime, @NonNull TextView textviewTransitionDate,
      @NonNull TextView textviewTransitionTime) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.datePickerTransitionDate = datePickerTransitionDate;
    this.datePickerTransitionTime = datePickerTransitionTime;
    this.textviewTransitionDate = textviewTransitionDate;
    this.textviewTransitionTime = textviewTransitionTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds every lookup; breaking out skips the constructor call and leaves id
    // at the view that was not found.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.datePickerTransitionDate;
      DatePicker datePickerTransitionDate = rootView.findViewById(id);
      if (datePickerTransitionDate == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both the time picker and a text view are absent, id
      // stops at R.id.datePickerTransitionTime and only that one is reported.
      id = R.id.datePickerTransitionTime;
      DatePicker datePickerTransitionTime = rootView.findViewById(id);
      if (datePickerTransitionTime == null) {
        break missingId;
      }

      id = R.id.textviewTransitionDate;
      TextView textviewTransitionDate = rootView.findViewById(id);
      if (textviewTransitionDate == null) {
        break missingId;
      }

      id = R.id.textviewTransitionTime;
      TextView textviewTransitionTime = rootView.findViewById(id);
      if (textviewTransitionTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentDateTimeBinding((ConstraintLayout) rootView, buttonContinue,
          datePickerTransitionDate, datePickerTransitionTime, textviewTransitionDate,
          textviewTransitionTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
