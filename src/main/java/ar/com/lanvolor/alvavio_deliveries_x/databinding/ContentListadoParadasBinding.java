/*
 * Binds the content_listado_paradas layout to typed final fields: three buttons, a recycler list,
 * a chip group, a progress bar, loading, content and empty-state containers, and three text views.
 * Both inflate overloads inflate the layout and pass its root to bind. bind checks twelve IDs in a
 * fixed order and throws a NullPointerException naming the first one missing. The root must be a
 * NestedScrollView. Some IDs are shared with other layouts, such as paradas_status_message with
 * content_documentation_control. The lookup is confined to this root, so only this layout's views
 * are bound.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.chip.ChipGroup;

public final class ContentListadoParadasBinding implements ViewBinding {
  /**
   * Holds the root returned by getRoot; every public field is a view found beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button agregarParadaButton;

  @NonNull
  public final ProgressBar contentListadoParadasPb;

  @NonNull
  public final Button crearViajeBoton;

  @NonNull
  public final ChipGroup filterRowChipGroup;

  @NonNull
  public final RecyclerView listParadasMain;

  @NonNull
  public final TextView paradasBuscarVacio;

  @NonNull
  public final LinearLayout paradasContentForm;

  @NonNull
  public final RelativeLayout paradasContentVacio;

  /**
   * paradasLoadingForm, paradasContentForm and paradasContentVacio are separate containers bound
   * side by side. Nothing here switches between them, so callers decide which one is visible.
   */
  @NonNull
  public final LinearLayout paradasLoadingForm;

  @NonNull
  public final TextView paradasStatusMessage;

  @NonNull
  public final Button scanOrderButton;

  @NonNull
  public final TextView textViewApplyFilter;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes only
   * views it found.
   */
  private ContentListadoParadasBinding(@NonNull NestedScrollView rootView,
      @NonNull Button agregarParadaButton, @NonNull ProgressBar contentListadoParadasPb,
      @NonNull Button crearViajeBoton, @NonNull ChipGroup filterRowChipGroup,
      @NonNull RecyclerView listParadasMain, @NonNull TextView paradasBuscarVacio,
      @NonNull LinearLayout paradasContentForm, @NonNull RelativeLayout paradasContentVacio,
      @NonNull LinearLayout paradasLoadingForm, @NonNull TextView paradasStatusMessage,
      @NonNull Button scanOrderButton, @NonNull TextView textViewApplyFilter) {
    this.rootView = rootView;
    this.agregarParadaButton = agregarParadaButton;
    this.contentListadoParadasPb = contentListadoParadasPb;
    this.crearViajeBoton = crearViajeBoton;
    this.filterRowChipGroup = filterRowChipGroup;
    this.listParadasMain = listParadasMain;
    this.paradasBuscarVacio = paradasBuscarVacio;
    this.paradasContentForm = paradasContentForm;
    this.paradasContentVacio = paradasContentVacio;
    this.paradasLoadingForm = paradasLoadingForm;
    this.paradasStatusMessage = paradasStatusMessage;
    this.scanOrderButton = scanOrderButton;
    this.textViewApplyFilter = textViewApplyFilter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListadoParadasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root without parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListadoParadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only supplies layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.content_listado_paradas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListadoParadasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id pointing at the first view not
    // found. For example, if paradas_loading_form is absent, the first eight lookups succeed, id
    // remains R.id.paradas_loading_form, and paradas_status_message, scan_order_button and
    // textViewApplyFilter are not checked.
    missingId: {
      id = R.id.agregar_parada_button;
      Button agregarParadaButton = rootView.findViewById(id);
      if (agregarParadaButton == null) {
        break missingId;
      }

      id = R.id.content_listado_paradas_pb;
      ProgressBar contentListadoParadasPb = rootView.findViewById(id);
      if (contentListadoParadasPb == null) {
        break missingId;
      }

      id = R.id.crear_viaje_boton;
      Button crearViajeBoton = rootView.findViewById(id);
      if (crearViajeBoton == null) {
        break missingId;
      }

      id = R.id.filter_row_chip_group;
      ChipGroup filterRowChipGroup = rootView.findViewById(id);
      if (filterRowChipGroup == null) {
        break missingId;
      }

      id = R.id.list_paradas_main;
      RecyclerView listParadasMain = rootView.findViewById(id);
      if (listParadasMain == null) {
        break missingId;
      }

      id = R.id.paradas_buscar_vacio;
      TextView paradasBuscarVacio = rootView.findViewById(id);
      if (paradasBuscarVacio == null) {
        break missingId;
      }

      id = R.id.paradas_content_form;
      LinearLayout paradasContentForm = rootView.findViewById(id);
      if (paradasContentForm == null) {
        break missingId;
      }

      id = R.id.paradas_content_vacio;
      RelativeLayout paradasContentVacio = rootView.findViewById(id);
      if (paradasContentVacio == null) {
        break missingId;
      }

      id = R.id.paradas_loading_form;
      LinearLayout paradasLoadingForm = rootView.findViewById(id);
      if (paradasLoadingForm == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      id = R.id.scan_order_button;
      Button scanOrderButton = rootView.findViewById(id);
      if (scanOrderButton == null) {
        break missingId;
      }

      id = R.id.textViewApplyFilter;
      TextView textViewApplyFilter = rootView.findViewById(id);
      if (textViewApplyFilter == null) {
        break missingId;
      }

      // This line runs only after all twelve lookups succeed. The cast throws ClassCastException
      // if the layout's root is not a NestedScrollView.
      return new ContentListadoParadasBinding((NestedScrollView) rootView, agregarParadaButton,
          contentListadoParadasPb, crearViajeBoton, filterRowChipGroup, listParadasMain,
          paradasBuscarVacio, paradasContentForm, paradasContentVacio, paradasLoadingForm,
          paradasStatusMessage, scanOrderButton, textViewApplyFilter);
    }
    // getResourceName converts the id of the failed step into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
