/*
 * Binds the shipment items control layout to typed references for its toolbar, app bar, floating
 * actions menu and two floating buttons, so callers do not have to search by ID. Both inflate
 * overloads inflate the layout and pass its root to bind, and callers that already have the view
 * tree can call bind directly. bind looks up each required child in a fixed order. It either
 * builds a binding whose fields are all set once in the private constructor, or throws naming the
 * first view it could not find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityShipmentItemsControlBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view cast to CoordinatorLayout, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout clShipmentItemsControl;

  /**
   * The menu and both buttons are the com.getbase library types, not the Material Components ones,
   * so they must match the classes declared in the layout.
   */
  @NonNull
  public final FloatingActionsMenu shipmentItemsControlActionsMenu;

  @NonNull
  public final AppBarLayout shipmentItemsControlAppBar;

  @NonNull
  public final FloatingActionButton shipmentItemsControlEnd;

  @NonNull
  public final Toolbar shipmentItemsControlToolbar;

  @NonNull
  public final FloatingActionButton shipmentItemsControlValidate;

  private ActivityShipmentItemsControlBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clShipmentItemsControl,
      @NonNull FloatingActionsMenu shipmentItemsControlActionsMenu,
      @NonNull AppBarLayout shipmentItemsControlAppBar,
      @NonNull FloatingActionButton shipmentItemsControlEnd,
      @NonNull Toolbar shipmentItemsControlToolbar,
      @NonNull FloatingActionButton shipmentItemsControlValidate) {
    this.rootView = rootView;
    this.clShipmentItemsControl = clShipmentItemsControl;
    this.shipmentItemsControlActionsMenu = shipmentItemsControlActionsMenu;
    this.shipmentItemsControlAppBar = shipmentItemsControlAppBar;
    this.shipmentItemsControlEnd = shipmentItemsControlEnd;
    this.shipmentItemsControlToolbar = shipmentItemsControlToolbar;
    this.shipmentItemsControlValidate = shipmentItemsControlValidate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShipmentItemsControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShipmentItemsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params, and attach is
    // kept false. If it were true, inflate would return the parent instead of the inflated root,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_shipment_items_control, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShipmentItemsControlBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path below. id is
    // assigned before every lookup, so after a break it holds the ID of the view that was missing.
    missingId: {
      // A root that is not a CoordinatorLayout fails here with a ClassCastException, before any
      // child lookup.
      CoordinatorLayout clShipmentItemsControl = (CoordinatorLayout) rootView;

      id = R.id.shipment_items_control_actions_menu;
      FloatingActionsMenu shipmentItemsControlActionsMenu = rootView.findViewById(id);
      if (shipmentItemsControlActionsMenu == null) {
        break missingId;
      }

      id = R.id.shipment_items_control_app_bar;
      AppBarLayout shipmentItemsControlAppBar = rootView.findViewById(id);
      if (shipmentItemsControlAppBar == null) {
        break missingId;
      }

      id = R.id.shipment_items_control_end;
      FloatingActionButton shipmentItemsControlEnd = rootView.findViewById(id);
      if (shipmentItemsControlEnd == null) {
        break missingId;
      }

      id = R.id.shipment_items_control_toolbar;
      Toolbar shipmentItemsControlToolbar = rootView.findViewById(id);
      if (shipmentItemsControlToolbar == null) {
        break missingId;
      }

      id = R.id.shipment_items_control_validate;
      FloatingActionButton shipmentItemsControlValidate = rootView.findViewById(id);
      if (shipmentItemsControlValidate == null) {
        break missingId;
      }

      return new ActivityShipmentItemsControlBinding((CoordinatorLayout) rootView,
          clShipmentItemsControl, shipmentItemsControlActionsMenu, shipmentItemsControlAppBar,
          shipmentItemsControlEnd, shipmentItemsControlToolbar, shipmentItemsControlValidate);
    }
    // Example: if the layout has the menu and the app bar but no end button, id is left at
    // R.id.shipment_items_control_end. getResourceName turns it into a
    // "package:id/shipment_items_control_end" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
