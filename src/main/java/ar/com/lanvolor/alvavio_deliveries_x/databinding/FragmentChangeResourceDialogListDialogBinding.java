/*
 * Binds fragment_change_resource_dialog_list_dialog, a LinearLayout holding a RecyclerView and a
 * TextView. inflate forwards the inflated root to bind, which finds rv_actions_list and then
 * txt_actions_list by id. If either is absent, bind throws a NullPointerException naming that id;
 * otherwise it returns a binding that exposes both views.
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

public final class FragmentChangeResourceDialogListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list is a child found by id inside the LinearLayout root, unlike the single-view list
   * bindings whose root is itself the RecyclerView.
   */
  @NonNull
  public final RecyclerView rvActionsList;

  /**
   * The TextView placed next to the list, found by R.id.txt_actions_list.
   */
  @NonNull
  public final TextView txtActionsList;

  private FragmentChangeResourceDialogListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvActionsList, @NonNull TextView txtActionsList) {
    this.rootView = rootView;
    this.rvActionsList = rvActionsList;
    this.txtActionsList = txtActionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeResourceDialogListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false attach, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeResourceDialogListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_resource_dialog_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeResourceDialogListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The list is checked first, so when both views are absent the message names
      // rv_actions_list.
      id = R.id.rv_actions_list;
      RecyclerView rvActionsList = (RecyclerView) rootView.findViewById(id);
      if (rvActionsList == null) {
        break missingId;
      }

      id = R.id.txt_actions_list;
      TextView txtActionsList = (TextView) rootView.findViewById(id);
      if (txtActionsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentChangeResourceDialogListDialogBinding((LinearLayout) rootView,
          rvActionsList, txtActionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
