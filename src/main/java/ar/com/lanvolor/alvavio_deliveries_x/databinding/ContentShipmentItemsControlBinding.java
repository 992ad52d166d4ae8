/*
 * Gives typed, final references to the views of the content_shipment_items_control layout, whose
 * root is a NestedScrollView. Either inflate overload builds the view tree and passes its root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up ten child ids in a
 * fixed order and builds the object only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that was absent. An instance is tied to one view tree
 * for its whole life.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentShipmentItemsControlBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnSearchManualShipment;

  @NonNull
  public final ImageButton btnSearchQrShipment;

  @NonNull
  public final EditText etShipmentID;

  @NonNull
  public final LinearLayout itemsControlContentForm;

  @NonNull
  public final LinearLayout itemsControlLoadingForm;

  @NonNull
  public final LinearLayout llItemsControlFinder;

  @NonNull
  public final TextView paradasStatusMessage;

  @NonNull
  public final RecyclerView rvShipmentItemsCtrl;

  @NonNull
  public final Spinner spControlItemsShipmentStops;

  @NonNull
  public final TextView tvItemsControlShipmentInfo;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no argument is
   * checked again here.
   */
  private ContentShipmentItemsControlBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnSearchManualShipment, @NonNull ImageButton btnSearchQrShipment,
      @NonNull EditText etShipmentID, @NonNull LinearLayout itemsControlContentForm,
      @NonNull LinearLayout itemsControlLoadingForm, @NonNull LinearLayout llItemsControlFinder,
      @NonNull TextView paradasStatusMessage, @NonNull RecyclerView rvShipmentItemsCtrl,
      @NonNull Spinner spControlItemsShipmentStops, @NonNull TextView tvItemsControlShipmentInfo) {
    this.rootView = rootView;
    this.btnSearchManualShipment = btnSearchManualShipment;
    this.btnSearchQrShipment = btnSearchQrShipment;
    this.etShipmentID = etShipmentID;
    this.itemsControlContentForm = itemsControlContentForm;
    this.itemsControlLoadingForm = itemsControlLoadingForm;
    this.llItemsControlFinder = llItemsControlFinder;
    this.paradasStatusMessage = paradasStatusMessage;
    this.rvShipmentItemsCtrl = rvShipmentItemsCtrl;
    this.spControlItemsShipmentStops = spControlItemsShipmentStops;
    this.tvItemsControlShipmentInfo = tvItemsControlShipmentInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShipmentItemsControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShipmentItemsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs; here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.content_shipment_items_control, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShipmentItemsControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // In this labeled block, any failed lookup breaks to the lines after it, where id still holds
    // the id last tried. Example: if etShipmentID is absent, both buttons were found, id equals
    // R.id.etShipmentID, and the message names that resource.
    missingId: {
      id = R.id.btn_search_manual_shipment;
      // findViewById searches the root and its descendants; a view with this id but another class
      // raises ClassCastException at the cast instead of the missing-view error.
      ImageButton btnSearchManualShipment = (ImageButton) rootView.findViewById(id);
      if (btnSearchManualShipment == null) {
        break missingId;
      }

      id = R.id.btn_search_qr_shipment;
      ImageButton btnSearchQrShipment = (ImageButton) rootView.findViewById(id);
      if (btnSearchQrShipment == null) {
        break missingId;
      }

      id = R.id.etShipmentID;
      EditText etShipmentID = (EditText) rootView.findViewById(id);
      if (etShipmentID == null) {
        break missingId;
      }

      id = R.id.items_control_content_form;
      LinearLayout itemsControlContentForm = (LinearLayout) rootView.findViewById(id);
      if (itemsControlContentForm == null) {
        break missingId;
      }

      id = R.id.items_control_loading_form;
      LinearLayout itemsControlLoadingForm = (LinearLayout) rootView.findViewById(id);
      if (itemsControlLoadingForm == null) {
        break missingId;
      }

      id = R.id.ll_items_control_finder;
      LinearLayout llItemsControlFinder = (LinearLayout) rootView.findViewById(id);
      if (llItemsControlFinder == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = (TextView) rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      id = R.id.rv_shipment_items_ctrl;
      RecyclerView rvShipmentItemsCtrl = (RecyclerView) rootView.findViewById(id);
      if (rvShipmentItemsCtrl == null) {
        break missingId;
      }

      id = R.id.sp_control_items_shipment_stops;
      Spinner spControlItemsShipmentStops = (Spinner) rootView.findViewById(id);
      if (spControlItemsShipmentStops == null) {
        break missingId;
      }

      id = R.id.tv_items_control_shipment_info;
      TextView tvItemsControlShipmentInfo = (TextView) rootView.findViewById(id);
      if (tvItemsControlShipmentInfo == null) {
        break missingId;
      }

      // The root is cast too, so a tree whose root is not a NestedScrollView fails with
      // ClassCastException even when all ten children exist.
      return new ContentShipmentItemsControlBinding((NestedScrollView) rootView,
          btnSearchManualShipment, btnSearchQrShipment, etShipmentID, itemsControlContentForm,
          itemsControlLoadingForm, llItemsControlFinder, paradasStatusMessage, rvShipmentItemsCtrl,
          spControlItemsShipmentStops, tvItemsControlShipmentInfo);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
