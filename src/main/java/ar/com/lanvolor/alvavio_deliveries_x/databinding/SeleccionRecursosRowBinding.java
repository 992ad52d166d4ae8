/*
 * Binds the seleccion_recursos_row layout to typed fields: a checkbox, three text views, a
 * container of photo buttons, three image buttons and an image view. inflate builds the tree and
 * hands it to bind. bind finds each child by ID in declaration order and either returns a complete
 * binding or throws, naming the first ID that is absent. The root is cast to LinearLayout, so the
 * row's top element must be one.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Immutable once built: every view reference is final and set by the private constructor.
 */
public final class SeleccionRecursosRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the child fields, bind casts this rather than finding it by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bntDeleteFotoRecurso;

  @NonNull
  public final ImageButton bntFotoRecurso;

  @NonNull
  public final ImageButton bntObservaciones;

  /**
   * Plain ImageView, looked up in the same way as the buttons. bind fails if it is missing, just
   * as it does for the interactive controls.
   */
  @NonNull
  public final ImageView fotoPresente;

  @NonNull
  public final LinearLayout llBotonesFotosRecursos;

  @NonNull
  public final TextView seleccionRecursosRowCantidadCapturada;

  @NonNull
  public final TextView seleccionRecursosRowCantidadDisponible;

  /**
   * Typed as CheckBox, so the assignment in bind raises ClassCastException if the layout gives
   * this ID another widget class.
   */
  @NonNull
  public final CheckBox seleccionRecursosRowChk;

  @NonNull
  public final TextView seleccionRecursosRowDescripcion;

  /**
   * Only bind calls this, and only after all nine lookups have succeeded, so none of these
   * arguments can be null.
   */
  private SeleccionRecursosRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bntDeleteFotoRecurso, @NonNull ImageButton bntFotoRecurso,
      @NonNull ImageButton bntObservaciones, @NonNull ImageView fotoPresente,
      @NonNull LinearLayout llBotonesFotosRecursos,
      @NonNull TextView seleccionRecursosRowCantidadCapturada,
      @NonNull TextView seleccionRecursosRowCantidadDisponible,
      @NonNull CheckBox seleccionRecursosRowChk, @NonNull TextView seleccionRecursosRowDescripcion) {
    this.rootView = rootView;
    this.bntDeleteFotoRecurso = bntDeleteFotoRecurso;
    this.bntFotoRecurso = bntFotoRecurso;
    this.bntObservaciones = bntObservaciones;
    this.fotoPresente = fotoPresente;
    this.llBotonesFotosRecursos = llBotonesFotosRecursos;
    this.seleccionRecursosRowCantidadCapturada = seleccionRecursosRowCantidadCapturada;
    this.seleccionRecursosRowCantidadDisponible = seleccionRecursosRowCantidadDisponible;
    this.seleccionRecursosRowChk = seleccionRecursosRowChk;
    this.seleccionRecursosRowDescripcion = seleccionRecursosRowDescripcion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeleccionRecursosRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no container-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeleccionRecursosRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only informs the root's layout params, and
    // the optional addView afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seleccion_recursos_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeleccionRecursosRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Code after the
    // block then sees id set to the ID that was missing.
    missingId: {
      id = R.id.bnt_delete_foto_recurso;
      ImageButton bntDeleteFotoRecurso = rootView.findViewById(id);
      if (bntDeleteFotoRecurso == null) {
        break missingId;
      }

      id = R.id.bnt_foto_recurso;
      ImageButton bntFotoRecurso = rootView.findViewById(id);
      if (bntFotoRecurso == null) {
        break missingId;
      }

      id = R.id.bnt_observaciones;
      ImageButton bntObservaciones = rootView.findViewById(id);
      if (bntObservaciones == null) {
        break missingId;
      }

      id = R.id.foto_presente;
      ImageView fotoPresente = rootView.findViewById(id);
      if (fotoPresente == null) {
        break missingId;
      }

      id = R.id.ll_botones_fotos_recursos;
      LinearLayout llBotonesFotosRecursos = rootView.findViewById(id);
      if (llBotonesFotosRecursos == null) {
        break missingId;
      }

      id = R.id.seleccion_recursos_row_cantidad_capturada;
      TextView seleccionRecursosRowCantidadCapturada = rootView.findViewById(id);
      if (seleccionRecursosRowCantidadCapturada == null) {
        break missingId;
      }

      id = R.id.seleccion_recursos_row_cantidad_disponible;
      TextView seleccionRecursosRowCantidadDisponible = rootView.findViewById(id);
      if (seleccionRecursosRowCantidadDisponible == null) {
        break missingId;
      }

      id = R.id.seleccion_recursos_row_chk;
      CheckBox seleccionRecursosRowChk = rootView.findViewById(id);
      if (seleccionRecursosRowChk == null) {
        break missingId;
      }

      id = R.id.seleccion_recursos_row_descripcion;
      TextView seleccionRecursosRowDescripcion = rootView.findViewById(id);
      if (seleccionRecursosRowDescripcion == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout. Any other class fails here with
      // ClassCastException even though every child was found.
      return new SeleccionRecursosRowBinding((LinearLayout) rootView, bntDeleteFotoRecurso,
          bntFotoRecurso, bntObservaciones, fotoPresente, llBotonesFotosRecursos,
          seleccionRecursosRowCantidadCapturada, seleccionRecursosRowCantidadDisponible,
          seleccionRecursosRowChk, seleccionRecursosRowDescripcion);
    }
    // Maps the ID to its resource name for the message. For example, if foto_presente and
    // seleccion_recursos_row_chk were both absent, lookup stops at foto_presente, which comes
    // first, and only its name ending in id/foto_presente appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
