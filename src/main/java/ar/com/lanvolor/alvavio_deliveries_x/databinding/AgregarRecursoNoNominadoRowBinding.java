/*
 * Binds a CardView row from agregar_recurso_no_nominado_row to seven child views: an image, a
 * linear container, four text views and a relative container. inflate creates the row detached,
 * may attach it to a parent, and hands it to bind. bind looks up each child by id in a fixed order
 * and throws a NullPointerException for the first one not found. The card root is not exposed as a
 * separate field and is reachable only through getRoot.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class AgregarRecursoNoNominadoRowBinding implements ViewBinding {
  /**
   * Holds the same view passed to bind, cast to CardView, so getRoot returns it typed and callers
   * need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final LinearLayout llRecursoNn;

  @NonNull
  public final TextView recursoNoNominadoCant;

  @NonNull
  public final TextView recursoNoNominadoDesc;

  @NonNull
  public final RelativeLayout recursoNoNominadoItem;

  @NonNull
  public final TextView recursoNoNominadoPropietarios;

  @NonNull
  public final TextView recursoNoNominadoTitulo;

  private AgregarRecursoNoNominadoRowBinding(@NonNull CardView rootView,
      @NonNull ImageView imageUser, @NonNull LinearLayout llRecursoNn,
      @NonNull TextView recursoNoNominadoCant, @NonNull TextView recursoNoNominadoDesc,
      @NonNull RelativeLayout recursoNoNominadoItem,
      @NonNull TextView recursoNoNominadoPropietarios, @NonNull TextView recursoNoNominadoTitulo) {
    this.rootView = rootView;
    this.imageUser = imageUser;
    this.llRecursoNn = llRecursoNn;
    this.recursoNoNominadoCant = recursoNoNominadoCant;
    this.recursoNoNominadoDesc = recursoNoNominadoDesc;
    this.recursoNoNominadoItem = recursoNoNominadoItem;
    this.recursoNoNominadoPropietarios = recursoNoNominadoPropietarios;
    this.recursoNoNominadoTitulo = recursoNoNominadoTitulo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgregarRecursoNoNominadoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row with no parent, for when the caller adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgregarRecursoNoNominadoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agregar_recurso_no_nominado_row, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgregarRecursoNoNominadoRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go from image_user through recurso_no_nominado_titulo. If, say, both ll_recurso_nn
    // and recurso_no_nominado_desc are absent, only ll_recurso_nn is reported, because the block
    // exits at the first miss.
    missingId: {
      id = R.id.image_user;
      ImageView imageUser = rootView.findViewById(id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.ll_recurso_nn;
      LinearLayout llRecursoNn = rootView.findViewById(id);
      if (llRecursoNn == null) {
        break missingId;
      }

      id = R.id.recurso_no_nominado_cant;
      TextView recursoNoNominadoCant = rootView.findViewById(id);
      if (recursoNoNominadoCant == null) {
        break missingId;
      }

      id = R.id.recurso_no_nominado_desc;
      TextView recursoNoNominadoDesc = rootView.findViewById(id);
      if (recursoNoNominadoDesc == null) {
        break missingId;
      }

      id = R.id.recurso_no_nominado_item;
      RelativeLayout recursoNoNominadoItem = rootView.findViewById(id);
      if (recursoNoNominadoItem == null) {
        break missingId;
      }

      id = R.id.recurso_no_nominado_propietarios;
      TextView recursoNoNominadoPropietarios = rootView.findViewById(id);
      if (recursoNoNominadoPropietarios == null) {
        break missingId;
      }

      id = R.id.recurso_no_nominado_titulo;
      TextView recursoNoNominadoTitulo = rootView.findViewById(id);
      if (recursoNoNominadoTitulo == null) {
        break missingId;
      }

      // The CardView cast waits until every child is found, so a wrong root type surfaces as
      // ClassCastException only when the layout is otherwise complete.
      return new AgregarRecursoNoNominadoRowBinding((CardView) rootView, imageUser, llRecursoNn,
          recursoNoNominadoCant, recursoNoNominadoDesc, recursoNoNominadoItem,
          recursoNoNominadoPropietarios, recursoNoNominadoTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
