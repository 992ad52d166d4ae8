package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout/editar_perfiles_row.xml
 */
@SuppressWarnings("unused")
public final class EditarPerfilesRowBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * View Binding object for R.layout.editar_perfiles_row
   * with the name: btn_editar_perfil.
   */
  @NonNull
  public final ImageButton btnEditarPerfil;

  /**
   * View Binding object for R.layout.editar_perfiles_row
   * with the name: btn_eliminar_perfil.
   */
  @NonNull
  public final ImageButton btnEliminarPerfil;

  /**
   * View Binding object for R.layout.editar_perfiles_row
   * with the name: tv_perfil.
   */
  @NonNull
  public final TextView tvPerfil;

  /**
   * Set only by bind(), after the two buttons and the text view are all found.
   */
  private EditarPerfilesRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnEditarPerfil, @NonNull ImageButton btnEliminarPerfil,
      @NonNull TextView tvPerfil) {
    this.rootView = rootView;
    this.btnEditarPerfil = btnEditarPerfil;
    this.btnEliminarPerfil = btnEliminarPerfil;
    this.tvPerfil = tvPerfil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of EditarPerfilesRowBinding by inflating {@code R.layout.editar_perfiles_row}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @return A new instance of EditarPerfilesRowBinding.
   */
  @NonNull
  public static EditarPerfilesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the LinearLayout root gets no LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of EditarPerfilesRowBinding by inflating {@code R.layout.editar_perfiles_row}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @param parent The parent view that this binding should be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * For merge inflation, pass {@code attachToParent} as (@code parent != null}. If false, the
   * returned view is not attached to a parent view.
   * @return A new instance of EditarPerfilesRowBinding.
   */
  @NonNull
  public static EditarPerfilesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this row's root, which bind() requires.
    View root = inflater.inflate(R.layout.editar_perfiles_row, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of EditarPerfilesRowBinding.
   * @param rootView The view to bind to.
   * @return A new instance of EditarPerfilesRowBinding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static EditarPerfilesRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Edit is checked before delete, and delete before the label. With several of them missing,
      // the first in this order is reported.
      id = R.id.btn_editar_perfil;
      ImageButton btnEditarPerfil = rootView.findViewById(id);
      if (btnEditarPerfil == null) {
        break missingId;
      }

      id = R.id.btn_eliminar_perfil;
      ImageButton btnEliminarPerfil = rootView.findViewById(id);
      if (btnEliminarPerfil == null) {
        break missingId;
      }

      id = R.id.tv_perfil;
      TextView tvPerfil = rootView.findViewById(id);
      if (tvPerfil == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException after all lookups
      // succeed.
      return new EditarPerfilesRowBinding((LinearLayout) rootView, btnEditarPerfil,
          btnEliminarPerfil, tvPerfil);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
