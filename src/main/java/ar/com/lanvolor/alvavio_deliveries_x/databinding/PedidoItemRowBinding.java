/*
 * Holds direct references to the root ConstraintLayout and four child views of the pedido_item_row
 * layout, so callers do not repeat findViewById lookups. Both inflate overloads build the view
 * tree and pass it to bind, and callers can also call bind with a view they inflated themselves.
 * bind resolves every child once, in a fixed order. If any child is absent it throws a
 * NullPointerException naming the first missing id, so a binding object exists only when all four
 * views were found.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class PedidoItemRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton pedidoColExpBtn;

  @NonNull
  public final RecyclerView pedidoEntRecRvItems;

  @NonNull
  public final TextView pedidoItemListRowReferencia;

  @NonNull
  public final TextView pedidoItemListRowStatus;

  private PedidoItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton pedidoColExpBtn, @NonNull RecyclerView pedidoEntRecRvItems,
      @NonNull TextView pedidoItemListRowReferencia, @NonNull TextView pedidoItemListRowStatus) {
    this.rootView = rootView;
    this.pedidoColExpBtn = pedidoColExpBtn;
    this.pedidoEntRecRvItems = pedidoEntRecRvItems;
    this.pedidoItemListRowReferencia = pedidoItemListRowReferencia;
    this.pedidoItemListRowStatus = pedidoItemListRowStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PedidoItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PedidoItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so LayoutInflater returns the layout root rather than
    // the parent, and parent only supplies layout params. Attaching is then done by hand below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pedido_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PedidoItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.pedido_col_exp_btn;
      // findViewById searches rootView and its descendants. The result is cast to ImageButton on
      // assignment, so a view of another type under this id raises ClassCastException rather than
      // reaching the null check.
      ImageButton pedidoColExpBtn = rootView.findViewById(id);
      if (pedidoColExpBtn == null) {
        break missingId;
      }

      id = R.id.pedido_ent_rec_rv_items;
      RecyclerView pedidoEntRecRvItems = rootView.findViewById(id);
      if (pedidoEntRecRvItems == null) {
        break missingId;
      }

      id = R.id.pedido_item_list_row_referencia;
      TextView pedidoItemListRowReferencia = rootView.findViewById(id);
      if (pedidoItemListRowReferencia == null) {
        break missingId;
      }

      id = R.id.pedido_item_list_row_status;
      TextView pedidoItemListRowStatus = rootView.findViewById(id);
      if (pedidoItemListRowStatus == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the supplied root is not a ConstraintLayout, even
      // when every child was found.
      return new PedidoItemRowBinding((ConstraintLayout) rootView, pedidoColExpBtn,
          pedidoEntRecRvItems, pedidoItemListRowReferencia, pedidoItemListRowStatus);
    }
    // If both pedido_ent_rec_rv_items and pedido_item_list_row_status are absent, id still holds
    // the first of them when the block exits, so only that entry name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
