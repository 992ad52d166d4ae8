/*
 * Binds the orders list layout, rooted in a ConstraintLayout, and holds its five identified views
 * as final fields. These are two RelativeLayout placeholders, a RecyclerView, an app bar and a
 * toolbar. Callers inflate through either inflate overload or pass an existing tree to bind. bind
 * checks each view in a fixed order and returns a binding only when all are present; otherwise it
 * throws naming the first missing ID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityListOrdersBinding implements ViewBinding {
  /**
   * Root of the tree that bind searched, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout aListOrderPlaceholderLoaderContainer;

  @NonNull
  public final RelativeLayout aListOrderPlaceholderMessageContainer;

  @NonNull
  public final RecyclerView aListOrders;

  @NonNull
  public final AppBarLayout aListOrdersAppbar;

  @NonNull
  public final Toolbar aListOrdersToolBar;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ActivityListOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout aListOrderPlaceholderLoaderContainer,
      @NonNull RelativeLayout aListOrderPlaceholderMessageContainer,
      @NonNull RecyclerView aListOrders, @NonNull AppBarLayout aListOrdersAppbar,
      @NonNull Toolbar aListOrdersToolBar) {
    this.rootView = rootView;
    this.aListOrderPlaceholderLoaderContainer = aListOrderPlaceholderLoaderContainer;
    this.aListOrderPlaceholderMessageContainer = aListOrderPlaceholderMessageContainer;
    this.aListOrders = aListOrders;
    this.aListOrdersAppbar = aListOrdersAppbar;
    this.aListOrdersToolBar = aListOrdersToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_list_orders, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so a break leaves the missing one there. For
    // example, if the app bar is absent, the three earlier views are found, id becomes
    // R.id.a_list_orders_appbar, and the toolbar is never searched.
    missingId: {
      id = R.id.a_list_order_placeholder_loader_container;
      RelativeLayout aListOrderPlaceholderLoaderContainer = rootView.findViewById(id);
      if (aListOrderPlaceholderLoaderContainer == null) {
        break missingId;
      }

      id = R.id.a_list_order_placeholder_message_container;
      RelativeLayout aListOrderPlaceholderMessageContainer = rootView.findViewById(id);
      if (aListOrderPlaceholderMessageContainer == null) {
        break missingId;
      }

      id = R.id.a_list_orders;
      RecyclerView aListOrders = rootView.findViewById(id);
      if (aListOrders == null) {
        break missingId;
      }

      id = R.id.a_list_orders_appbar;
      AppBarLayout aListOrdersAppbar = rootView.findViewById(id);
      if (aListOrdersAppbar == null) {
        break missingId;
      }

      id = R.id.a_list_orders_tool_bar;
      Toolbar aListOrdersToolBar = rootView.findViewById(id);
      if (aListOrdersToolBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException on this cast.
      return new ActivityListOrdersBinding((ConstraintLayout) rootView,
          aListOrderPlaceholderLoaderContainer, aListOrderPlaceholderMessageContainer, aListOrders,
          aListOrdersAppbar, aListOrdersToolBar);
    }
    // Resolves the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
