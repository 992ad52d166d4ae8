/*
 * Holds typed references to the bottom_generic_list layout: a RecyclerView, a title TextView and
 * the root LinearLayout, which is also exposed as designBottomSheet. The inflate overloads load
 * the layout and pass its root to bind, which looks up the two children and builds the binding
 * only if both are present.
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

public final class BottomGenericListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, and the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final RecyclerView rvGenericList;

  @NonNull
  public final TextView txtTitle;

  private BottomGenericListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout designBottomSheet, @NonNull RecyclerView rvGenericList,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.rvGenericList = rvGenericList;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomGenericListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomGenericListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_generic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomGenericListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root cast runs first and sets no id. Every break below follows an id assignment, so
      // the reported name always matches the failed lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before any lookup.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.rv_generic_list;
      RecyclerView rvGenericList = rootView.findViewById(id);
      if (rvGenericList == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BottomGenericListBinding((LinearLayout) rootView, designBottomSheet, rvGenericList,
          txtTitle);
    }
    // Reached only through a break; the resource name of the missing view goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
