/*
 * Wraps the item_order_base_item_label layout in a typed holder. The static inflate methods build
 * the view tree from that layout resource and hand its root to bind. bind looks up twelve child
 * views by id and stores them in final fields beside the CardView root. A tree that already exists
 * can go straight to bind, and getRoot gives back the top view afterwards. bind needs every listed
 * id to be present under the root, so a layout edit that drops or retypes one of these views makes
 * binding fail at run time rather than leaving a field null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemOrderBaseItemLabelBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it is given to CardView, so the layout's outermost
   * element must be a CardView or bind throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is a child view that bind found by its id. None is null once the
   * binding exists, because bind builds no instance while any lookup has failed.
   */
  @NonNull
  public final ConstraintLayout iOrderBaseDetailStateColor;

  @NonNull
  public final ULabelValueRow iOrderBaseItemDescriptionLabelRow;

  @NonNull
  public final ULabelValueRow iOrderBaseItemDescriptionReadRow;

  @NonNull
  public final ULabelValueRow iOrderBaseItemExternalReferenceLabelRow;

  @NonNull
  public final ULabelValueRow iOrderBaseItemExtraReferenceRow;

  @NonNull
  public final ULabelValueRow iOrderBaseItemLabelRow;

  @NonNull
  public final RelativeLayout iOrderBaseItemStateContainer;

  @NonNull
  public final TextView iOrderBaseItemStateTextView;

  @NonNull
  public final ULabelValueRow iOrderBaseItemVarchar2Row;

  @NonNull
  public final ULabelValueRow iOrderBaseItemVarcharRow;

  @NonNull
  public final ConstraintLayout identificacionListRowContainer;

  @NonNull
  public final LinearLayout listRowData;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ItemOrderBaseItemLabelBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout iOrderBaseDetailStateColor,
      @NonNull ULabelValueRow iOrderBaseItemDescriptionLabelRow,
      @NonNull ULabelValueRow iOrderBaseItemDescriptionReadRow,
      @NonNull ULabelValueRow iOrderBaseItemExternalReferenceLabelRow,
      @NonNull ULabelValueRow iOrderBaseItemExtraReferenceRow,
      @NonNull ULabelValueRow iOrderBaseItemLabelRow,
      @NonNull RelativeLayout iOrderBaseItemStateContainer,
      @NonNull TextView iOrderBaseItemStateTextView,
      @NonNull ULabelValueRow iOrderBaseItemVarchar2Row,
      @NonNull ULabelValueRow iOrderBaseItemVarcharRow,
      @NonNull ConstraintLayout identificacionListRowContainer,
      @NonNull LinearLayout listRowData) {
    this.rootView = rootView;
    this.iOrderBaseDetailStateColor = iOrderBaseDetailStateColor;
    this.iOrderBaseItemDescriptionLabelRow = iOrderBaseItemDescriptionLabelRow;
    this.iOrderBaseItemDescriptionReadRow = iOrderBaseItemDescriptionReadRow;
    this.iOrderBaseItemExternalReferenceLabelRow = iOrderBaseItemExternalReferenceLabelRow;
    this.iOrderBaseItemExtraReferenceRow = iOrderBaseItemExtraReferenceRow;
    this.iOrderBaseItemLabelRow = iOrderBaseItemLabelRow;
    this.iOrderBaseItemStateContainer = iOrderBaseItemStateContainer;
    this.iOrderBaseItemStateTextView = iOrderBaseItemStateTextView;
    this.iOrderBaseItemVarchar2Row = iOrderBaseItemVarchar2Row;
    this.iOrderBaseItemVarcharRow = iOrderBaseItemVarcharRow;
    this.identificacionListRowContainer = identificacionListRowContainer;
    this.listRowData = listRowData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflated root gets no layout params from a container; use the
   * three-argument form when the view will live inside a ViewGroup.
   */
  @NonNull
  public static ItemOrderBaseItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static ItemOrderBaseItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params that fit it. Attaching is
    // always false here and done by hand below, which keeps the returned View the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_order_base_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the view has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ids below, not only one that came from inflate,
   * since findViewById searches the given view and all its descendants.
   */
  @NonNull
  public static ItemOrderBaseItemLabelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported below if it is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, while a
    // full pass returns from inside and never reaches that code.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only that one id is
      // reported. If both the label row and list_row_data were missing, the message would name
      // i_order_base_item_label_row.
      id = R.id.i_order_base_detail_state_color;
      ConstraintLayout iOrderBaseDetailStateColor = rootView.findViewById(id);
      if (iOrderBaseDetailStateColor == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_description_label_row;
      ULabelValueRow iOrderBaseItemDescriptionLabelRow = rootView.findViewById(id);
      if (iOrderBaseItemDescriptionLabelRow == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_description_read_row;
      ULabelValueRow iOrderBaseItemDescriptionReadRow = rootView.findViewById(id);
      if (iOrderBaseItemDescriptionReadRow == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_external_reference_label_row;
      ULabelValueRow iOrderBaseItemExternalReferenceLabelRow = rootView.findViewById(id);
      if (iOrderBaseItemExternalReferenceLabelRow == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_extra_reference_row;
      ULabelValueRow iOrderBaseItemExtraReferenceRow = rootView.findViewById(id);
      if (iOrderBaseItemExtraReferenceRow == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_label_row;
      ULabelValueRow iOrderBaseItemLabelRow = rootView.findViewById(id);
      if (iOrderBaseItemLabelRow == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_state_container;
      RelativeLayout iOrderBaseItemStateContainer = rootView.findViewById(id);
      if (iOrderBaseItemStateContainer == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_state_text_view;
      TextView iOrderBaseItemStateTextView = rootView.findViewById(id);
      if (iOrderBaseItemStateTextView == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_varchar_2_row;
      ULabelValueRow iOrderBaseItemVarchar2Row = rootView.findViewById(id);
      if (iOrderBaseItemVarchar2Row == null) {
        break missingId;
      }

      id = R.id.i_order_base_item_varchar_row;
      ULabelValueRow iOrderBaseItemVarcharRow = rootView.findViewById(id);
      if (iOrderBaseItemVarcharRow == null) {
        break missingId;
      }

      id = R.id.identificacion_list_row_container;
      ConstraintLayout identificacionListRowContainer = rootView.findViewById(id);
      if (identificacionListRowContainer == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, even though every child
      // was found.
      return new ItemOrderBaseItemLabelBinding((CardView) rootView, iOrderBaseDetailStateColor,
          iOrderBaseItemDescriptionLabelRow, iOrderBaseItemDescriptionReadRow,
          iOrderBaseItemExternalReferenceLabelRow, iOrderBaseItemExtraReferenceRow,
          iOrderBaseItemLabelRow, iOrderBaseItemStateContainer, iOrderBaseItemStateTextView,
          iOrderBaseItemVarchar2Row, iOrderBaseItemVarcharRow, identificacionListRowContainer,
          listRowData);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, for example one
    // ending in id/list_row_data, so the message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
