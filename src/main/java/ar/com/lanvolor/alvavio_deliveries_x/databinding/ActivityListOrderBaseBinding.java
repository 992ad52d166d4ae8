/*
 * Binds the order-base list layout, rooted in a ConstraintLayout, and exposes its five identified
 * views as final fields: an app bar, a toolbar, two RelativeLayout placeholders and a
 * RecyclerView. inflate builds the view tree and passes it to bind. bind resolves each view by ID
 * in a fixed order and builds the binding only when all five exist. Otherwise it throws a
 * NullPointerException carrying the first missing ID's resource name.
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

public final class ActivityListOrderBaseBinding implements ViewBinding {
  /**
   * Root of the bound tree; every public field was found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout aEditarPedidoAppBar;

  @NonNull
  public final Toolbar aListAddressBaseToolBar;

  @NonNull
  public final RelativeLayout aListOrderBasePlaceholderLoaderContainer;

  @NonNull
  public final RelativeLayout aListOrderBasePlaceholderMessageContainer;

  @NonNull
  public final RecyclerView aListOrderBaseRecycler;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private ActivityListOrderBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aEditarPedidoAppBar, @NonNull Toolbar aListAddressBaseToolBar,
      @NonNull RelativeLayout aListOrderBasePlaceholderLoaderContainer,
      @NonNull RelativeLayout aListOrderBasePlaceholderMessageContainer,
      @NonNull RecyclerView aListOrderBaseRecycler) {
    this.rootView = rootView;
    this.aEditarPedidoAppBar = aEditarPedidoAppBar;
    this.aListAddressBaseToolBar = aListAddressBaseToolBar;
    this.aListOrderBasePlaceholderLoaderContainer = aListOrderBasePlaceholderLoaderContainer;
    this.aListOrderBasePlaceholderMessageContainer = aListOrderBasePlaceholderMessageContainer;
    this.aListOrderBaseRecycler = aListOrderBaseRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListOrderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is created without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the method gets the layout root, not the parent, while
    // the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_list_order_base, parent, false);
    // A true attachToParent with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListOrderBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that was missing.
    // For example, if the recycler alone is absent, the first four checks pass and id ends as
    // R.id.a_list_order_base_recycler.
    missingId: {
      id = R.id.a_editar_pedido_app_bar;
      AppBarLayout aEditarPedidoAppBar = rootView.findViewById(id);
      if (aEditarPedidoAppBar == null) {
        break missingId;
      }

      id = R.id.a_list_address_base_tool_bar;
      Toolbar aListAddressBaseToolBar = rootView.findViewById(id);
      if (aListAddressBaseToolBar == null) {
        break missingId;
      }

      id = R.id.a_list_order_base_placeholder_loader_container;
      RelativeLayout aListOrderBasePlaceholderLoaderContainer = rootView.findViewById(id);
      if (aListOrderBasePlaceholderLoaderContainer == null) {
        break missingId;
      }

      id = R.id.a_list_order_base_placeholder_message_container;
      RelativeLayout aListOrderBasePlaceholderMessageContainer = rootView.findViewById(id);
      if (aListOrderBasePlaceholderMessageContainer == null) {
        break missingId;
      }

      id = R.id.a_list_order_base_recycler;
      RecyclerView aListOrderBaseRecycler = rootView.findViewById(id);
      if (aListOrderBaseRecycler == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivityListOrderBaseBinding((ConstraintLayout) rootView, aEditarPedidoAppBar,
          aListAddressBaseToolBar, aListOrderBasePlaceholderLoaderContainer,
          aListOrderBasePlaceholderMessageContainer, aListOrderBaseRecycler);
    }
    // Turns the numeric ID into its package:type/entry name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
