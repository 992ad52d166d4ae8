/*
 * Holds the twelve views of the activity_listado_domicilios layout as final public fields next to
 * a ConstraintLayout root. An activity can then reach the search fields, buttons, toolbar,
 * containers, status text and RecyclerView without repeated lookups. inflate turns the layout into
 * a view tree and passes its root to bind. bind looks up each view by id in a fixed order and
 * either builds the holder or throws, naming the first id it could not find. Instances cannot be
 * made any other way.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityListadoDomiciliosBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aAddressListSearchContainer;

  @NonNull
  public final SwipeRefreshLayout aAddressListSwipeRefresh;

  @NonNull
  public final AppBarLayout aDomiciliosAppBar;

  @NonNull
  public final Toolbar aListOrderBaseToolBar;

  @NonNull
  public final ImageButton buscarClienteButton;

  @NonNull
  public final TextInputEditText buscarClienteEditText;

  @NonNull
  public final ImageButton buscarDomiciliosButton;

  @NonNull
  public final TextInputEditText buscarDomiciliosEditText;

  @NonNull
  public final LinearLayout domiciliosContentForm;

  @NonNull
  public final LinearLayout domiciliosLoadingForm;

  @NonNull
  public final TextView paradasStatusMessage;

  @NonNull
  public final RecyclerView recyclerlistDomiciliosMain;

  /**
   * Private, so the only caller is bind, which reaches it only after every lookup has returned a
   * view; hence every public field is non-null.
   */
  private ActivityListadoDomiciliosBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aAddressListSearchContainer,
      @NonNull SwipeRefreshLayout aAddressListSwipeRefresh, @NonNull AppBarLayout aDomiciliosAppBar,
      @NonNull Toolbar aListOrderBaseToolBar, @NonNull ImageButton buscarClienteButton,
      @NonNull TextInputEditText buscarClienteEditText,
      @NonNull ImageButton buscarDomiciliosButton,
      @NonNull TextInputEditText buscarDomiciliosEditText,
      @NonNull LinearLayout domiciliosContentForm, @NonNull LinearLayout domiciliosLoadingForm,
      @NonNull TextView paradasStatusMessage, @NonNull RecyclerView recyclerlistDomiciliosMain) {
    this.rootView = rootView;
    this.aAddressListSearchContainer = aAddressListSearchContainer;
    this.aAddressListSwipeRefresh = aAddressListSwipeRefresh;
    this.aDomiciliosAppBar = aDomiciliosAppBar;
    this.aListOrderBaseToolBar = aListOrderBaseToolBar;
    this.buscarClienteButton = buscarClienteButton;
    this.buscarClienteEditText = buscarClienteEditText;
    this.buscarDomiciliosButton = buscarDomiciliosButton;
    this.buscarDomiciliosEditText = buscarDomiciliosEditText;
    this.domiciliosContentForm = domiciliosContentForm;
    this.domiciliosLoadingForm = domiciliosLoadingForm;
    this.paradasStatusMessage = paradasStatusMessage;
    this.recyclerlistDomiciliosMain = recyclerlistDomiciliosMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoDomiciliosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and carries no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoDomiciliosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for its layout params, and the inflater is told not
    // to attach. Attaching is done by hand, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_listado_domicilios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoDomiciliosBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so at any exit from the block it holds the id whose
    // lookup just failed.
    int id;
    // The labelled block gives all twelve checks one shared failure path: break skips the
    // constructor call and falls through to the error code.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if several views are absent only
      // the earliest in this sequence is reported.
      id = R.id.a_address_list_search_container;
      LinearLayout aAddressListSearchContainer = rootView.findViewById(id);
      if (aAddressListSearchContainer == null) {
        break missingId;
      }

      id = R.id.a_address_list_swipe_refresh;
      SwipeRefreshLayout aAddressListSwipeRefresh = rootView.findViewById(id);
      if (aAddressListSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.a_domicilios_app_bar;
      AppBarLayout aDomiciliosAppBar = rootView.findViewById(id);
      if (aDomiciliosAppBar == null) {
        break missingId;
      }

      id = R.id.a_list_order_base_tool_bar;
      Toolbar aListOrderBaseToolBar = rootView.findViewById(id);
      if (aListOrderBaseToolBar == null) {
        break missingId;
      }

      id = R.id.buscar_cliente_button;
      ImageButton buscarClienteButton = rootView.findViewById(id);
      if (buscarClienteButton == null) {
        break missingId;
      }

      id = R.id.buscar_cliente_editText;
      TextInputEditText buscarClienteEditText = rootView.findViewById(id);
      if (buscarClienteEditText == null) {
        break missingId;
      }

      id = R.id.buscar_domicilios_button;
      ImageButton buscarDomiciliosButton = rootView.findViewById(id);
      if (buscarDomiciliosButton == null) {
        break missingId;
      }

      id = R.id.buscar_domicilios_editText;
      TextInputEditText buscarDomiciliosEditText = rootView.findViewById(id);
      if (buscarDomiciliosEditText == null) {
        break missingId;
      }

      id = R.id.domicilios_content_form;
      LinearLayout domiciliosContentForm = rootView.findViewById(id);
      if (domiciliosContentForm == null) {
        break missingId;
      }

      id = R.id.domicilios_loading_form;
      LinearLayout domiciliosLoadingForm = rootView.findViewById(id);
      if (domiciliosLoadingForm == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      id = R.id.recyclerlist_domicilios_main;
      RecyclerView recyclerlistDomiciliosMain = rootView.findViewById(id);
      if (recyclerlistDomiciliosMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, even when
      // all twelve views were found.
      return new ActivityListadoDomiciliosBinding((ConstraintLayout) rootView,
          aAddressListSearchContainer, aAddressListSwipeRefresh, aDomiciliosAppBar,
          aListOrderBaseToolBar, buscarClienteButton, buscarClienteEditText, buscarDomiciliosButton,
          buscarDomiciliosEditText, domiciliosContentForm, domiciliosLoadingForm,
          paradasStatusMessage, recyclerlistDomiciliosMain);
    }
    // getResourceName gives package:type/entry, so a missing client search field would read as
    // "Missing required view with ID: <package>:id/buscar_cliente_editText". The local variable
    // shares its name with the label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
