/*
 * Binds the content_crear_recurso layout, a ConstraintLayout root holding a Button, a LinearLayout
 * body, a Spinner and a TextView. inflate builds the tree detached, adds it to the parent when
 * asked, then calls bind. bind checks four ids in order and throws a NullPointerException naming
 * the first one missing. The root itself is exposed twice, through getRoot and through
 * contentScanSequenceLayout.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentCrearRecursoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCrear;

  @NonNull
  public final LinearLayout contentCrearRecursoBody;

  @NonNull
  public final ConstraintLayout contentScanSequenceLayout;

  @NonNull
  public final Spinner spTipoRecurso;

  @NonNull
  public final TextView tvTipoRecurso;

  private ContentCrearRecursoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCrear,
      @NonNull LinearLayout contentCrearRecursoBody,
      @NonNull ConstraintLayout contentScanSequenceLayout, @NonNull Spinner spTipoRecurso,
      @NonNull TextView tvTipoRecurso) {
    this.rootView = rootView;
    this.btnCrear = btnCrear;
    this.contentCrearRecursoBody = contentCrearRecursoBody;
    this.contentScanSequenceLayout = contentScanSequenceLayout;
    this.spTipoRecurso = spTipoRecurso;
    this.tvTipoRecurso = tvTipoRecurso;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCrearRecursoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCrearRecursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's root rather than the parent, which the
    // cast in bind depends on; attaching happens by hand below.
    View root = inflater.inflate(R.layout.content_crear_recurso, parent, false);
    // A true attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCrearRecursoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_crear;
      Button btnCrear = rootView.findViewById(id);
      if (btnCrear == null) {
        break missingId;
      }

      id = R.id.content_crear_recurso_body;
      LinearLayout contentCrearRecursoBody = rootView.findViewById(id);
      if (contentCrearRecursoBody == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root view itself, so it cannot be missing.
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // spinner and text view are checked.
      ConstraintLayout contentScanSequenceLayout = (ConstraintLayout) rootView;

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

      // rootView and contentScanSequenceLayout are the same object, so changes made through either
      // field act on one view.
      return new ContentCrearRecursoBinding((ConstraintLayout) rootView, btnCrear,
          contentCrearRecursoBody, contentScanSequenceLayout, spTipoRecurso, tvTipoRecurso);
    }
    // Example: if btn_crear and the body are found but sp_tipo_recurso is not, id holds
    // R.id.sp_tipo_recurso and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
