/*
 * Binds the item_recibo_orden layout's views to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each of the twelve child views by ID and builds the instance through the private constructor.
 * bind can also be called directly on a tree that was inflated elsewhere. Every field is final and
 * set once, so an instance stays tied to one view tree, and a missing ID makes bind throw instead
 * of returning a partial binding.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemReciboOrdenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView activityReciboOrdenCvMain;

  @NonNull
  public final TextView contentReciboOrdenRefCompuesta;

  @NonNull
  public final TextInputEditText fragmentOrdenEtOrden;

  @NonNull
  public final TextInputLayout fragmentOrdenTiOrden;

  @NonNull
  public final Button fragmentReciboBtFolioEnvase;

  @NonNull
  public final Button fragmentReciboBtOrden;

  @NonNull
  public final Button fragmentReciboBtRecibo;

  @NonNull
  public final TextInputEditText fragmentReciboEtRecibo;

  @NonNull
  public final TextInputLayout fragmentReciboIlRecibo;

  @NonNull
  public final ImageButton pedidoColExpBtn;

  @NonNull
  public final TextView pedidoItemListRowStatus;

  @NonNull
  public final TextView textViewNoValueNeeded;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemReciboOrdenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView activityReciboOrdenCvMain,
      @NonNull TextView contentReciboOrdenRefCompuesta,
      @NonNull TextInputEditText fragmentOrdenEtOrden,
      @NonNull TextInputLayout fragmentOrdenTiOrden,
      @NonNull Button fragmentReciboBtFolioEnvase, @NonNull Button fragmentReciboBtOrden,
      @NonNull Button fragmentReciboBtRecibo, @NonNull TextInputEditText fragmentReciboEtRecibo,
      @NonNull TextInputLayout fragmentReciboIlRecibo, @NonNull ImageButton pedidoColExpBtn,
      @NonNull TextView pedidoItemListRowStatus, @NonNull TextView textViewNoValueNeeded) {
    this.rootView = rootView;
    this.activityReciboOrdenCvMain = activityReciboOrdenCvMain;
    this.contentReciboOrdenRefCompuesta = contentReciboOrdenRefCompuesta;
    this.fragmentOrdenEtOrden = fragmentOrdenEtOrden;
    this.fragmentOrdenTiOrden = fragmentOrdenTiOrden;
    this.fragmentReciboBtFolioEnvase = fragmentReciboBtFolioEnvase;
    this.fragmentReciboBtOrden = fragmentReciboBtOrden;
    this.fragmentReciboBtRecibo = fragmentReciboBtRecibo;
    this.fragmentReciboEtRecibo = fragmentReciboEtRecibo;
    this.fragmentReciboIlRecibo = fragmentReciboIlRecibo;
    this.pedidoColExpBtn = pedidoColExpBtn;
    this.pedidoItemListRowStatus = pedidoItemListRowStatus;
    this.textViewNoValueNeeded = textViewNoValueNeeded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReciboOrdenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies none of the root's layout attributes from a container
    // and attaches nothing; the caller adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReciboOrdenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent's type, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_recibo_orden, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReciboOrdenBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a lookup fails and the block is left, it
    // still holds the ID that was not found.
    int id;
    // Each break leaves this labeled block at the first missing view and skips the return, so
    // later lookups are never tried. For example, if fragment_orden_ti_orden is absent, id stays
    // at that value and the three views already found are discarded.
    missingId: {
      id = R.id.activity_recibo_orden_cv_main;
      // findViewById searches rootView and all its descendants, so a matching ID anywhere in the
      // tree counts, and if an ID repeats the first match in traversal order wins.
      CardView activityReciboOrdenCvMain = rootView.findViewById(id);
      if (activityReciboOrdenCvMain == null) {
        break missingId;
      }

      id = R.id.content_recibo_orden_ref_compuesta;
      TextView contentReciboOrdenRefCompuesta = rootView.findViewById(id);
      if (contentReciboOrdenRefCompuesta == null) {
        break missingId;
      }

      id = R.id.fragment_orden_et_orden;
      TextInputEditText fragmentOrdenEtOrden = rootView.findViewById(id);
      if (fragmentOrdenEtOrden == null) {
        break missingId;
      }

      id = R.id.fragment_orden_ti_orden;
      TextInputLayout fragmentOrdenTiOrden = rootView.findViewById(id);
      if (fragmentOrdenTiOrden == null) {
        break missingId;
      }

      id = R.id.fragment_recibo_bt_folio_envase;
      Button fragmentReciboBtFolioEnvase = rootView.findViewById(id);
      if (fragmentReciboBtFolioEnvase == null) {
        break missingId;
      }

      id = R.id.fragment_recibo_bt_orden;
      Button fragmentReciboBtOrden = rootView.findViewById(id);
      if (fragmentReciboBtOrden == null) {
        break missingId;
      }

      id = R.id.fragment_recibo_bt_recibo;
      Button fragmentReciboBtRecibo = rootView.findViewById(id);
      if (fragmentReciboBtRecibo == null) {
        break missingId;
      }

      id = R.id.fragment_recibo_et_recibo;
      TextInputEditText fragmentReciboEtRecibo = rootView.findViewById(id);
      if (fragmentReciboEtRecibo == null) {
        break missingId;
      }

      id = R.id.fragment_recibo_il_recibo;
      TextInputLayout fragmentReciboIlRecibo = rootView.findViewById(id);
      if (fragmentReciboIlRecibo == null) {
        break missingId;
      }

      id = R.id.pedido_col_exp_btn;
      ImageButton pedidoColExpBtn = rootView.findViewById(id);
      if (pedidoColExpBtn == null) {
        break missingId;
      }

      id = R.id.pedido_item_list_row_status;
      TextView pedidoItemListRowStatus = rootView.findViewById(id);
      if (pedidoItemListRowStatus == null) {
        break missingId;
      }

      id = R.id.textViewNoValueNeeded;
      TextView textViewNoValueNeeded = rootView.findViewById(id);
      if (textViewNoValueNeeded == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemReciboOrdenBinding((ConstraintLayout) rootView, activityReciboOrdenCvMain,
          contentReciboOrdenRefCompuesta, fragmentOrdenEtOrden, fragmentOrdenTiOrden,
          fragmentReciboBtFolioEnvase, fragmentReciboBtOrden, fragmentReciboBtRecibo,
          fragmentReciboEtRecibo, fragmentReciboIlRecibo, pedidoColExpBtn,
          pedidoItemListRowStatus, textViewNoValueNeeded);
    }
    // getResourceName turns the int ID into package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/fragment_orden_ti_orden" rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
