/*
 * Binds the activity_order_base_item layout, rooted at a ConstraintLayout, to eighteen typed view
 * fields plus the root. The views are a list with loader and message placeholders, a card, an app
 * bar with its toolbar, a filters area with missing and scanned buttons, their indicators and
 * texts, a picking switch, a swipe refresh container and two containers. inflate produces the tree
 * and passes it to bind. bind looks up every field by id in declaration order and calls the
 * private constructor only when all of them are found. Otherwise it throws a NullPointerException
 * naming the first id that was absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityOrderBaseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires both placeholder containers and the list to exist in the tree; a layout lacking
   * any one of them cannot be bound.
   */
  @NonNull
  public final RelativeLayout aListOrderPlaceholderLoaderContainer;

  @NonNull
  public final RelativeLayout aListOrderPlaceholderMessageContainer;

  @NonNull
  public final RecyclerView aListOrders;

  @NonNull
  public final CardView aOrderBaseDetailCardView;

  @NonNull
  public final AppBarLayout aOrderBaseItemDetailAppBar;

  @NonNull
  public final ConstraintLayout aOrderBaseItemDetailFiltersButtonContainer;

  @NonNull
  public final RelativeLayout aOrderBaseItemDetailMissingButton;

  /**
   * Declared as a plain View, so any widget class under this id satisfies bind.
   */
  @NonNull
  public final View aOrderBaseItemDetailMissingButtonIndicator;

  @NonNull
  public final TextView aOrderBaseItemDetailMissingTextView;

  /**
   * The view under this id must be a SwitchMaterial or a subclass of it. Any other class makes the
   * assignment in bind throw ClassCastException rather than take the missing-id path.
   */
  @NonNull
  public final SwitchMaterial aOrderBaseItemDetailPickingSwitch;

  @NonNull
  public final LinearLayout aOrderBaseItemDetailPickingSwitchContainer;

  @NonNull
  public final RelativeLayout aOrderBaseItemDetailScannedButton;

  @NonNull
  public final View aOrderBaseItemDetailScannedButtonIndicator;

  @NonNull
  public final TextView aOrderBaseItemDetailScannedTextView;

  @NonNull
  public final SwipeRefreshLayout aOrderBaseItemDetailSwipeRefresh;

  @NonNull
  public final Toolbar aOrderBaseItemDetailToolBar;

  @NonNull
  public final ConstraintLayout aOrderBaseItemsDetailItemsContainer;

  /**
   * The spelling follows the layout id orderbase_detsil_contianer that bind looks up, and it is
   * kept as is.
   */
  @NonNull
  public final RelativeLayout orderbaseDetsilContianer;

  /**
   * Parameters are positional and mirror the order in which bind collects the views. Several share
   * a type (four RelativeLayouts, two Views, two TextViews), so swapping two of them at a call
   * site would still compile but wire the wrong views to the fields.
   */
  private ActivityOrderBaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout aListOrderPlaceholderLoaderContainer,
      @NonNull RelativeLayout aListOrderPlaceholderMessageContainer,
      @NonNull RecyclerView aListOrders, @NonNull CardView aOrderBaseDetailCardView,
      @NonNull AppBarLayout aOrderBaseItemDetailAppBar,
      @NonNull ConstraintLayout aOrderBaseItemDetailFiltersButtonContainer,
      @NonNull RelativeLayout aOrderBaseItemDetailMissingButton,
      @NonNull View aOrderBaseItemDetailMissingButtonIndicator,
      @NonNull TextView aOrderBaseItemDetailMissingTextView,
      @NonNull SwitchMaterial aOrderBaseItemDetailPickingSwitch,
      @NonNull LinearLayout aOrderBaseItemDetailPickingSwitchContainer,
      @NonNull RelativeLayout aOrderBaseItemDetailScannedButton,
      @NonNull View aOrderBaseItemDetailScannedButtonIndicator,
      @NonNull TextView aOrderBaseItemDetailScannedTextView,
      @NonNull SwipeRefreshLayout aOrderBaseItemDetailSwipeRefresh,
      @NonNull Toolbar aOrderBaseItemDetailToolBar,
      @NonNull ConstraintLayout aOrderBaseItemsDetailItemsContainer,
      @NonNull RelativeLayout orderbaseDetsilContianer) {
    // Called only from bind, after every lookup has succeeded; no argument is checked again here.
    this.rootView = rootView;
    this.aListOrderPlaceholderLoaderContainer = aListOrderPlaceholderLoaderContainer;
    this.aListOrderPlaceholderMessageContainer = aListOrderPlaceholderMessageContainer;
    this.aListOrders = aListOrders;
    this.aOrderBaseDetailCardView = aOrderBaseDetailCardView;
    this.aOrderBaseItemDetailAppBar = aOrderBaseItemDetailAppBar;
    this.aOrderBaseItemDetailFiltersButtonContainer = aOrderBaseItemDetailFiltersButtonContainer;
    this.aOrderBaseItemDetailMissingButton = aOrderBaseItemDetailMissingButton;
    this.aOrderBaseItemDetailMissingButtonIndicator = aOrderBaseItemDetailMissingButtonIndicator;
    this.aOrderBaseItemDetailMissingTextView = aOrderBaseItemDetailMissingTextView;
    this.aOrderBaseItemDetailPickingSwitch = aOrderBaseItemDetailPickingSwitch;
    this.aOrderBaseItemDetailPickingSwitchContainer = aOrderBaseItemDetailPickingSwitchContainer;
    this.aOrderBaseItemDetailScannedButton = aOrderBaseItemDetailScannedButton;
    this.aOrderBaseItemDetailScannedButtonIndicator = aOrderBaseItemDetailScannedButtonIndicator;
    this.aOrderBaseItemDetailScannedTextView = aOrderBaseItemDetailScannedTextView;
    this.aOrderBaseItemDetailSwipeRefresh = aOrderBaseItemDetailSwipeRefresh;
    this.aOrderBaseItemDetailToolBar = aOrderBaseItemDetailToolBar;
    this.aOrderBaseItemsDetailItemsContainer = aOrderBaseItemsDetailItemsContainer;
    this.orderbaseDetsilContianer = orderbaseDetsilContianer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is left to the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBaseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break anywhere in this labeled block skips the return and leaves id at the lookup that
    // failed. For example, if the first seventeen views are found but the last is not, id still
    // holds R.id.orderbase_detsil_contianer, and that name goes into the exception.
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

      id = R.id.a_order_base_detail_card_view;
      CardView aOrderBaseDetailCardView = rootView.findViewById(id);
      if (aOrderBaseDetailCardView == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_app_bar;
      AppBarLayout aOrderBaseItemDetailAppBar = rootView.findViewById(id);
      if (aOrderBaseItemDetailAppBar == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_filters_button_container;
      ConstraintLayout aOrderBaseItemDetailFiltersButtonContainer = rootView.findViewById(id);
      if (aOrderBaseItemDetailFiltersButtonContainer == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_missing_button;
      RelativeLayout aOrderBaseItemDetailMissingButton = rootView.findViewById(id);
      if (aOrderBaseItemDetailMissingButton == null) {
        break missingId;
      }

      // Each indicator is looked up apart from its button, so a layout that keeps a button but
      // drops its indicator still fails at this step.
      id = R.id.a_order_base_item_detail_missing_button_indicator;
      View aOrderBaseItemDetailMissingButtonIndicator = rootView.findViewById(id);
      if (aOrderBaseItemDetailMissingButtonIndicator == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_missing_text_view;
      TextView aOrderBaseItemDetailMissingTextView = rootView.findViewById(id);
      if (aOrderBaseItemDetailMissingTextView == null) {
        break missingId;
      }

      // findViewById's result is cast on assignment, so a different widget under this id throws
      // ClassCastException here.
      id = R.id.a_order_base_item_detail_picking_switch;
      SwitchMaterial aOrderBaseItemDetailPickingSwitch = rootView.findViewById(id);
      if (aOrderBaseItemDetailPickingSwitch == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_picking_switch_container;
      LinearLayout aOrderBaseItemDetailPickingSwitchContainer = rootView.findViewById(id);
      if (aOrderBaseItemDetailPickingSwitchContainer == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_scanned_button;
      RelativeLayout aOrderBaseItemDetailScannedButton = rootView.findViewById(id);
      if (aOrderBaseItemDetailScannedButton == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_scanned_button_indicator;
      View aOrderBaseItemDetailScannedButtonIndicator = rootView.findViewById(id);
      if (aOrderBaseItemDetailScannedButtonIndicator == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_scanned_text_view;
      TextView aOrderBaseItemDetailScannedTextView = rootView.findViewById(id);
      if (aOrderBaseItemDetailScannedTextView == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_swipe_refresh;
      SwipeRefreshLayout aOrderBaseItemDetailSwipeRefresh = rootView.findViewById(id);
      if (aOrderBaseItemDetailSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.a_order_base_item_detail_tool_bar;
      Toolbar aOrderBaseItemDetailToolBar = rootView.findViewById(id);
      if (aOrderBaseItemDetailToolBar == null) {
        break missingId;
      }

      id = R.id.a_order_base_items_detail_items_container;
      ConstraintLayout aOrderBaseItemsDetailItemsContainer = rootView.findViewById(id);
      if (aOrderBaseItemsDetailItemsContainer == null) {
        break missingId;
      }

      // Last lookup. Reaching it means the other seventeen views were found.
      id = R.id.orderbase_detsil_contianer;
      RelativeLayout orderbaseDetsilContianer = rootView.findViewById(id);
      if (orderbaseDetsilContianer == null) {
        break missingId;
      }

      // Unlike the CoordinatorLayout bindings, no field here aliases the root. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityOrderBaseItemBinding((ConstraintLayout) rootView,
          aListOrderPlaceholderLoaderContainer, aListOrderPlaceholderMessageContainer, aListOrders,
          aOrderBaseDetailCardView, aOrderBaseItemDetailAppBar,
          aOrderBaseItemDetailFiltersButtonContainer, aOrderBaseItemDetailMissingButton,
          aOrderBaseItemDetailMissingButtonIndicator, aOrderBaseItemDetailMissingTextView,
          aOrderBaseItemDetailPickingSwitch, aOrderBaseItemDetailPickingSwitchContainer,
          aOrderBaseItemDetailScannedButton, aOrderBaseItemDetailScannedButtonIndicator,
          aOrderBaseItemDetailScannedTextView, aOrderBaseItemDetailSwipeRefresh,
          aOrderBaseItemDetailToolBar, aOrderBaseItemsDetailItemsContainer, orderbaseDetsilContianer);
    }
    // Reached only after a break. getResourceName turns the stored id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
