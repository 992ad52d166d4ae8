/*
 * Holds typed references to the two TextViews of the common_ui_view_pair_text layout and to its
 * root ConstraintLayout. The inflate overloads load the layout and pass its root to bind. bind
 * looks up the first text and then the second, and builds the binding only if both are found.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class CommonUiViewPairTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonUiPairFirstText;

  @NonNull
  public final TextView commonUiPairSecondText;

  private CommonUiViewPairTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonUiPairFirstText, @NonNull TextView commonUiPairSecondText) {
    this.rootView = rootView;
    this.commonUiPairFirstText = commonUiPairFirstText;
    this.commonUiPairSecondText = commonUiPairSecondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUiViewPairTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUiViewPairTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView on request, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.common_ui_view_pair_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUiViewPairTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaks out with id still set to the lookup that returned null. common_ui_pairFirstText is
    // checked first, so it is the one named when both are missing.
    missingId: {
      id = R.id.common_ui_pairFirstText;
      TextView commonUiPairFirstText = rootView.findViewById(id);
      if (commonUiPairFirstText == null) {
        break missingId;
      }

      id = R.id.common_ui_pairSecondText;
      TextView commonUiPairSecondText = rootView.findViewById(id);
      if (commonUiPairSecondText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, after both lookups have succeeded, so a root of
      // another type fails with ClassCastException.
      return new CommonUiViewPairTextBinding((ConstraintLayout) rootView, commonUiPairFirstText,
          commonUiPairSecondText);
    }
    // Only reached through a break; the failed id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
