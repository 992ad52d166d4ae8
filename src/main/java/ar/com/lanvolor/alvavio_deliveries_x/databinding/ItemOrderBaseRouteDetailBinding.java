/*
 * Wraps the item_order_base_route_detail layout, whose root is a LinearLayout holding six
 * ULabelValueRow children. inflate builds the tree and passes its root to bind, which finds each
 * row by id in a fixed order and fails at the first one that is absent. The returned binding keeps
 * the root for getRoot and the rows in public final fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemOrderBaseRouteDetailBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout to fill this field, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ULabelValueRow iOrderBaseRouteDate;

  @NonNull
  public final ULabelValueRow iOrderBaseRouteDescription;

  @NonNull
  public final ULabelValueRow iOrderBaseRouteDock;

  @NonNull
  public final ULabelValueRow iOrderBaseRouteId;

  @NonNull
  public final ULabelValueRow iOrderBaseRouteOrder;

  @NonNull
  public final ULabelValueRow iOrderBaseRouteZone;

  private ItemOrderBaseRouteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ULabelValueRow iOrderBaseRouteDate,
      @NonNull ULabelValueRow iOrderBaseRouteDescription,
      @NonNull ULabelValueRow iOrderBaseRouteDock, @NonNull ULabelValueRow iOrderBaseRouteId,
      @NonNull ULabelValueRow iOrderBaseRouteOrder, @NonNull ULabelValueRow iOrderBaseRouteZone) {
    this.rootView = rootView;
    this.iOrderBaseRouteDate = iOrderBaseRouteDate;
    this.iOrderBaseRouteDescription = iOrderBaseRouteDescription;
    this.iOrderBaseRouteDock = iOrderBaseRouteDock;
    this.iOrderBaseRouteId = iOrderBaseRouteId;
    this.iOrderBaseRouteOrder = iOrderBaseRouteOrder;
    this.iOrderBaseRouteZone = iOrderBaseRouteZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBaseRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBaseRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Adding to it happens below and only when
    // attachToParent is true, so parent may be null only when that flag is false.
    View root = inflater.inflate(R.layout.item_order_base_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBaseRouteDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported below if it is missing.
    int id;
    missingId: {
      // This order decides which id is reported. With the date and zone rows both absent, the
      // message names i_order_base_route_date, because that lookup runs and fails first and no
      // later one runs.
      id = R.id.i_order_base_route_date;
      ULabelValueRow iOrderBaseRouteDate = rootView.findViewById(id);
      if (iOrderBaseRouteDate == null) {
        break missingId;
      }

      id = R.id.i_order_base_route_description;
      ULabelValueRow iOrderBaseRouteDescription = rootView.findViewById(id);
      if (iOrderBaseRouteDescription == null) {
        break missingId;
      }

      id = R.id.i_order_base_route_dock;
      ULabelValueRow iOrderBaseRouteDock = rootView.findViewById(id);
      if (iOrderBaseRouteDock == null) {
        break missingId;
      }

      id = R.id.i_order_base_route_id;
      ULabelValueRow iOrderBaseRouteId = rootView.findViewById(id);
      if (iOrderBaseRouteId == null) {
        break missingId;
      }

      id = R.id.i_order_base_route_order;
      ULabelValueRow iOrderBaseRouteOrder = rootView.findViewById(id);
      if (iOrderBaseRouteOrder == null) {
        break missingId;
      }

      id = R.id.i_order_base_route_zone;
      ULabelValueRow iOrderBaseRouteZone = rootView.findViewById(id);
      if (iOrderBaseRouteZone == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the LinearLayout cast is the
      // last step that can still throw.
      return new ItemOrderBaseRouteDetailBinding((LinearLayout) rootView, iOrderBaseRouteDate,
          iOrderBaseRouteDescription, iOrderBaseRouteDock, iOrderBaseRouteId, iOrderBaseRouteOrder,
          iOrderBaseRouteZone);
    }
    // A missing view surfaces as a NullPointerException carrying its resource name, never as a
    // null field, so callers need not null-check the rows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
