/*
 * Holds typed references to the views of the content_asignar_recursos_no_nominados layout: a chip
 * group, a container layout and a RecyclerView inside a NestedScrollView. inflate inflates the
 * layout and hands its root to bind. bind looks up the three views by ID and builds an instance
 * only when all of them exist; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.chip.ChipGroup;

public final class ContentAsignarRecursosNoNominadosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The field types must match the classes the layout uses, since bind assigns findViewById
   * results straight to locals of these types.
   */
  @NonNull
  public final ChipGroup filterRowChipGroupRecursosNn;

  @NonNull
  public final LinearLayout llContenedorAsignarNoNominados;

  @NonNull
  public final RecyclerView rvNoNominadosSeleccionados;

  private ContentAsignarRecursosNoNominadosBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup filterRowChipGroupRecursosNn,
      @NonNull LinearLayout llContenedorAsignarNoNominados,
      @NonNull RecyclerView rvNoNominadosSeleccionados) {
    this.rootView = rootView;
    this.filterRowChipGroupRecursosNn = filterRowChipGroupRecursosNn;
    this.llContenedorAsignarNoNominados = llContenedorAsignarNoNominados;
    this.rvNoNominadosSeleccionados = rvNoNominadosSeleccionados;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAsignarRecursosNoNominadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAsignarRecursosNoNominadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the new root rather than parent.
    // If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.content_asignar_recursos_no_nominados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAsignarRecursosNoNominadosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // id is updated before each lookup so the error path reports the failing one. If only
      // rv_no_nominados_seleccionados is absent, the first two lookups pass and id ends at
      // R.id.rv_no_nominados_seleccionados.
      id = R.id.filter_row_chip_group_recursos_nn;
      ChipGroup filterRowChipGroupRecursosNn = rootView.findViewById(id);
      if (filterRowChipGroupRecursosNn == null) {
        break missingId;
      }

      id = R.id.ll_contenedor_asignar_no_nominados;
      LinearLayout llContenedorAsignarNoNominados = rootView.findViewById(id);
      if (llContenedorAsignarNoNominados == null) {
        break missingId;
      }

      id = R.id.rv_no_nominados_seleccionados;
      RecyclerView rvNoNominadosSeleccionados = rootView.findViewById(id);
      if (rvNoNominadosSeleccionados == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a NestedScrollView throws
      // ClassCastException.
      return new ContentAsignarRecursosNoNominadosBinding((NestedScrollView) rootView,
          filterRowChipGroupRecursosNn, llContenedorAsignarNoNominados, rvNoNominadosSeleccionados);
    }
    // Converts the failing int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
