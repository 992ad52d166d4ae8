/*
 * Binds the activity_perfil_usuario layout to a RelativeLayout root with a header TextView and a
 * ScrollView found by id. inflate builds the tree and passes it to bind. bind throws a
 * NullPointerException naming whichever of the two ids it finds missing first.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityPerfilUsuarioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView perfilUsuarioHeader;

  /**
   * scrollView1 is a child found by id, unlike the root, which is the RelativeLayout.
   */
  @NonNull
  public final ScrollView scrollView1;

  private ActivityPerfilUsuarioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView perfilUsuarioHeader, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.perfilUsuarioHeader = perfilUsuarioHeader;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfilUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfilUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_perfil_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfilUsuarioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is checked first, so if both views are missing, perfil_usuario_header is the
      // one named.
      id = R.id.perfil_usuario_header;
      TextView perfilUsuarioHeader = rootView.findViewById(id);
      if (perfilUsuarioHeader == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new ActivityPerfilUsuarioBinding((RelativeLayout) rootView, perfilUsuarioHeader,
          scrollView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
