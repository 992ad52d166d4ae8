/*
 * Wraps the content_paradas_desde_etiquetas layout as a ViewBinding. inflate builds the view tree
 * from that layout resource, may add it to a parent, and passes the root to bind. bind finds a
 * ProgressBar, a RecyclerView and a TextView by ID and stores them in public final fields. getRoot
 * returns the root CoordinatorLayout. bind throws as soon as one of the three IDs is not found, so
 * a returned binding always holds all three views.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentParadasDesdeEtiquetasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar contentParadasDesdeEtiquetasProgressbar;

  @NonNull
  public final RecyclerView contentParadasDesdeEtiquetasRvEscaneados;

  @NonNull
  public final TextView contentParadasDesdeEtiquetasTvConteo;

  private ContentParadasDesdeEtiquetasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar contentParadasDesdeEtiquetasProgressbar,
      @NonNull RecyclerView contentParadasDesdeEtiquetasRvEscaneados,
      @NonNull TextView contentParadasDesdeEtiquetasTvConteo) {
    this.rootView = rootView;
    this.contentParadasDesdeEtiquetasProgressbar = contentParadasDesdeEtiquetasProgressbar;
    this.contentParadasDesdeEtiquetasRvEscaneados = contentParadasDesdeEtiquetasRvEscaneados;
    this.contentParadasDesdeEtiquetasTvConteo = contentParadasDesdeEtiquetasTvConteo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentParadasDesdeEtiquetasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentParadasDesdeEtiquetasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attaching
    // is done by hand below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.content_paradas_desde_etiquetas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentParadasDesdeEtiquetasBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the exception below names the first absent ID in lookup order.
    missingId: {
      id = R.id.content_paradas_desde_etiquetas_progressbar;
      ProgressBar contentParadasDesdeEtiquetasProgressbar = rootView.findViewById(id);
      if (contentParadasDesdeEtiquetasProgressbar == null) {
        break missingId;
      }

      id = R.id.content_paradas_desde_etiquetas_rv_escaneados;
      RecyclerView contentParadasDesdeEtiquetasRvEscaneados = rootView.findViewById(id);
      if (contentParadasDesdeEtiquetasRvEscaneados == null) {
        break missingId;
      }

      id = R.id.content_paradas_desde_etiquetas_tv_conteo;
      TextView contentParadasDesdeEtiquetasTvConteo = rootView.findViewById(id);
      if (contentParadasDesdeEtiquetasTvConteo == null) {
        break missingId;
      }

      // The cast takes the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ContentParadasDesdeEtiquetasBinding((CoordinatorLayout) rootView,
          contentParadasDesdeEtiquetasProgressbar, contentParadasDesdeEtiquetasRvEscaneados,
          contentParadasDesdeEtiquetasTvConteo);
    }
    // getResourceName turns the int ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
