/*
 * Gives typed references to the seven child views of the listado_busqueda_recursos_row layout,
 * whose root is a CardView. inflate turns R.layout.listado_busqueda_recursos_row into a view tree
 * and passes it to bind, which can also wrap a tree built elsewhere. bind looks the children up in
 * field order and constructs the binding only when all are found; the first absent id is reported
 * through a NullPointerException. MensajeRowBinding also looks up the image_user id, which works
 * because each lookup is limited to the given root and its descendants.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Layout Binding de R.layout.listado_busqueda_recursos_row.
 */
public final class ListadoBusquedaRecursosRowBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView; bind casts the supplied view to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final LinearLayout llRecursoListado;

  @NonNull
  public final CheckBox recursoListadoChk;

  @NonNull
  public final TextView recursoListadoDescipcion;

  @NonNull
  public final TextView recursoListadoRefExterna;

  @NonNull
  public final TextView recursoListadoTipoRecurso;

  @NonNull
  public final RelativeLayout recursoNoNominadoItem;

  /**
   * Private, so every instance passes through bind's checks; the arguments follow the order of the
   * lookups.
   */
  private ListadoBusquedaRecursosRowBinding(@NonNull CardView rootView,
      @NonNull ImageView imageUser, @NonNull LinearLayout llRecursoListado,
      @NonNull CheckBox recursoListadoChk, @NonNull TextView recursoListadoDescipcion,
      @NonNull TextView recursoListadoRefExterna, @NonNull TextView recursoListadoTipoRecurso,
      @NonNull RelativeLayout recursoNoNominadoItem) {
    this.rootView = rootView;
    this.imageUser = imageUser;
    this.llRecursoListado = llRecursoListado;
    this.recursoListadoChk = recursoListadoChk;
    this.recursoListadoDescipcion = recursoListadoDescipcion;
    this.recursoListadoRefExterna = recursoListadoRefExterna;
    this.recursoListadoTipoRecurso = recursoListadoTipoRecurso;
    this.recursoNoNominadoItem = recursoNoNominadoItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListadoBusquedaRecursosRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's XML layout_
    // attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListadoBusquedaRecursosRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listado_busqueda_recursos_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListadoBusquedaRecursosRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if recurso_listado_chk is absent, image_user and ll_recurso_listado pass, the
      // third lookup breaks out with id still set to recurso_listado_chk, and the message names
      // that entry.
      id = R.id.image_user;
      ImageView imageUser = rootView.findViewById(id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.ll_recurso_listado;
      LinearLayout llRecursoListado = rootView.findViewById(id);
      if (llRecursoListado == null) {
        break missingId;
      }

      id = R.id.recurso_listado_chk;
      // The result is cast to CheckBox on assignment, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      CheckBox recursoListadoChk = rootView.findViewById(id);
      if (recursoListadoChk == null) {
        break missingId;
      }

      id = R.id.recurso_listado_descipcion;
      TextView recursoListadoDescipcion = rootView.findViewById(id);
      if (recursoListadoDescipcion == null) {
        break missingId;
      }

      id = R.id.recurso_listado_ref_externa;
      TextView recursoListadoRefExterna = rootView.findViewById(id);
      if (recursoListadoRefExterna == null) {
        break missingId;
      }

      id = R.id.recurso_listado_tipo_recurso;
      TextView recursoListadoTipoRecurso = rootView.findViewById(id);
      if (recursoListadoTipoRecurso == null) {
        break missingId;
      }

      id = R.id.recurso_no_nominado_item;
      RelativeLayout recursoNoNominadoItem = rootView.findViewById(id);
      if (recursoNoNominadoItem == null) {
        break missingId;
      }

      return new ListadoBusquedaRecursosRowBinding((CardView) rootView, imageUser, llRecursoListado,
          recursoListadoChk, recursoListadoDescipcion, recursoListadoRefExterna,
          recursoListadoTipoRecurso, recursoNoNominadoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
