/*
 * Binds the fragment_new_resource layout, whose root is a NestedScrollView, to typed fields for
 * two CheckBoxes, a Button, a Spinner, two TextViews, a LinearLayout, three Material
 * TextInputLayouts, one TextInputEditText and two EditTextUNI views. inflate creates the tree and
 * calls bind, and bind can also be called on a tree inflated elsewhere. The constructor is private
 * and only bind calls it, after all thirteen lookups succeed, so every field of a returned binding
 * refers to a view found in the tree.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentNewResourceBinding implements ViewBinding {
  /**
   * Root view, a NestedScrollView. bind casts the given root to this type, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbMoverADeposito;

  @NonNull
  public final CheckBox cbMoverExistentes;

  @NonNull
  public final TextView contentDetallePageInfoTitle;

  @NonNull
  public final Button fragmentNewResourceBtSave;

  /**
   * Bound as a TextInputEditText, while the fields after the Descripcion and Referencia layouts
   * are bound as EditTextUNI. Each declared type must match the view found under its ID, or the
   * assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText fragmentNewResourceCantidad;

  @NonNull
  public final TextInputLayout fragmentNewResourceDescripcion;

  @NonNull
  public final EditTextUNI fragmentNewResourceDescripcionEd;

  @NonNull
  public final TextInputLayout fragmentNewResourceReferencia;

  @NonNull
  public final EditTextUNI fragmentNewResourceReferenciaEd;

  @NonNull
  public final TextInputLayout fragmentNewResourceTiCantidad;

  @NonNull
  public final LinearLayout llDescripcionNewResource;

  @NonNull
  public final Spinner spTipoRecurso;

  @NonNull
  public final TextView tvTipoRecurso;

  /**
   * Private and reached only through bind, which supplies all thirteen children after checking
   * each for null.
   */
  private FragmentNewResourceBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbMoverADeposito, @NonNull CheckBox cbMoverExistentes,
      @NonNull TextView contentDetallePageInfoTitle, @NonNull Button fragmentNewResourceBtSave,
      @NonNull TextInputEditText fragmentNewResourceCantidad,
      @NonNull TextInputLayout fragmentNewResourceDescripcion,
      @NonNull EditTextUNI fragmentNewResourceDescripcionEd,
      @NonNull TextInputLayout fragmentNewResourceReferencia,
      @NonNull EditTextUNI fragmentNewResourceReferenciaEd,
      @NonNull TextInputLayout fragmentNewResourceTiCantidad,
      @NonNull LinearLayout llDescripcionNewResource, @NonNull Spinner spTipoRecurso,
      @NonNull TextView tvTipoRecurso) {
    this.rootView = rootView;
    this.cbMoverADeposito = cbMoverADeposito;
    this.cbMoverExistentes = cbMoverExistentes;
    this.contentDetallePageInfoTitle = contentDetallePageInfoTitle;
    this.fragmentNewResourceBtSave = fragmentNewResourceBtSave;
    this.fragmentNewResourceCantidad = fragmentNewResourceCantidad;
    this.fragmentNewResourceDescripcion = fragmentNewResourceDescripcion;
    this.fragmentNewResourceDescripcionEd = fragmentNewResourceDescripcionEd;
    this.fragmentNewResourceReferencia = fragmentNewResourceReferencia;
    this.fragmentNewResourceReferenciaEd = fragmentNewResourceReferenciaEd;
    this.fragmentNewResourceTiCantidad = fragmentNewResourceTiCantidad;
    this.llDescripcionNewResource = llDescripcionNewResource;
    this.spTipoRecurso = spTipoRecurso;
    this.tvTipoRecurso = tvTipoRecurso;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the NestedScrollView itself. When
    // attachToParent is true the root is added to parent afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_new_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewResourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen lookups run in field order, and each writes its ID to id first. The first null
    // result jumps past the return with id still set. Example: a layout lacking sp_tipo_recurso
    // passes the first eleven lookups, then breaks with id equal to R.id.sp_tipo_recurso, and the
    // exception names that ID.
    missingId: {
      id = R.id.cb_mover_a_deposito;
      CheckBox cbMoverADeposito = rootView.findViewById(id);
      if (cbMoverADeposito == null) {
        break missingId;
      }

      id = R.id.cb_mover_existentes;
      CheckBox cbMoverExistentes = rootView.findViewById(id);
      if (cbMoverExistentes == null) {
        break missingId;
      }

      id = R.id.content_detalle_page_info_title;
      TextView contentDetallePageInfoTitle = rootView.findViewById(id);
      if (contentDetallePageInfoTitle == null) {
        break missingId;
      }

      id = R.id.fragment_new_resource_bt_save;
      Button fragmentNewResourceBtSave = rootView.findViewById(id);
      if (fragmentNewResourceBtSave == null) {
        break missingId;
      }

      id = R.id.fragment_new_resource_cantidad;
      TextInputEditText fragmentNewResourceCantidad = rootView.findViewById(id);
      if (fragmentNewResourceCantidad == null) {
        break missingId;
      }

      id = R.id.fragment_new_resource_descripcion;
      TextInputLayout fragmentNewResourceDescripcion = rootView.findViewById(id);
      if (fragmentNewResourceDescripcion == null) {
        break missingId;
      }

      id = R.id.fragment_new_resource_descripcion_ed;
      // EditTextUNI comes from ar.com.alvavio.custom_ui. The lookup only casts to it, so a view of
      // that class or any subclass is accepted under this ID.
      EditTextUNI fragmentNewResourceDescripcionEd = rootView.findViewById(id);
      if (fragmentNewResourceDescripcionEd == null) {
        break missingId;
      }

      id = R.id.fragment_new_resource_referencia;
      TextInputLayout fragmentNewResourceReferencia = rootView.findViewById(id);
      if (fragmentNewResourceReferencia == null) {
        break missingId;
      }

      id = R.id.fragment_new_resource_referencia_ed;
      EditTextUNI fragmentNewResourceReferenciaEd = rootView.findViewById(id);
      if (fragmentNewResourceReferenciaEd == null) {
        break missingId;
      }

      id = R.id.fragment_new_resource_ti_cantidad;
      TextInputLayout fragmentNewResourceTiCantidad = rootView.findViewById(id);
      if (fragmentNewResourceTiCantidad == null) {
        break missingId;
      }

      id = R.id.ll_descripcion_new_resource;
      LinearLayout llDescripcionNewResource = rootView.findViewById(id);
      if (llDescripcionNewResource == null) {
        break missingId;
      }

      id = R.id.sp_tipo_recurso;
      Spinner spTipoRecurso = rootView.findViewById(id);
      if (spTipoRecurso == null) {
        break missingId;
      }

      id = R.id.tv_tipo_recurso;
      TextView tvTipoRecurso = rootView.findViewById(id);
      if (tvTipoRecurso == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast to NestedScrollView is the last
      // check that can still fail.
      return new FragmentNewResourceBinding((NestedScrollView) rootView, cbMoverADeposito,
          cbMoverExistentes, contentDetallePageInfoTitle, fragmentNewResourceBtSave,
          fragmentNewResourceCantidad, fragmentNewResourceDescripcion,
          fragmentNewResourceDescripcionEd, fragmentNewResourceReferencia,
          fragmentNewResourceReferenciaEd, fragmentNewResourceTiCantidad, llDescripcionNewResource,
          spTipoRecurso, tvTipoRecurso);
    }
    // The full resource name of the failing ID becomes the message of the NullPointerException, so
    // the report shows a readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
