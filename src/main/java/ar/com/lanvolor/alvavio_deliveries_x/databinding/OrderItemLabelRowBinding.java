/*
 * Binds the order_item_label_row layout, whose root is a CardView, to nine final references: the
 * root plus eight child views. These are a state-colour container, four ULabelValueRow rows, a
 * state container with its text view and a row container. inflate produces the root detached,
 * optionally adds it to a parent, and passes it to bind. bind resolves the eight children in a
 * fixed order and constructs the binding only when all are present; otherwise it throws naming the
 * first missing id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class OrderItemLabelRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout iOrderDetailStateColor;

  /**
   * findViewById is generic, so assigning to ULabelValueRow casts the result. A view with this id
   * but a different class throws ClassCastException rather than taking the missing-view path in
   * bind.
   */
  @NonNull
  public final ULabelValueRow iOrderItemCountLabelRow;

  @NonNull
  public final ULabelValueRow iOrderItemDescriptionLabelRow;

  @NonNull
  public final ULabelValueRow iOrderItemExternalReferenceLabelRow;

  @NonNull
  public final ULabelValueRow iOrderItemIdLabelRow;

  @NonNull
  public final RelativeLayout iOrderItemStateContainer;

  @NonNull
  public final TextView iOrderItemStateTextView;

  @NonNull
  public final ConstraintLayout identificacionListRowContainer;

  /**
   * Private and called only from bind after every lookup has returned non-null, so every field of
   * an instance is non-null. Several arguments share a type, so a swapped pair would still
   * compile; keep this order aligned with the call in bind.
   */
  private OrderItemLabelRowBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout iOrderDetailStateColor,
      @NonNull ULabelValueRow iOrderItemCountLabelRow,
      @NonNull ULabelValueRow iOrderItemDescriptionLabelRow,
      @NonNull ULabelValueRow iOrderItemExternalReferenceLabelRow,
      @NonNull ULabelValueRow iOrderItemIdLabelRow, @NonNull RelativeLayout iOrderItemStateContainer,
      @NonNull TextView iOrderItemStateTextView,
      @NonNull ConstraintLayout identificacionListRowContainer) {
    this.rootView = rootView;
    this.iOrderDetailStateColor = iOrderDetailStateColor;
    this.iOrderItemCountLabelRow = iOrderItemCountLabelRow;
    this.iOrderItemDescriptionLabelRow = iOrderItemDescriptionLabelRow;
    this.iOrderItemExternalReferenceLabelRow = iOrderItemExternalReferenceLabelRow;
    this.iOrderItemIdLabelRow = iOrderItemIdLabelRow;
    this.iOrderItemStateContainer = iOrderItemStateContainer;
    this.iOrderItemStateTextView = iOrderItemStateTextView;
    this.identificacionListRowContainer = identificacionListRowContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemLabelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the row itself rather than the parent. When
    // attachToParent is true, the row is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.order_item_label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemLabelRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.i_order_detail_state_color;
      ConstraintLayout iOrderDetailStateColor = rootView.findViewById(id);
      if (iOrderDetailStateColor == null) {
        break missingId;
      }

      id = R.id.i_order_item_count_label_row;
      ULabelValueRow iOrderItemCountLabelRow = rootView.findViewById(id);
      if (iOrderItemCountLabelRow == null) {
        break missingId;
      }

      id = R.id.i_order_item_description_label_row;
      ULabelValueRow iOrderItemDescriptionLabelRow = rootView.findViewById(id);
      if (iOrderItemDescriptionLabelRow == null) {
        break missingId;
      }

      id = R.id.i_order_item_external_reference_label_row;
      ULabelValueRow iOrderItemExternalReferenceLabelRow = rootView.findViewById(id);
      if (iOrderItemExternalReferenceLabelRow == null) {
        break missingId;
      }

      id = R.id.i_order_item_id_label_row;
      ULabelValueRow iOrderItemIdLabelRow = rootView.findViewById(id);
      if (iOrderItemIdLabelRow == null) {
        break missingId;
      }

      id = R.id.i_order_item_state_container;
      RelativeLayout iOrderItemStateContainer = rootView.findViewById(id);
      if (iOrderItemStateContainer == null) {
        break missingId;
      }

      id = R.id.i_order_item_state_text_view;
      TextView iOrderItemStateTextView = rootView.findViewById(id);
      if (iOrderItemStateTextView == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_container;
      ConstraintLayout identificacionListRowContainer = rootView.findViewById(id);
      if (identificacionListRowContainer == null) {
        break missingId;
      }

      // The root cast comes last. A layout with a non-CardView root therefore throws
      // ClassCastException only when all eight children exist.
      return new OrderItemLabelRowBinding((CardView) rootView, iOrderDetailStateColor,
          iOrderItemCountLabelRow, iOrderItemDescriptionLabelRow,
          iOrderItemExternalReferenceLabelRow, iOrderItemIdLabelRow, iOrderItemStateContainer,
          iOrderItemStateTextView, identificacionListRowContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing state text view yields a message ending in :id/i_order_item_state_text_view. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
