/*
 * Wraps the view tree of the fragment_dashboard layout and exposes its accordion view and two
 * buttons as typed fields. Both inflate overloads inflate the layout unattached, add it to the
 * parent when asked, and pass the root to bind. bind finds each child by id in a fixed order
 * before it calls the private constructor. A missing child ends the lookup with a
 * NullPointerException that names it, so a returned binding never holds a null child.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.alvavio.mobile.android.commonui.view.accordion.AccordionView;

/**
 * A view binding for the {@link R.layout#fragment_dashboard} layout file.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccordionView accordionView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonContinue;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccordionView accordionView, @NonNull Button buttonCancel,
      @NonNull Button buttonContinue) {
    this.rootView = rootView;
    this.accordionView = accordionView;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than the parent, which is what
    // bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still naming the missing view.
    missingId: {
      id = R.id.accordionView;
      AccordionView accordionView = rootView.findViewById(id);
      if (accordionView == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((ConstraintLayout) rootView, accordionView, buttonCancel,
          buttonContinue);
    }
    // For a layout that lacks only the cancel button, getResourceName yields text ending in
    // id/buttonCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
