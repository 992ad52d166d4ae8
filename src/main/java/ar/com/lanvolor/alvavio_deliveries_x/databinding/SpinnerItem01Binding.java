/*
 * Binds the spinner_item_01 layout, whose root is a single TextView that is exposed both as the
 * root and as text1. inflate builds the view and passes it to bind. bind looks nothing up by ID;
 * it checks for null and casts.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class SpinnerItem01Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Not found by ID: bind assigns the root itself, so this field and getRoot() are always the same
   * object.
   */
  @NonNull
  public final TextView text1;

  private SpinnerItem01Binding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItem01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItem01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItem01Binding bind(@NonNull View rootView) {
    // There is no ID lookup whose failure could name a missing view, so a null root is rejected
    // directly with its parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Raises ClassCastException if the layout's root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new SpinnerItem01Binding((TextView) rootView, text1);
  }
}
