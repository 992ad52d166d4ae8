/*
 * Binds the views of R.layout.content_busquera_y_qr_recursos to final typed fields: two text
 * inputs with their TextInputLayout wrappers, a tab bar, a card, linear layouts, a progress bar
 * and an inner scroll view. inflate creates the tree under an optional parent and passes it to
 * bind. bind resolves each id in a fixed order and builds the binding only when every id is
 * present; otherwise it throws, naming the first missing id. getRoot returns the NestedScrollView
 * at the top of the tree.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The private constructor means bind is the only way to obtain an instance, and bind ensures that
 * every field refers to a view that was found.
 */
public final class ContentBusqueraYQrRecursosBinding implements ViewBinding {
  /**
   * bind casts the root it receives to NestedScrollView and stores it here; getRoot exposes it
   * with that concrete type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView busquedayqrCvBuscadorManual;

  @NonNull
  public final TextInputEditText busquedayqrEdJornada;

  @NonNull
  public final TextInputEditText busquedayqrEdValorABuscar;

  @NonNull
  public final LinearLayout busquedayqrLlBuscadorManual;

  @NonNull
  public final LinearLayout busquedayqrLlContent;

  @NonNull
  public final TextInputLayout busquedayqrLlJornada;

  @NonNull
  public final TextInputLayout busquedayqrLlRecurso;

  @NonNull
  public final TabLayout busquedayqrTlSolicitud;

  @NonNull
  public final ProgressBar contentBusquedaYQrProgress;

  /**
   * An inner ScrollView, separate from the NestedScrollView root.
   */
  @NonNull
  public final ScrollView contentBusquedaYQrScrollview;

  /**
   * Only reached after all lookups succeed, so it simply stores each reference.
   */
  private ContentBusqueraYQrRecursosBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView busquedayqrCvBuscadorManual,
      @NonNull TextInputEditText busquedayqrEdJornada,
      @NonNull TextInputEditText busquedayqrEdValorABuscar,
      @NonNull LinearLayout busquedayqrLlBuscadorManual,
      @NonNull LinearLayout busquedayqrLlContent, @NonNull TextInputLayout busquedayqrLlJornada,
      @NonNull TextInputLayout busquedayqrLlRecurso, @NonNull TabLayout busquedayqrTlSolicitud,
      @NonNull ProgressBar contentBusquedaYQrProgress,
      @NonNull ScrollView contentBusquedaYQrScrollview) {
    this.rootView = rootView;
    this.busquedayqrCvBuscadorManual = busquedayqrCvBuscadorManual;
    this.busquedayqrEdJornada = busquedayqrEdJornada;
    this.busquedayqrEdValorABuscar = busquedayqrEdValorABuscar;
    this.busquedayqrLlBuscadorManual = busquedayqrLlBuscadorManual;
    this.busquedayqrLlContent = busquedayqrLlContent;
    this.busquedayqrLlJornada = busquedayqrLlJornada;
    this.busquedayqrLlRecurso = busquedayqrLlRecurso;
    this.busquedayqrTlSolicitud = busquedayqrTlSolicitud;
    this.contentBusquedaYQrProgress = contentBusquedaYQrProgress;
    this.contentBusquedaYQrScrollview = contentBusquedaYQrScrollview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and does not attach the result; the returned root must be added to a
   * hierarchy by the caller.
   */
  @NonNull
  public static ContentBusqueraYQrRecursosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBusqueraYQrRecursosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.content_busquera_y_qr_recursos, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBusqueraYQrRecursosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out of the block leaves the failing id
    // behind for the error message built below.
    missingId: {
      id = R.id.busquedayqr_cv_buscador_manual;
      CardView busquedayqrCvBuscadorManual = rootView.findViewById(id);
      if (busquedayqrCvBuscadorManual == null) {
        break missingId;
      }

      id = R.id.busquedayqr_ed_jornada;
      TextInputEditText busquedayqrEdJornada = rootView.findViewById(id);
      if (busquedayqrEdJornada == null) {
        break missingId;
      }

      id = R.id.busquedayqr_ed_valor_a_buscar;
      TextInputEditText busquedayqrEdValorABuscar = rootView.findViewById(id);
      if (busquedayqrEdValorABuscar == null) {
        break missingId;
      }

      id = R.id.busquedayqr_ll_buscador_manual;
      LinearLayout busquedayqrLlBuscadorManual = rootView.findViewById(id);
      if (busquedayqrLlBuscadorManual == null) {
        break missingId;
      }

      id = R.id.busquedayqr_ll_content;
      LinearLayout busquedayqrLlContent = rootView.findViewById(id);
      if (busquedayqrLlContent == null) {
        break missingId;
      }

      id = R.id.busquedayqr_ll_jornada;
      TextInputLayout busquedayqrLlJornada = rootView.findViewById(id);
      if (busquedayqrLlJornada == null) {
        break missingId;
      }

      id = R.id.busquedayqr_ll_recurso;
      TextInputLayout busquedayqrLlRecurso = rootView.findViewById(id);
      if (busquedayqrLlRecurso == null) {
        break missingId;
      }

      id = R.id.busquedayqr_tl_solicitud;
      TabLayout busquedayqrTlSolicitud = rootView.findViewById(id);
      if (busquedayqrTlSolicitud == null) {
        break missingId;
      }

      id = R.id.content_busqueda_y_qr_progress;
      ProgressBar contentBusquedaYQrProgress = rootView.findViewById(id);
      if (contentBusquedaYQrProgress == null) {
        break missingId;
      }

      id = R.id.content_busqueda_y_qr_scrollview;
      ScrollView contentBusquedaYQrScrollview = rootView.findViewById(id);
      if (contentBusquedaYQrScrollview == null) {
        break missingId;
      }

      // If rootView holds every id but is not a NestedScrollView, this cast throws
      // ClassCastException instead of the missing-view error.
      return new ContentBusqueraYQrRecursosBinding((NestedScrollView) rootView,
          busquedayqrCvBuscadorManual, busquedayqrEdJornada, busquedayqrEdValorABuscar,
          busquedayqrLlBuscadorManual, busquedayqrLlContent, busquedayqrLlJornada,
          busquedayqrLlRecurso, busquedayqrTlSolicitud, contentBusquedaYQrProgress,
          contentBusquedaYQrScrollview);
    }
    // Only a break reaches this point. For example, a missing busquedayqr_ll_recurso yields a
    // message ending in id/busquedayqr_ll_recurso, and the views after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
