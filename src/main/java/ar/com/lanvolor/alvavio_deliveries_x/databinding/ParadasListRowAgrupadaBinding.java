/*
 * Collects ten views from the paradas_list_row_agrupada layout under a RelativeLayout root: three
 * buttons, two text views, a CardView, a RecyclerView named estados, an ImageView and two
 * LinearLayout containers. inflate builds the tree and passes it to bind, which checks the ten
 * lookups in alphabetical order of id and alone calls the private constructor, so a binding never
 * holds a null reference. Nesting among these views is not checked, since findViewById searches
 * the whole tree under the root.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ParadasListRowAgrupadaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonListadoBines;

  @NonNull
  public final Button buttonListadoParadas;

  @NonNull
  public final Button buttonScanner;

  @NonNull
  public final TextView customLayoutDetailRow1;

  @NonNull
  public final CardView cv;

  /**
   * This class sets no adapter or layout manager on it; RecyclerView shows nothing until both are
   * set.
   */
  @NonNull
  public final RecyclerView estados;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout listRowData;

  @NonNull
  public final LinearLayout listRowDataMenu;

  @NonNull
  public final TextView paradaListrowCantidadParadas;

  private ParadasListRowAgrupadaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonListadoBines, @NonNull Button buttonListadoParadas,
      @NonNull Button buttonScanner, @NonNull TextView customLayoutDetailRow1,
      @NonNull CardView cv, @NonNull RecyclerView estados, @NonNull ImageView imageView4,
      @NonNull LinearLayout listRowData, @NonNull LinearLayout listRowDataMenu,
      @NonNull TextView paradaListrowCantidadParadas) {
    this.rootView = rootView;
    this.buttonListadoBines = buttonListadoBines;
    this.buttonListadoParadas = buttonListadoParadas;
    this.buttonScanner = buttonScanner;
    this.customLayoutDetailRow1 = customLayoutDetailRow1;
    this.cv = cv;
    this.estados = estados;
    this.imageView4 = imageView4;
    this.listRowData = listRowData;
    this.listRowDataMenu = listRowDataMenu;
    this.paradaListrowCantidadParadas = paradaListrowCantidadParadas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParadasListRowAgrupadaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the row's root layout_* attributes then produce no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParadasListRowAgrupadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the RelativeLayout row rather than parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.paradas_list_row_agrupada, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParadasListRowAgrupadaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Checks run in id order and stop at the first null; a layout missing both cv and estados
    // reports cv, since it is checked fifth and estados sixth.
    missingId: {
      id = R.id.button_listado_bines;
      Button buttonListadoBines = rootView.findViewById(id);
      if (buttonListadoBines == null) {
        break missingId;
      }

      id = R.id.button_listado_paradas;
      Button buttonListadoParadas = rootView.findViewById(id);
      if (buttonListadoParadas == null) {
        break missingId;
      }

      id = R.id.button_scanner;
      Button buttonScanner = rootView.findViewById(id);
      if (buttonScanner == null) {
        break missingId;
      }

      id = R.id.custom_layout_detail_row_1;
      TextView customLayoutDetailRow1 = rootView.findViewById(id);
      if (customLayoutDetailRow1 == null) {
        break missingId;
      }

      id = R.id.cv;
      // The generic findViewById result is cast at assignment, so if the view with id cv is not a
      // CardView this throws ClassCastException rather than breaking.
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.estados;
      RecyclerView estados = rootView.findViewById(id);
      if (estados == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      id = R.id.list_row_data_menu;
      LinearLayout listRowDataMenu = rootView.findViewById(id);
      if (listRowDataMenu == null) {
        break missingId;
      }

      id = R.id.parada_listrow_cantidad_paradas;
      TextView paradaListrowCantidadParadas = rootView.findViewById(id);
      if (paradaListrowCantidadParadas == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all ten
      // lookups succeeded.
      return new ParadasListRowAgrupadaBinding((RelativeLayout) rootView, buttonListadoBines,
          buttonListadoParadas, buttonScanner, customLayoutDetailRow1, cv, estados, imageView4,
          listRowData, listRowDataMenu, paradaListrowCantidadParadas);
    }
    // id still holds the failed lookup, which getResourceName turns into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
