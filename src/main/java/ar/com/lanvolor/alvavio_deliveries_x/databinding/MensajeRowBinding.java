/*
 * Gives typed references to the five child views of the mensaje_row layout, whose root is a
 * CardView. inflate creates the tree from R.layout.mensaje_row and passes it to bind, which finds
 * image_user, list_row_data, mensaje_list_row_mensaje, mensaje_list_row_usuario and parada_estado
 * in that order. A binding exists only if all five are found; otherwise a NullPointerException
 * names the first absent one.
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

/**
 * Layout Binding de R.layout.mensaje_row.
 */
public final class MensajeRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final LinearLayout listRowData;

  @NonNull
  public final TextView mensajeListRowMensaje;

  @NonNull
  public final TextView mensajeListRowUsuario;

  @NonNull
  public final RelativeLayout paradaEstado;

  /**
   * Private: built only at the end of bind, after every lookup has returned non-null.
   */
  private MensajeRowBinding(@NonNull CardView rootView, @NonNull ImageView imageUser,
      @NonNull LinearLayout listRowData, @NonNull TextView mensajeListRowMensaje,
      @NonNull TextView mensajeListRowUsuario, @NonNull RelativeLayout paradaEstado) {
    this.rootView = rootView;
    this.imageUser = imageUser;
    this.listRowData = listRowData;
    this.mensajeListRowMensaje = mensajeListRowMensaje;
    this.mensajeListRowUsuario = mensajeListRowUsuario;
    this.paradaEstado = paradaEstado;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MensajeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MensajeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers any attach to the step below, while still letting parent supply the
    // root's LayoutParams type.
    View root = inflater.inflate(R.layout.mensaje_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MensajeRowBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id holding the failing lookup and skips the return.
    missingId: {
      id = R.id.image_user;
      ImageView imageUser = rootView.findViewById(id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.list_row_data;
      LinearLayout listRowData = rootView.findViewById(id);
      if (listRowData == null) {
        break missingId;
      }

      id = R.id.mensaje_list_row_mensaje;
      TextView mensajeListRowMensaje = rootView.findViewById(id);
      if (mensajeListRowMensaje == null) {
        break missingId;
      }

      id = R.id.mensaje_list_row_usuario;
      TextView mensajeListRowUsuario = rootView.findViewById(id);
      if (mensajeListRowUsuario == null) {
        break missingId;
      }

      id = R.id.parada_estado;
      RelativeLayout paradaEstado = rootView.findViewById(id);
      if (paradaEstado == null) {
        break missingId;
      }

      // The root is cast to CardView; a different root class throws ClassCastException.
      return new MensajeRowBinding((CardView) rootView, imageUser, listRowData,
          mensajeListRowMensaje, mensajeListRowUsuario, paradaEstado);
    }
    // The message joins the fixed prefix with this name, so the failing view can be told apart
    // from the others in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
