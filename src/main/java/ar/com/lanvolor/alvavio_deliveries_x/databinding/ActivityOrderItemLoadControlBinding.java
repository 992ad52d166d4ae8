/*
 * Ties the views of the activity_order_item_load_control layout to typed fields, so callers reach
 * them without doing their own id lookups. Either inflate overload creates the view tree and hands
 * its root to bind. bind looks up each required child by id in a fixed order and passes them all
 * to the private constructor. Every field is final and set once, so a binding object reflects the
 * tree it was built from. If any required view is absent, bind throws instead of returning, so no
 * caller ever holds a binding with a null field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one public final reference per required child view plus the private root; instances come
 * only from bind, since the constructor is private.
 */
public final class ActivityOrderItemLoadControlBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, so callers see it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aCodigoRegistroButtonsContainer;

  @NonNull
  public final ImageButton aCodigoRegistroQrImageButton;

  @NonNull
  public final RelativeLayout aListOrderPlaceholderLoaderContainer;

  @NonNull
  public final RelativeLayout aOderItemLoadControlRouteSearchContainer;

  @NonNull
  public final ConstraintLayout aOrderBaseItemDetailFiltersButtonContainer;

  @NonNull
  public final RelativeLayout aOrderBaseItemDetailMissingButton;

  @NonNull
  public final View aOrderBaseItemDetailMissingButtonIndicator;

  @NonNull
  public final TextView aOrderBaseItemDetailMissingTextView;

  @NonNull
  public final RelativeLayout aOrderBaseItemDetailScannedButton;

  @NonNull
  public final View aOrderBaseItemDetailScannedButtonIndicator;

  @NonNull
  public final TextView aOrderBaseItemDetailScannedTextView;

  @NonNull
  public final AppBarLayout aOrderItemLoadControlAppBar;

  @NonNull
  public final Button aOrderItemLoadControlButton;

  @NonNull
  public final CardView aOrderItemLoadControlCardView;

  @NonNull
  public final ImageButton aOrderItemLoadControlCloseButton;

  /**
   * A RecyclerView shows nothing until an adapter and layout manager are set on it; the binding
   * sets neither and only finds the widget.
   */
  @NonNull
  public final RecyclerView aOrderItemLoadControlLabelList;

  @NonNull
  public final RelativeLayout aOrderItemLoadControlRouteContainer;

  @NonNull
  public final ProgressBar aOrderItemLoadControlRouteSearchProgressBar;

  @NonNull
  public final AutoCompleteTextView aOrderItemLoadControlRouteSearchView;

  @NonNull
  public final TextView aOrderItemLoadControlRouteTextview;

  @NonNull
  public final ImageButton aOrderItemLoadControlSearchButton;

  @NonNull
  public final ImageButton aOrderItemLoadControlShowSearchButton;

  @NonNull
  public final SwipeRefreshLayout aOrderItemLoadControlSwipeRefresh;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar, so it works with the
   * appcompat action bar API rather than the platform one.
   */
  @NonNull
  public final Toolbar aOrderItemLoadControlToolBar;

  @NonNull
  public final RelativeLayout iOrouteStateContainer;

  @NonNull
  public final TextView iRouteStateTextView;

  @NonNull
  public final ConstraintLayout identificacionListRowContainer;

  /**
   * ULabelValueRow comes from the separate custom_ui widgets package; this field and the four
   * after it share that type.
   */
  @NonNull
  public final ULabelValueRow identificacionListRowDescripcion;

  @NonNull
  public final ULabelValueRow identificacionListRowId;

  @NonNull
  public final ULabelValueRow identificacionListRowItems;

  @NonNull
  public final ULabelValueRow identificacionListRowOrders;

  @NonNull
  public final ULabelValueRow identificacionListRowReferencia;

  @NonNull
  public final RelativeLayout orderbaseDetsilContianer;

  /**
   * The Spinner is found here without an adapter; the binding does not populate it.
   */
  @NonNull
  public final Spinner spCategoriasFoto;

  /**
   * Private, so the only way to get an instance is through bind, either directly or via inflate;
   * it receives views that bind has already checked and just stores them.
   */
  private ActivityOrderItemLoadControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aCodigoRegistroButtonsContainer,
      @NonNull ImageButton aCodigoRegistroQrImageButton,
      @NonNull RelativeLayout aListOrderPlaceholderLoaderContainer,
      @NonNull RelativeLayout aOderItemLoadControlRouteSearchContainer,
      @NonNull ConstraintLayout aOrderBaseItemDetailFiltersButtonContainer,
      @NonNull RelativeLayout aOrderBaseItemDetailMissingButton,
      @NonNull View aOrderBaseItemDetailMissingButtonIndicator,
      @NonNull TextView aOrderBaseItemDetailMissingTextView,
      @NonNull RelativeLayout aOrderBaseItemDetailScannedButton,
      @NonNull View aOrderBaseItemDetailScannedButtonIndicator,
      @NonNull TextView aOrderBaseItemDetailScannedTextView,
      @NonNull AppBarLayout aOrderItemLoadControlAppBar, @NonNull Button aOrderItemLoadControlButton,
      @NonNull CardView aOrderItemLoadControlCardView,
      @NonNull ImageButton aOrderItemLoadControlCloseButton,
      @NonNull RecyclerView aOrderItemLoadControlLabelList,
      @NonNull RelativeLayout aOrderItemLoadControlRouteContainer,
      @NonNull ProgressBar aOrderItemLoadControlRouteSearchProgressBar,
      @NonNull AutoCompleteTextView aOrderItemLoadControlRouteSearchView,
      @NonNull TextView aOrderItemLoadControlRouteTextview,
      @NonNull ImageButton aOrderItemLoadControlSearchButton,
      @NonNull ImageButton aOrderItemLoadControlShowSearchButton,
      @NonNull SwipeRefreshLayout aOrderItemLoadControlSwipeRefresh,
      @NonNull Toolbar aOrderItemLoadControlToolBar,
      @NonNull RelativeLayout iOrouteStateContainer, @NonNull TextView iRouteStateTextView,
      @NonNull ConstraintLayout identificacionListRowContainer,
      @NonNull ULabelValueRow identificacionListRowDescripcion,
      @NonNull ULabelValueRow identificacionListRowId,
      @NonNull ULabelValueRow identificacionListRowItems,
      @NonNull ULabelValueRow identificacionListRowOrders,
      @NonNull ULabelValueRow identificacionListRowReferencia,
      @NonNull RelativeLayout orderbaseDetsilContianer, @NonNull Spinner spCategoriasFoto) {
    // Each assignment copies the parameter of the same name. The parameter order must match the
    // positional argument list in bind, because many parameters share a type and a swap would
    // still compile.
    this.rootView = rootView;
    this.aCodigoRegistroButtonsContainer = aCodigoRegistroButtonsContainer;
    this.aCodigoRegistroQrImageButton = aCodigoRegistroQrImageButton;
    this.aListOrderPlaceholderLoaderContainer = aListOrderPlaceholderLoaderContainer;
    this.aOderItemLoadControlRouteSearchContainer = aOderItemLoadControlRouteSearchContainer;
    this.aOrderBaseItemDetailFiltersButtonContainer = aOrderBaseItemDetailFiltersButtonContainer;
    this.aOrderBaseItemDetailMissingButton = aOrderBaseItemDetailMissingButton;
    this.aOrderBaseItemDetailMissingButtonIndicator = aOrderBaseItemDetailMissingButtonIndicator;
    this.aOrderBaseItemDetailMissingTextView = aOrderBaseItemDetailMissingTextView;
    this.aOrderBaseItemDetailScannedButton = aOrderBaseItemDetailScannedButton;
    this.aOrderBaseItemDetailScannedButtonIndicator = aOrderBaseItemDetailScannedButtonIndicator;
    this.aOrderBaseItemDetailScannedTextView = aOrderBaseItemDetailScannedTextView;
    this.aOrderItemLoadControlAppBar = aOrderItemLoadControlAppBar;
    this.aOrderItemLoadControlButton = aOrderItemLoadControlButton;
    this.aOrderItemLoadControlCardView = aOrderItemLoadControlCardView;
    this.aOrderItemLoadControlCloseButton = aOrderItemLoadControlCloseButton;
    this.aOrderItemLoadControlLabelList = aOrderItemLoadControlLabelList;
    this.aOrderItemLoadControlRouteContainer = aOrderItemLoadControlRouteContainer;
    this.aOrderItemLoadControlRouteSearchProgressBar = aOrderItemLoadControlRouteSearchProgressBar;
    this.aOrderItemLoadControlRouteSearchView = aOrderItemLoadControlRouteSearchView;
    this.aOrderItemLoadControlRouteTextview = aOrderItemLoadControlRouteTextview;
    this.aOrderItemLoadControlSearchButton = aOrderItemLoadControlSearchButton;
    this.aOrderItemLoadControlShowSearchButton = aOrderItemLoadControlShowSearchButton;
    this.aOrderItemLoadControlSwipeRefresh = aOrderItemLoadControlSwipeRefresh;
    this.aOrderItemLoadControlToolBar = aOrderItemLoadControlToolBar;
    this.iOrouteStateContainer = iOrouteStateContainer;
    this.iRouteStateTextView = iRouteStateTextView;
    this.identificacionListRowContainer = identificacionListRowContainer;
    this.identificacionListRowDescripcion = identificacionListRowDescripcion;
    this.identificacionListRowId = identificacionListRowId;
    this.identificacionListRowItems = identificacionListRowItems;
    this.identificacionListRowOrders = identificacionListRowOrders;
    this.identificacionListRowReferencia = identificacionListRowReferencia;
    this.orderbaseDetsilContianer = orderbaseDetsilContianer;
    this.spCategoriasFoto = spCategoriasFoto;
  }

  /**
   * Returns the same object that bind received and cast, so it is identical to the root that
   * inflate created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; with a null parent,
   * LayoutInflater does not build layout params from the layout_* attributes of the XML root.
   */
  @NonNull
  public static ActivityOrderItemLoadControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; a given parent supplies layout params to the
   * root, and the root is added to it only when attachToParent is true.
   */
  @NonNull
  public static ActivityOrderItemLoadControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root instead of the
    // parent, and that root is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_order_item_load_control, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it. The view
    // is added before bind runs, so if a view is missing it stays attached when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById for 34 ids, in the order of the
   * fields, keeping each result in a local. A null result ends the search at once, and the binding
   * is built only when all 34 are found. Each lookup's target type comes from its local variable,
   * so a view of a non-matching class fails with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public static ActivityOrderItemLoadControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed check jump straight to the error code after it, with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.a_codigo_registro_buttons_container;
      LinearLayout aCodigoRegistroButtonsContainer = rootView.findViewById(id);
      if (aCodigoRegistroButtonsContainer == null) {
        break missingId;
      }

      // Example: if the buttons container is found but the QR image button is not, id has just
      // been set to a_codigo_registro_qr_image_button when the break runs, so that is the name
      // reported.
      id = R.id.a_codigo_registro_qr_image_button;
      ImageButton aCodigoRegistroQrImageButton = rootView.findViewById(id);
      if (aCodigoRegistroQrImageButton == null) {
        break missingId;
      }

      id = R.id.a_list_order_placeholder_loader_container;
      RelativeLayout aListOrderPlaceholderLoaderContainer = rootView.findViewById(id);
      if (aListOrderPlaceholderLoaderContainer == null) {
        break missingId;
      }

      id = R.id.a_oder_item_load_control_route_search_container;
      RelativeLayout aOderItemLoadControlRouteSearchContainer = rootView.findViewById(id);
      if (aOderItemLoadControlRouteSearchContainer == null) {
        break missingId;
      }

      // This ConstraintLayout is a nested container found by id; the same imported type also
      // serves the root cast below.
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

      // Looked up as a plain View, so any view class under this id passes, and callers get only
      // base View methods without a cast; the scanned indicator below works the same way.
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

      id = R.id.a_order_item_load_control_app_bar;
      AppBarLayout aOrderItemLoadControlAppBar = rootView.findViewById(id);
      if (aOrderItemLoadControlAppBar == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_button;
      Button aOrderItemLoadControlButton = rootView.findViewById(id);
      if (aOrderItemLoadControlButton == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_card_view;
      CardView aOrderItemLoadControlCardView = rootView.findViewById(id);
      if (aOrderItemLoadControlCardView == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_close_button;
      ImageButton aOrderItemLoadControlCloseButton = rootView.findViewById(id);
      if (aOrderItemLoadControlCloseButton == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_label_list;
      RecyclerView aOrderItemLoadControlLabelList = rootView.findViewById(id);
      if (aOrderItemLoadControlLabelList == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_route_container;
      RelativeLayout aOrderItemLoadControlRouteContainer = rootView.findViewById(id);
      if (aOrderItemLoadControlRouteContainer == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_route_search_progress_bar;
      ProgressBar aOrderItemLoadControlRouteSearchProgressBar = rootView.findViewById(id);
      if (aOrderItemLoadControlRouteSearchProgressBar == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_route_search_view;
      AutoCompleteTextView aOrderItemLoadControlRouteSearchView = rootView.findViewById(id);
      if (aOrderItemLoadControlRouteSearchView == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_route_textview;
      TextView aOrderItemLoadControlRouteTextview = rootView.findViewById(id);
      if (aOrderItemLoadControlRouteTextview == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_search_button;
      ImageButton aOrderItemLoadControlSearchButton = rootView.findViewById(id);
      if (aOrderItemLoadControlSearchButton == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_show_search_button;
      ImageButton aOrderItemLoadControlShowSearchButton = rootView.findViewById(id);
      if (aOrderItemLoadControlShowSearchButton == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_swipe_refresh;
      SwipeRefreshLayout aOrderItemLoadControlSwipeRefresh = rootView.findViewById(id);
      if (aOrderItemLoadControlSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.a_order_item_load_control_tool_bar;
      Toolbar aOrderItemLoadControlToolBar = rootView.findViewById(id);
      if (aOrderItemLoadControlToolBar == null) {
        break missingId;
      }

      id = R.id.i_oroute_state_container;
      RelativeLayout iOrouteStateContainer = rootView.findViewById(id);
      if (iOrouteStateContainer == null) {
        break missingId;
      }

      id = R.id.i_route_state_text_view;
      TextView iRouteStateTextView = rootView.findViewById(id);
      if (iRouteStateTextView == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_container;
      ConstraintLayout identificacionListRowContainer = rootView.findViewById(id);
      if (identificacionListRowContainer == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_descripcion;
      ULabelValueRow identificacionListRowDescripcion = rootView.findViewById(id);
      if (identificacionListRowDescripcion == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_id;
      ULabelValueRow identificacionListRowId = rootView.findViewById(id);
      if (identificacionListRowId == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_items;
      ULabelValueRow identificacionListRowItems = rootView.findViewById(id);
      if (identificacionListRowItems == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_orders;
      ULabelValueRow identificacionListRowOrders = rootView.findViewById(id);
      if (identificacionListRowOrders == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_referencia;
      ULabelValueRow identificacionListRowReferencia = rootView.findViewById(id);
      if (identificacionListRowReferencia == null) {
        break missingId;
      }

      id = R.id.orderbase_detsil_contianer;
      RelativeLayout orderbaseDetsilContianer = rootView.findViewById(id);
      if (orderbaseDetsilContianer == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every required view was found, so the
      // constructor call below cannot receive null.
      id = R.id.sp_categorias_foto;
      Spinner spCategoriasFoto = rootView.findViewById(id);
      if (spCategoriasFoto == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all the lookups, so a root of another type
      // passes every search and then fails here with ClassCastException.
      return new ActivityOrderItemLoadControlBinding((ConstraintLayout) rootView,
          aCodigoRegistroButtonsContainer, aCodigoRegistroQrImageButton,
          aListOrderPlaceholderLoaderContainer, aOderItemLoadControlRouteSearchContainer,
          aOrderBaseItemDetailFiltersButtonContainer, aOrderBaseItemDetailMissingButton,
          aOrderBaseItemDetailMissingButtonIndicator, aOrderBaseItemDetailMissingTextView,
          aOrderBaseItemDetailScannedButton, aOrderBaseItemDetailScannedButtonIndicator,
          aOrderBaseItemDetailScannedTextView, aOrderItemLoadControlAppBar,
          aOrderItemLoadControlButton, aOrderItemLoadControlCardView,
          aOrderItemLoadControlCloseButton, aOrderItemLoadControlLabelList,
          aOrderItemLoadControlRouteContainer, aOrderItemLoadControlRouteSearchProgressBar,
          aOrderItemLoadControlRouteSearchView, aOrderItemLoadControlRouteTextview,
          aOrderItemLoadControlSearchButton, aOrderItemLoadControlShowSearchButton,
          aOrderItemLoadControlSwipeRefresh, aOrderItemLoadControlToolBar, iOrouteStateContainer,
          iRouteStateTextView, identificacionListRowContainer, identificacionListRowDescripcion,
          identificacionListRowId, identificacionListRowItems, identificacionListRowOrders,
          identificacionListRowReferencia, orderbaseDetsilContianer, spCategoriasFoto);
    }
    // Converts the numeric id into its full resource name, of the form package:type/entry, for the
    // message; getResourceName throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding; callers get a
    // NullPointerException, not a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
