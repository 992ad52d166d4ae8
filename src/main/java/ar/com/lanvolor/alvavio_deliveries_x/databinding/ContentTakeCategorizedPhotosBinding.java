/*
 * Gives typed, final references to the six views of the content_take_categorized_photos layout,
 * rooted at a NestedScrollView. inflate builds the tree and forwards its root to bind, which
 * resolves the children in declaration order. bind returns a binding only when all six exist. The
 * first absent id ends the search and is reported by resource name in a NullPointerException, and
 * later ids are not looked up.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentTakeCategorizedPhotosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnTomarFotoPorCategoria;

  @NonNull
  public final LinearLayout llContenedorTomarFotoCategorizada;

  @NonNull
  public final TextView paradasStatusMessage;

  @NonNull
  public final RecyclerView rvFotosTomadasPorCategoria;

  @NonNull
  public final Spinner spCategoriasFoto;

  @NonNull
  public final LinearLayout takeCategorizedPhotosLoadingForm;

  /**
   * Reachable only through bind, so every field is non-null once an instance exists.
   */
  private ContentTakeCategorizedPhotosBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnTomarFotoPorCategoria, @NonNull LinearLayout llContenedorTomarFotoCategorizada,
      @NonNull TextView paradasStatusMessage, @NonNull RecyclerView rvFotosTomadasPorCategoria,
      @NonNull Spinner spCategoriasFoto, @NonNull LinearLayout takeCategorizedPhotosLoadingForm) {
    this.rootView = rootView;
    this.btnTomarFotoPorCategoria = btnTomarFotoPorCategoria;
    this.llContenedorTomarFotoCategorizada = llContenedorTomarFotoCategorizada;
    this.paradasStatusMessage = paradasStatusMessage;
    this.rvFotosTomadasPorCategoria = rvFotosTomadasPorCategoria;
    this.spCategoriasFoto = spCategoriasFoto;
    this.takeCategorizedPhotosLoadingForm = takeCategorizedPhotosLoadingForm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTakeCategorizedPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTakeCategorizedPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which would then return the parent; the layout
    // root is obtained first and added afterwards only on request.
    View root = inflater.inflate(R.layout.content_take_categorized_photos, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTakeCategorizedPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error lines with id left at the failing lookup. For
    // example, a layout lacking sp_categorias_foto fails there after four successful lookups, and
    // the message names sp_categorias_foto.
    missingId: {
      id = R.id.btn_tomar_foto_por_categoria;
      // A view with this id that is not a Button throws ClassCastException here rather than being
      // reported as missing.
      Button btnTomarFotoPorCategoria = (Button) rootView.findViewById(id);
      if (btnTomarFotoPorCategoria == null) {
        break missingId;
      }

      id = R.id.ll_contenedor_tomar_foto_categorizada;
      LinearLayout llContenedorTomarFotoCategorizada = (LinearLayout) rootView.findViewById(id);
      if (llContenedorTomarFotoCategorizada == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = (TextView) rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      id = R.id.rv_fotos_tomadas_por_categoria;
      RecyclerView rvFotosTomadasPorCategoria = (RecyclerView) rootView.findViewById(id);
      if (rvFotosTomadasPorCategoria == null) {
        break missingId;
      }

      id = R.id.sp_categorias_foto;
      Spinner spCategoriasFoto = (Spinner) rootView.findViewById(id);
      if (spCategoriasFoto == null) {
        break missingId;
      }

      id = R.id.take_categorized_photos_loading_form;
      LinearLayout takeCategorizedPhotosLoadingForm = (LinearLayout) rootView.findViewById(id);
      if (takeCategorizedPhotosLoadingForm == null) {
        break missingId;
      }

      // The unchecked cast of the root throws ClassCastException when bind gets a tree whose root
      // is not a NestedScrollView.
      return new ContentTakeCategorizedPhotosBinding((NestedScrollView) rootView,
          btnTomarFotoPorCategoria, llContenedorTomarFotoCategorizada, paradasStatusMessage,
          rvFotosTomadasPorCategoria, spCategoriasFoto, takeCategorizedPhotosLoadingForm);
    }
    // getResourceName converts the int id into its qualified name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
