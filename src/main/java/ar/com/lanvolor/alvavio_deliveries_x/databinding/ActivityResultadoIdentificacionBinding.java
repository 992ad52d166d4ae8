/*
 * Binds activity_resultado_identificacion by inflating its contents straight into a
 * caller-supplied parent and treating that parent as the root. inflate has no attach flag and no
 * form without a parent: the inflated views always join parent, and bind then runs on parent
 * itself. bind finds a button, two LinearLayouts, a RecyclerView and a TextView in order and
 * throws naming the first id it cannot find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityResultadoIdentificacionBinding implements ViewBinding {
  /**
   * Plain View and never cast, since the root is whatever container the caller supplied rather
   * than a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button codigoRegistroBtn;

  @NonNull
  public final LinearLayout identificadosContentForm;

  @NonNull
  public final LinearLayout identificadosLoadingForm;

  @NonNull
  public final RecyclerView listIdentificadosMain;

  @NonNull
  public final TextView paradasStatusMessage;

  private ActivityResultadoIdentificacionBinding(@NonNull View rootView,
      @NonNull Button codigoRegistroBtn, @NonNull LinearLayout identificadosContentForm,
      @NonNull LinearLayout identificadosLoadingForm,
      @NonNull RecyclerView listIdentificadosMain, @NonNull TextView paradasStatusMessage) {
    this.rootView = rootView;
    this.codigoRegistroBtn = codigoRegistroBtn;
    this.identificadosContentForm = identificadosContentForm;
    this.identificadosLoadingForm = identificadosLoadingForm;
    this.listIdentificadosMain = listIdentificadosMain;
    this.paradasStatusMessage = paradasStatusMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultadoIdentificacionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the annotation, so a null parent fails here with the message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored
    // because bind works on parent directly.
    inflater.inflate(R.layout.activity_resultado_identificacion, parent);
    // bind searches parent's whole subtree, including any children parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static ActivityResultadoIdentificacionBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.codigo_registro_btn;
      Button codigoRegistroBtn = rootView.findViewById(id);
      if (codigoRegistroBtn == null) {
        break missingId;
      }

      id = R.id.identificados_content_form;
      LinearLayout identificadosContentForm = rootView.findViewById(id);
      if (identificadosContentForm == null) {
        break missingId;
      }

      id = R.id.identificados_loading_form;
      LinearLayout identificadosLoadingForm = rootView.findViewById(id);
      if (identificadosLoadingForm == null) {
        break missingId;
      }

      id = R.id.list_identificados_main;
      RecyclerView listIdentificadosMain = rootView.findViewById(id);
      if (listIdentificadosMain == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      // No cast here, unlike the other bindings, so any View subclass is accepted as root.
      return new ActivityResultadoIdentificacionBinding(rootView, codigoRegistroBtn,
          identificadosContentForm, identificadosLoadingForm, listIdentificadosMain,
          paradasStatusMessage);
    }
    // id holds the failed lookup, so a missing list_identificados_main gives a message ending in
    // :id/list_identificados_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
