/*
 * Binds fragment_bottom_sheet_options_list_dialog, whose top view is itself a RecyclerView. bind
 * does no id lookup: it casts the given root and stores it both as the root and as the list field,
 * so both fields refer to one object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentBottomSheetOptionsListDialogBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same instance as rootView, set from the single cast in bind.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentBottomSheetOptionsListDialogBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetOptionsListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetOptionsListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the root is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_options_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetOptionsListDialogBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null; instead it fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentBottomSheetOptionsListDialogBinding((RecyclerView) rootView, list);
  }
}
