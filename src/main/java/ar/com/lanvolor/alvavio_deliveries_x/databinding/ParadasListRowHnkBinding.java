/*
 * Binds the paradas_list_row_hnk layout, whose CardView root holds thirteen required children.
 * Among them are a RecyclerView, a Material ChipGroup, a HorizontalScrollView and three
 * ULabelValueRow views. inflate creates the tree and calls bind. bind locates each child by id, in
 * the same order as the constructor parameters, and builds the binding only when none is missing.
 * Otherwise it throws a NullPointerException naming the first absent id. The binding only exposes
 * views: it sets no adapter, listener or content on them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.ULabelValueRow;
import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.chip.ChipGroup;

/**
 * The public final fields let callers configure each child, for example attach an adapter to
 * estados or add chips to paradaListRowChipGroup, without further lookups.
 */
public final class ParadasListRowHnkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView estados;

  @NonNull
  public final ImageView imgTipoOrden;

  @NonNull
  public final ChipGroup paradaListRowChipGroup;

  @NonNull
  public final TextView paradaListRowEstadoParadaDesc;

  @NonNull
  public final TextView paradaListRowOrden;

  @NonNull
  public final TextView paradaListRowRow1;

  @NonNull
  public final TextView paradaListRowRow2;

  @NonNull
  public final TextView paradaListRowRow3;

  /**
   * paradaListRowRow4 through paradaListRowRow6 are typed as ULabelValueRow, so the layout must
   * declare that class for these ids or the lookups in bind throw ClassCastException.
   */
  @NonNull
  public final ULabelValueRow paradaListRowRow4;

  @NonNull
  public final ULabelValueRow paradaListRowRow5;

  @NonNull
  public final ULabelValueRow paradaListRowRow6;

  @NonNull
  public final HorizontalScrollView scrollMetodosPago;

  /**
   * Unlike the other row bindings, stateColor here is a ConstraintLayout, so code that adds
   * children or constraints to it depends on this type.
   */
  @NonNull
  public final ConstraintLayout stateColor;

  /**
   * Private, so every instance comes from bind with all thirteen references already checked for
   * null.
   */
  private ParadasListRowHnkBinding(@NonNull CardView rootView, @NonNull RecyclerView estados,
      @NonNull ImageView imgTipoOrden, @NonNull ChipGroup paradaListRowChipGroup,
      @NonNull TextView paradaListRowEstadoParadaDesc, @NonNull TextView paradaListRowOrden,
      @NonNull TextView paradaListRowRow1, @NonNull TextView paradaListRowRow2,
      @NonNull TextView paradaListRowRow3, @NonNull ULabelValueRow paradaListRowRow4,
      @NonNull ULabelValueRow paradaListRowRow5, @NonNull ULabelValueRow paradaListRowRow6,
      @NonNull HorizontalScrollView scrollMetodosPago, @NonNull ConstraintLayout stateColor) {
    this.rootView = rootView;
    this.estados = estados;
    this.imgTipoOrden = imgTipoOrden;
    this.paradaListRowChipGroup = paradaListRowChipGroup;
    this.paradaListRowEstadoParadaDesc = paradaListRowEstadoParadaDesc;
    this.paradaListRowOrden = paradaListRowOrden;
    this.paradaListRowRow1 = paradaListRowRow1;
    this.paradaListRowRow2 = paradaListRowRow2;
    this.paradaListRowRow3 = paradaListRowRow3;
    this.paradaListRowRow4 = paradaListRowRow4;
    this.paradaListRowRow5 = paradaListRowRow5;
    this.paradaListRowRow6 = paradaListRowRow6;
    this.scrollMetodosPago = scrollMetodosPago;
    this.stateColor = stateColor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied against any
   * container.
   */
  @NonNull
  public static ParadasListRowHnkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadasListRowHnkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView itself. Attaching, when
    // requested, is done afterwards by addView on the parent.
    View root = inflater.inflate(R.layout.paradas_list_row_hnk, parent, false);
    // parent may be null only when attachToParent is false; otherwise the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CardView root of this layout, since the final step casts it.
   */
  @NonNull
  public static ParadasListRowHnkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the missing view. If
    // estados is absent, nothing else is checked and the exception names estados.
    missingId: {
      id = R.id.estados;
      RecyclerView estados = rootView.findViewById(id);
      if (estados == null) {
        break missingId;
      }

      id = R.id.img_tipoOrden;
      ImageView imgTipoOrden = rootView.findViewById(id);
      if (imgTipoOrden == null) {
        break missingId;
      }

      id = R.id.parada_list_row_chip_group;
      ChipGroup paradaListRowChipGroup = rootView.findViewById(id);
      if (paradaListRowChipGroup == null) {
        break missingId;
      }

      id = R.id.parada_list_row_estado_parada_desc;
      TextView paradaListRowEstadoParadaDesc = rootView.findViewById(id);
      if (paradaListRowEstadoParadaDesc == null) {
        break missingId;
      }

      id = R.id.parada_list_row_orden;
      TextView paradaListRowOrden = rootView.findViewById(id);
      if (paradaListRowOrden == null) {
        break missingId;
      }

      id = R.id.parada_list_row_row1;
      TextView paradaListRowRow1 = rootView.findViewById(id);
      if (paradaListRowRow1 == null) {
        break missingId;
      }

      id = R.id.parada_list_row_row2;
      TextView paradaListRowRow2 = rootView.findViewById(id);
      if (paradaListRowRow2 == null) {
        break missingId;
      }

      id = R.id.parada_list_row_row3;
      TextView paradaListRowRow3 = rootView.findViewById(id);
      if (paradaListRowRow3 == null) {
        break missingId;
      }

      id = R.id.parada_list_row_row4;
      ULabelValueRow paradaListRowRow4 = rootView.findViewById(id);
      if (paradaListRowRow4 == null) {
        break missingId;
      }

      id = R.id.parada_list_row_row5;
      ULabelValueRow paradaListRowRow5 = rootView.findViewById(id);
      if (paradaListRowRow5 == null) {
        break missingId;
      }

      id = R.id.parada_list_row_row6;
      ULabelValueRow paradaListRowRow6 = rootView.findViewById(id);
      if (paradaListRowRow6 == null) {
        break missingId;
      }

      id = R.id.scroll_metodos_pago;
      HorizontalScrollView scrollMetodosPago = rootView.findViewById(id);
      if (scrollMetodosPago == null) {
        break missingId;
      }

      id = R.id.state_color;
      ConstraintLayout stateColor = rootView.findViewById(id);
      if (stateColor == null) {
        break missingId;
      }

      // Reached only with all thirteen views found. A root of a different class makes the cast
      // throw ClassCastException.
      return new ParadasListRowHnkBinding((CardView) rootView, estados, imgTipoOrden,
          paradaListRowChipGroup, paradaListRowEstadoParadaDesc, paradaListRowOrden,
          paradaListRowRow1, paradaListRowRow2, paradaListRowRow3, paradaListRowRow4,
          paradaListRowRow5, paradaListRowRow6, scrollMetodosPago, stateColor);
    }
    // Converts the failing integer id into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
