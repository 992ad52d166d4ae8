/*
 * Holds typed references to the content_administrar_recursos_descartables layout: a LinearLayout
 * and a RecyclerView found under a NestedScrollView root. The inflate overloads load the layout
 * and pass its root to bind, which looks up both children and constructs the binding only if both
 * exist. findViewById searches all descendants, so the two views can sit at any depth below the
 * scroll view.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentAdministrarRecursosDescartablesBinding implements ViewBinding {
  /**
   * The NestedScrollView root, returned by getRoot; it is not among the public fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llContenedorAdmDescartables;

  @NonNull
  public final RecyclerView rvAdmDescartables;

  private ContentAdministrarRecursosDescartablesBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContenedorAdmDescartables,
      @NonNull RecyclerView rvAdmDescartables) {
    this.rootView = rootView;
    this.llContenedorAdmDescartables = llContenedorAdmDescartables;
    this.rvAdmDescartables = rvAdmDescartables;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdministrarRecursosDescartablesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdministrarRecursosDescartablesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params. Attaching is done by
    // addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_administrar_recursos_descartables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdministrarRecursosDescartablesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A null lookup breaks out with id still set to that lookup's resource id.
    // ll_contenedor_adm_descartables is checked before rv_adm_descartables, so it is reported
    // first if both are missing.
    missingId: {
      id = R.id.ll_contenedor_adm_descartables;
      LinearLayout llContenedorAdmDescartables = rootView.findViewById(id);
      if (llContenedorAdmDescartables == null) {
        break missingId;
      }

      id = R.id.rv_adm_descartables;
      RecyclerView rvAdmDescartables = rootView.findViewById(id);
      if (rvAdmDescartables == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after both lookups succeed. A root of
      // another type therefore throws ClassCastException instead of the missing-view error.
      return new ContentAdministrarRecursosDescartablesBinding((NestedScrollView) rootView,
          llContenedorAdmDescartables, rvAdmDescartables);
    }
    // Reached only via a break; names the missing view by its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
