/*
 * Binds the fragment_estados_list_dialog layout, a LinearLayout root holding a RecyclerView and a
 * TextView. The inflate overloads inflate the layout unattached, optionally add it to the parent,
 * and pass the root to bind. bind resolves both children by id and throws a NullPointerException
 * with the resource name of the first absent one.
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
 * A view binding for the {@link R.layout#fragment_estados_list_dialog} layout file.
 */
public final class FragmentEstadosListDialogBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, and the cast in bind requires the given view to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvStatesList;

  @NonNull
  public final TextView txtStatesList;

  private FragmentEstadosListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvStatesList, @NonNull TextView txtStatesList) {
    this.rootView = rootView;
    this.rvStatesList = rvStatesList;
    this.txtStatesList = txtStatesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstadosListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstadosListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_estados_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstadosListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_states_list;
      RecyclerView rvStatesList = rootView.findViewById(id);
      if (rvStatesList == null) {
        break missingId;
      }

      // Checked second, so when rv_states_list is also missing the message names rv_states_list
      // instead.
      id = R.id.txt_states_list;
      TextView txtStatesList = rootView.findViewById(id);
      if (txtStatesList == null) {
        break missingId;
      }

      return new FragmentEstadosListDialogBinding((LinearLayout) rootView, rvStatesList,
          txtStatesList);
    }
    // getResourceName produces the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
