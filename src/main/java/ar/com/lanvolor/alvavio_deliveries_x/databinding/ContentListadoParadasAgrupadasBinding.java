/*
 * Binds the content_listado_paradas_agrupadas layout to typed final fields: a recycler list inside
 * a swipe-to-refresh container, an empty-state layout, a progress bar, a chip group, a content
 * container and two text views. Both inflate overloads end in bind, which checks eight IDs in a
 * fixed order and throws a NullPointerException naming the first one missing. The root must be a
 * NestedScrollView. Several IDs here also appear in the content_listado_paradas layout. Because
 * findViewById searches only the hierarchy under the given root, each binding finds only its own
 * layout's copies.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.chip.ChipGroup;

public final class ContentListadoParadasAgrupadasBinding implements ViewBinding {
  /**
   * Holds the root returned by getRoot; the fields below are descendants found under it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView contentListadoParadasAgrupadasRv;

  /**
   * This field is typed as the androidx SwipeRefreshLayout, so the layout must use that class or a
   * subclass under this ID.
   */
  @NonNull
  public final SwipeRefreshLayout contentListadoParadasAgrupadasSwipeContainer;

  @NonNull
  public final RelativeLayout contentListadoParadasAgrupadasVacio;

  @NonNull
  public final ProgressBar contentListadoParadasPb;

  @NonNull
  public final ChipGroup filterRowChipGroup;

  @NonNull
  public final LinearLayout paradasAgrupadasContentForm;

  @NonNull
  public final TextView paradasBuscarVacio;

  @NonNull
  public final TextView textViewApplyFilter;

  /**
   * The constructor is private, so instances come only from bind once all eight views are found.
   */
  private ContentListadoParadasAgrupadasBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView contentListadoParadasAgrupadasRv,
      @NonNull SwipeRefreshLayout contentListadoParadasAgrupadasSwipeContainer,
      @NonNull RelativeLayout contentListadoParadasAgrupadasVacio,
      @NonNull ProgressBar contentListadoParadasPb, @NonNull ChipGroup filterRowChipGroup,
      @NonNull LinearLayout paradasAgrupadasContentForm, @NonNull TextView paradasBuscarVacio,
      @NonNull TextView textViewApplyFilter) {
    this.rootView = rootView;
    this.contentListadoParadasAgrupadasRv = contentListadoParadasAgrupadasRv;
    this.contentListadoParadasAgrupadasSwipeContainer = contentListadoParadasAgrupadasSwipeContainer;
    this.contentListadoParadasAgrupadasVacio = contentListadoParadasAgrupadasVacio;
    this.contentListadoParadasPb = contentListadoParadasPb;
    this.filterRowChipGroup = filterRowChipGroup;
    this.paradasAgrupadasContentForm = paradasAgrupadasContentForm;
    this.paradasBuscarVacio = paradasBuscarVacio;
    this.textViewApplyFilter = textViewApplyFilter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListadoParadasAgrupadasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListadoParadasAgrupadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches. parent gives layout params
    // only, and attachToParent true requires it to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.content_listado_paradas_agrupadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListadoParadasAgrupadasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before its lookup, so a break out of this block leaves id on the first
    // absent view, and later views are skipped. With content_listado_paradas_pb missing, the first
    // three lookups pass, id stays at R.id.content_listado_paradas_pb, and the remaining four are
    // never searched.
    missingId: {
      id = R.id.content_listado_paradas_agrupadas_rv;
      RecyclerView contentListadoParadasAgrupadasRv = rootView.findViewById(id);
      if (contentListadoParadasAgrupadasRv == null) {
        break missingId;
      }

      id = R.id.content_listado_paradas_agrupadas_swipeContainer;
      SwipeRefreshLayout contentListadoParadasAgrupadasSwipeContainer = rootView.findViewById(id);
      if (contentListadoParadasAgrupadasSwipeContainer == null) {
        break missingId;
      }

      id = R.id.content_listado_paradas_agrupadas_vacio;
      RelativeLayout contentListadoParadasAgrupadasVacio = rootView.findViewById(id);
      if (contentListadoParadasAgrupadasVacio == null) {
        break missingId;
      }

      id = R.id.content_listado_paradas_pb;
      ProgressBar contentListadoParadasPb = rootView.findViewById(id);
      if (contentListadoParadasPb == null) {
        break missingId;
      }

      id = R.id.filter_row_chip_group;
      ChipGroup filterRowChipGroup = rootView.findViewById(id);
      if (filterRowChipGroup == null) {
        break missingId;
      }

      id = R.id.paradas_agrupadas_content_form;
      LinearLayout paradasAgrupadasContentForm = rootView.findViewById(id);
      if (paradasAgrupadasContentForm == null) {
        break missingId;
      }

      id = R.id.paradas_buscar_vacio;
      TextView paradasBuscarVacio = rootView.findViewById(id);
      if (paradasBuscarVacio == null) {
        break missingId;
      }

      id = R.id.textViewApplyFilter;
      TextView textViewApplyFilter = rootView.findViewById(id);
      if (textViewApplyFilter == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. The cast throws ClassCastException when the root
      // is not a NestedScrollView.
      return new ContentListadoParadasAgrupadasBinding((NestedScrollView) rootView,
          contentListadoParadasAgrupadasRv, contentListadoParadasAgrupadasSwipeContainer,
          contentListadoParadasAgrupadasVacio, contentListadoParadasPb, filterRowChipGroup,
          paradasAgrupadasContentForm, paradasBuscarVacio, textViewApplyFilter);
    }
    // The numeric id left by the failed step becomes a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
