/*
 * Binds the views of the activity_codigo_registro layout to typed public fields, so an activity
 * can reach them without doing its own lookups. Either inflate overload inflates the layout,
 * optionally attaches it, and hands the root to bind. bind looks up each of the 35 child views by
 * id in a fixed order and only then calls the private constructor. A binding therefore exists only
 * when every view was found, which is why each field can be marked non-null. The first missing id
 * stops the lookups and is reported by resource name in a NullPointerException.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCodigoRegistroBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a layout with
   * a different root type fails there with ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and never reassigned. It holds the view found
   * under the id of the matching name in bind; for example, estadosPedidoRegistroList comes from
   * R.id.estadosPedidoRegistro_list.
   */
  @NonNull
  public final AppBarLayout aCodigoRegistroAppBar;

  @NonNull
  public final LinearLayout aCodigoRegistroButtonsContainer;

  @NonNull
  public final ImageButton aCodigoRegistroQrImageButton;

  @NonNull
  public final ImageButton aCodigoRegistroSearchImageButton;

  @NonNull
  public final ProgressBar aCodigoRegistroViajeRutaProgressBar;

  @NonNull
  public final Toolbar aListAddressBaseToolBar;

  @NonNull
  public final AutoCompleteTextView autocompleteView;

  @NonNull
  public final EditText codigoEstadoEdittxt;

  @NonNull
  public final TextView codigoEstadoTitle;

  @NonNull
  public final EditText codigoOperacionEdittxt;

  @NonNull
  public final TextView codigoOperacionTitle;

  @NonNull
  public final Button codigoRegistroIniciarBtn;

  @NonNull
  public final EditText codigoSucursalEdittxt;

  @NonNull
  public final TextView codigoSucursalesTitle;

  @NonNull
  public final Button codigoTittleComplete;

  @NonNull
  public final Spinner estadosOrdenRegistroList;

  @NonNull
  public final Spinner estadosPedidoRegistroList;

  @NonNull
  public final LinearLayout llCodigoComplete;

  @NonNull
  public final LinearLayout llEstadosOrden;

  @NonNull
  public final LinearLayout llOperacion;

  @NonNull
  public final LinearLayout llPedido;

  @NonNull
  public final LinearLayout llSucursal;

  @NonNull
  public final LinearLayout llViajeRuta;

  @NonNull
  public final CheckBox permitelpnCheckbox;

  @NonNull
  public final ProgressBar progressBarComplete;

  /**
   * radioButtonRuta and radioButtonViaje are found by their own ids and stored apart from
   * radioGroupCC. bind does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton radioButtonRuta;

  @NonNull
  public final RadioButton radioButtonViaje;

  @NonNull
  public final RadioGroup radioGroupCC;

  @NonNull
  public final ToggleButton tbControlCargas;

  @NonNull
  public final ToggleButton tbEstadoPedido;

  @NonNull
  public final ToggleButton tbStandard;

  @NonNull
  public final ToggleButton tbStandard2;

  @NonNull
  public final TextView viajeCodigoLabel;

  /**
   * A second AutoCompleteTextView, separate from autocompleteView. The two come from different ids
   * and share no state in this class.
   */
  @NonNull
  public final AutoCompleteTextView viajeRutaId;

  @NonNull
  public final TextView viajeTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked. The
   * constructor itself stores the references without checking them.
   */
  private ActivityCodigoRegistroBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout aCodigoRegistroAppBar,
      @NonNull LinearLayout aCodigoRegistroButtonsContainer,
      @NonNull ImageButton aCodigoRegistroQrImageButton,
      @NonNull ImageButton aCodigoRegistroSearchImageButton,
      @NonNull ProgressBar aCodigoRegistroViajeRutaProgressBar, @NonNull Toolbar aListAddressBaseToolBar,
      @NonNull AutoCompleteTextView autocompleteView, @NonNull EditText codigoEstadoEdittxt,
      @NonNull TextView codigoEstadoTitle, @NonNull EditText codigoOperacionEdittxt,
      @NonNull TextView codigoOperacionTitle, @NonNull Button codigoRegistroIniciarBtn,
      @NonNull EditText codigoSucursalEdittxt, @NonNull TextView codigoSucursalesTitle,
      @NonNull Button codigoTittleComplete, @NonNull Spinner estadosOrdenRegistroList,
      @NonNull Spinner estadosPedidoRegistroList, @NonNull LinearLayout llCodigoComplete,
      @NonNull LinearLayout llEstadosOrden, @NonNull LinearLayout llOperacion,
      @NonNull LinearLayout llPedido, @NonNull LinearLayout llSucursal,
      @NonNull LinearLayout llViajeRuta, @NonNull CheckBox permitelpnCheckbox,
      @NonNull ProgressBar progressBarComplete, @NonNull RadioButton radioButtonRuta,
      @NonNull RadioButton radioButtonViaje, @NonNull RadioGroup radioGroupCC,
      @NonNull ToggleButton tbControlCargas, @NonNull ToggleButton tbEstadoPedido,
      @NonNull ToggleButton tbStandard, @NonNull ToggleButton tbStandard2,
      @NonNull TextView viajeCodigoLabel, @NonNull AutoCompleteTextView viajeRutaId,
      @NonNull TextView viajeTitle) {
    this.rootView = rootView;
    this.aCodigoRegistroAppBar = aCodigoRegistroAppBar;
    this.aCodigoRegistroButtonsContainer = aCodigoRegistroButtonsContainer;
    this.aCodigoRegistroQrImageButton = aCodigoRegistroQrImageButton;
    this.aCodigoRegistroSearchImageButton = aCodigoRegistroSearchImageButton;
    this.aCodigoRegistroViajeRutaProgressBar = aCodigoRegistroViajeRutaProgressBar;
    this.aListAddressBaseToolBar = aListAddressBaseToolBar;
    this.autocompleteView = autocompleteView;
    this.codigoEstadoEdittxt = codigoEstadoEdittxt;
    this.codigoEstadoTitle = codigoEstadoTitle;
    this.codigoOperacionEdittxt = codigoOperacionEdittxt;
    this.codigoOperacionTitle = codigoOperacionTitle;
    this.codigoRegistroIniciarBtn = codigoRegistroIniciarBtn;
    this.codigoSucursalEdittxt = codigoSucursalEdittxt;
    this.codigoSucursalesTitle = codigoSucursalesTitle;
    this.codigoTittleComplete = codigoTittleComplete;
    this.estadosOrdenRegistroList = estadosOrdenRegistroList;
    this.estadosPedidoRegistroList = estadosPedidoRegistroList;
    this.llCodigoComplete = llCodigoComplete;
    this.llEstadosOrden = llEstadosOrden;
    this.llOperacion = llOperacion;
    this.llPedido = llPedido;
    this.llSucursal = llSucursal;
    this.llViajeRuta = llViajeRuta;
    this.permitelpnCheckbox = permitelpnCheckbox;
    this.progressBarComplete = progressBarComplete;
    this.radioButtonRuta = radioButtonRuta;
    this.radioButtonViaje = radioButtonViaje;
    this.radioGroupCC = radioGroupCC;
    this.tbControlCargas = tbControlCargas;
    this.tbEstadoPedido = tbEstadoPedido;
    this.tbStandard = tbStandard;
    this.tbStandard2 = tbStandard2;
    this.viajeCodigoLabel = viajeCodigoLabel;
    this.viajeRutaId = viajeRutaId;
    this.viajeTitle = viajeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodigoRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodigoRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and attaching is done below with addView, so the inflated root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_codigo_registro, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodigoRegistroBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Checks run in field order, so only the first missing view is reported. If
    // codigo_estado_edittxt and viaje_title were both absent, the eighth check breaks and the
    // message names codigo_estado_edittxt. viaje_title only shows up once that view is restored.
    missingId: {
      id = R.id.a_codigo_registro_app_bar;
      // findViewById searches rootView and all its descendants, so a view is found however deeply
      // it is nested. A null rootView fails here with NullPointerException, because this bind has
      // no explicit null check.
      AppBarLayout aCodigoRegistroAppBar = rootView.findViewById(id);
      if (aCodigoRegistroAppBar == null) {
        break missingId;
      }

      id = R.id.a_codigo_registro_buttons_container;
      LinearLayout aCodigoRegistroButtonsContainer = rootView.findViewById(id);
      if (aCodigoRegistroButtonsContainer == null) {
        break missingId;
      }

      id = R.id.a_codigo_registro_qr_image_button;
      ImageButton aCodigoRegistroQrImageButton = rootView.findViewById(id);
      if (aCodigoRegistroQrImageButton == null) {
        break missingId;
      }

      id = R.id.a_codigo_registro_search_image_button;
      ImageButton aCodigoRegistroSearchImageButton = rootView.findViewById(id);
      if (aCodigoRegistroSearchImageButton == null) {
        break missingId;
      }

      id = R.id.a_codigo_registro_viaje_ruta_progress_bar;
      ProgressBar aCodigoRegistroViajeRutaProgressBar = rootView.findViewById(id);
      if (aCodigoRegistroViajeRutaProgressBar == null) {
        break missingId;
      }

      // The toolbar is looked up under a_list_address_base_tool_bar, whose name does not follow
      // the a_codigo_registro prefix of the other ids. The layout and this line must keep the same
      // name.
      id = R.id.a_list_address_base_tool_bar;
      Toolbar aListAddressBaseToolBar = rootView.findViewById(id);
      if (aListAddressBaseToolBar == null) {
        break missingId;
      }

      id = R.id.autocompleteView;
      AutoCompleteTextView autocompleteView = rootView.findViewById(id);
      if (autocompleteView == null) {
        break missingId;
      }

      id = R.id.codigo_estado_edittxt;
      EditText codigoEstadoEdittxt = rootView.findViewById(id);
      if (codigoEstadoEdittxt == null) {
        break missingId;
      }

      id = R.id.codigo_estado_title;
      TextView codigoEstadoTitle = rootView.findViewById(id);
      if (codigoEstadoTitle == null) {
        break missingId;
      }

      id = R.id.codigo_operacion_edittxt;
      EditText codigoOperacionEdittxt = rootView.findViewById(id);
      if (codigoOperacionEdittxt == null) {
        break missingId;
      }

      id = R.id.codigo_operacion_title;
      TextView codigoOperacionTitle = rootView.findViewById(id);
      if (codigoOperacionTitle == null) {
        break missingId;
      }

      id = R.id.codigo_registro_iniciar_btn;
      // The declared type must match the view in the layout. The generic result of findViewById is
      // cast on assignment, so a mismatch raises ClassCastException instead of producing null and
      // the missing-id message.
      Button codigoRegistroIniciarBtn = rootView.findViewById(id);
      if (codigoRegistroIniciarBtn == null) {
        break missingId;
      }

      id = R.id.codigo_sucursal_edittxt;
      EditText codigoSucursalEdittxt = rootView.findViewById(id);
      if (codigoSucursalEdittxt == null) {
        break missingId;
      }

      id = R.id.codigo_sucursales_title;
      TextView codigoSucursalesTitle = rootView.findViewById(id);
      if (codigoSucursalesTitle == null) {
        break missingId;
      }

      id = R.id.codigo_tittle_complete;
      Button codigoTittleComplete = rootView.findViewById(id);
      if (codigoTittleComplete == null) {
        break missingId;
      }

      id = R.id.estadosOrdenRegistro_list;
      Spinner estadosOrdenRegistroList = rootView.findViewById(id);
      if (estadosOrdenRegistroList == null) {
        break missingId;
      }

      id = R.id.estadosPedidoRegistro_list;
      Spinner estadosPedidoRegistroList = rootView.findViewById(id);
      if (estadosPedidoRegistroList == null) {
        break missingId;
      }

      id = R.id.ll_codigo_complete;
      LinearLayout llCodigoComplete = rootView.findViewById(id);
      if (llCodigoComplete == null) {
        break missingId;
      }

      id = R.id.ll_estados_orden;
      LinearLayout llEstadosOrden = rootView.findViewById(id);
      if (llEstadosOrden == null) {
        break missingId;
      }

      id = R.id.ll_operacion;
      LinearLayout llOperacion = rootView.findViewById(id);
      if (llOperacion == null) {
        break missingId;
      }

      id = R.id.ll_pedido;
      LinearLayout llPedido = rootView.findViewById(id);
      if (llPedido == null) {
        break missingId;
      }

      id = R.id.ll_sucursal;
      LinearLayout llSucursal = rootView.findViewById(id);
      if (llSucursal == null) {
        break missingId;
      }

      id = R.id.ll_viaje_ruta;
      LinearLayout llViajeRuta = rootView.findViewById(id);
      if (llViajeRuta == null) {
        break missingId;
      }

      id = R.id.permitelpn_checkbox;
      CheckBox permitelpnCheckbox = rootView.findViewById(id);
      if (permitelpnCheckbox == null) {
        break missingId;
      }

      id = R.id.progress_bar_complete;
      ProgressBar progressBarComplete = rootView.findViewById(id);
      if (progressBarComplete == null) {
        break missingId;
      }

      id = R.id.radioButtonRuta;
      RadioButton radioButtonRuta = rootView.findViewById(id);
      if (radioButtonRuta == null) {
        break missingId;
      }

      id = R.id.radioButtonViaje;
      RadioButton radioButtonViaje = rootView.findViewById(id);
      if (radioButtonViaje == null) {
        break missingId;
      }

      // The group is checked after both of its radio buttons. If the whole group were removed
      // together with its buttons, the message would name radioButtonRuta, not radioGroupCC.
      id = R.id.radioGroupCC;
      RadioGroup radioGroupCC = rootView.findViewById(id);
      if (radioGroupCC == null) {
        break missingId;
      }

      id = R.id.tb_control_cargas;
      ToggleButton tbControlCargas = rootView.findViewById(id);
      if (tbControlCargas == null) {
        break missingId;
      }

      id = R.id.tb_estado_pedido;
      ToggleButton tbEstadoPedido = rootView.findViewById(id);
      if (tbEstadoPedido == null) {
        break missingId;
      }

      id = R.id.tb_standard;
      ToggleButton tbStandard = rootView.findViewById(id);
      if (tbStandard == null) {
        break missingId;
      }

      // The id tb_standard_2 maps to the field tbStandard2; the underscore before the digit is
      // dropped.
      id = R.id.tb_standard_2;
      ToggleButton tbStandard2 = rootView.findViewById(id);
      if (tbStandard2 == null) {
        break missingId;
      }

      id = R.id.viaje_codigo_label;
      TextView viajeCodigoLabel = rootView.findViewById(id);
      if (viajeCodigoLabel == null) {
        break missingId;
      }

      id = R.id.viaje_ruta_id;
      AutoCompleteTextView viajeRutaId = rootView.findViewById(id);
      if (viajeRutaId == null) {
        break missingId;
      }

      id = R.id.viaje_title;
      TextView viajeTitle = rootView.findViewById(id);
      if (viajeTitle == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The LinearLayout cast here is the only check on
      // the root's type, and it comes last, so a wrong root type is reported only after every
      // child has been found.
      return new ActivityCodigoRegistroBinding((LinearLayout) rootView, aCodigoRegistroAppBar,
          aCodigoRegistroButtonsContainer, aCodigoRegistroQrImageButton,
          aCodigoRegistroSearchImageButton, aCodigoRegistroViajeRutaProgressBar,
          aListAddressBaseToolBar, autocompleteView, codigoEstadoEdittxt, codigoEstadoTitle,
          codigoOperacionEdittxt, codigoOperacionTitle, codigoRegistroIniciarBtn,
          codigoSucursalEdittxt, codigoSucursalesTitle, codigoTittleComplete,
          estadosOrdenRegistroList, estadosPedidoRegistroList, llCodigoComplete, llEstadosOrden,
          llOperacion, llPedido, llSucursal, llViajeRuta, permitelpnCheckbox, progressBarComplete,
          radioButtonRuta, radioButtonViaje, radioGroupCC, tbControlCargas, tbEstadoPedido,
          tbStandard, tbStandard2, viajeCodigoLabel, viajeRutaId, viajeTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // Every break follows an assignment to id, so id always holds one of the R.id values above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null contract, so callers that want to
    // tolerate an absent view must catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
