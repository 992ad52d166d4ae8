/*
 * Gives typed access to the single RecyclerView of a dialog layout; the inflate overloads inflate
 * the layout and pass its root to bind, which throws if the list view is absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class DialogRecyclerViewBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDialogRecyclerView;

  private DialogRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDialogRecyclerView) {
    this.rootView = rootView;
    this.rvDialogRecyclerView = rvDialogRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root; manual attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, control breaks past the return to the throw below, which names
    // this id.
    missingId: {
      id = R.id.rv_dialog_recycler_view;
      RecyclerView rvDialogRecyclerView = rootView.findViewById(id);
      if (rvDialogRecyclerView == null) {
        break missingId;
      }

      return new DialogRecyclerViewBinding((ConstraintLayout) rootView, rvDialogRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
