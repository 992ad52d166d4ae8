/*
 * Binds fragment_bottom_sheet_options_list_dialog_item, a layout made of a single TextView.
 * inflate forwards the inflated view to bind, which casts it and stores it as both the root and
 * the text field.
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

public final class FragmentBottomSheetOptionsListDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final TextView text;

  private FragmentBottomSheetOptionsListDialogItemBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetOptionsListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the item view gets no parent layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetOptionsListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_options_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetOptionsListDialogItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, because casting null succeeds, and yield
    // a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView text = (TextView) rootView;

    return new FragmentBottomSheetOptionsListDialogItemBinding((TextView) rootView, text);
  }
}
