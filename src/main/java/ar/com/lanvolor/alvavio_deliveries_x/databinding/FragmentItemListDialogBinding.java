/*
 * Binds the fragment_item_list_dialog layout, a LinearLayout root with a RecyclerView and a
 * TextView. The inflate overloads inflate it unattached, optionally add it to the parent, and
 * defer to bind. bind returns a binding only if both ids resolve, and otherwise throws a
 * NullPointerException naming the first one absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding for the {@link R.layout#fragment_item_list_dialog} layout file.
 */
public final class FragmentItemListDialogBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so only this layout's root or another LinearLayout
   * with both ids can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListItems;

  @NonNull
  public final TextView tvItems;

  private FragmentItemListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListItems, @NonNull TextView tvItems) {
    this.rootView = rootView;
    this.rvListItems = rvListItems;
    this.tvItems = tvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_list_items is checked before tv_items, so a layout missing both reports rv_list_items.
      id = R.id.rv_list_items;
      RecyclerView rvListItems = rootView.findViewById(id);
      if (rvListItems == null) {
        break missingId;
      }

      id = R.id.tv_items;
      TextView tvItems = rootView.findViewById(id);
      if (tvItems == null) {
        break missingId;
      }

      return new FragmentItemListDialogBinding((LinearLayout) rootView, rvListItems, tvItems);
    }
    // The message joins a fixed prefix with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
