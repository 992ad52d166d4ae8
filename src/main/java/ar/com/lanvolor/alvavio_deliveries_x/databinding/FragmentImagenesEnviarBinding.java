/*
 * Wraps the fragment_imagenes_enviar layout and exposes two text views, a RecyclerView and a
 * LinearLayout over a ConstraintLayout root. inflate inflates the layout unattached, adds it to
 * the parent when attachToParent is true, and passes the root to bind. bind resolves the four
 * children by id in declaration order and builds the binding only when all exist. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding for the {@link R.layout#fragment_imagenes_enviar} layout file.
 */
public final class FragmentImagenesEnviarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentImagenesEnviarFotosATomarText;

  @NonNull
  public final RecyclerView imagenesEnviar;

  /**
   * Typed LinearLayout: bind assigns the view found under R.id.relativeLayout to a LinearLayout
   * variable, so a view of another class there fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final TextView txtRollEnviar;

  private FragmentImagenesEnviarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentImagenesEnviarFotosATomarText,
      @NonNull RecyclerView imagenesEnviar, @NonNull LinearLayout relativeLayout,
      @NonNull TextView txtRollEnviar) {
    this.rootView = rootView;
    this.fragmentImagenesEnviarFotosATomarText = fragmentImagenesEnviarFotosATomarText;
    this.imagenesEnviar = imagenesEnviar;
    this.relativeLayout = relativeLayout;
    this.txtRollEnviar = txtRollEnviar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagenesEnviarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagenesEnviarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return this layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_imagenes_enviar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagenesEnviarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it holding the view that was missing.
    missingId: {
      id = R.id.fragment_imagenes_enviar_fotos_a_tomar_text;
      TextView fragmentImagenesEnviarFotosATomarText = rootView.findViewById(id);
      if (fragmentImagenesEnviarFotosATomarText == null) {
        break missingId;
      }

      id = R.id.imagenes_enviar;
      RecyclerView imagenesEnviar = rootView.findViewById(id);
      if (imagenesEnviar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // This is the last lookup; if txt_roll_enviar is the only absent view, the three earlier
      // ones succeed and the message names txt_roll_enviar.
      id = R.id.txt_roll_enviar;
      TextView txtRollEnviar = rootView.findViewById(id);
      if (txtRollEnviar == null) {
        break missingId;
      }

      return new FragmentImagenesEnviarBinding((ConstraintLayout) rootView,
          fragmentImagenesEnviarFotosATomarText, imagenesEnviar, relativeLayout, txtRollEnviar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
