/*
 * Wraps the content_partidas_abiertas layout as a ViewBinding. inflate creates the view tree and
 * hands its root to bind, which looks up two LinearLayouts and a RecyclerView by ID and keeps them
 * in public final fields. getRoot returns the root as a NestedScrollView. Any missing ID stops
 * bind with a NullPointerException that names that ID.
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

public final class ContentPartidasAbiertasBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout partidasAbiertasContentForm;

  @NonNull
  public final RecyclerView partidasAbiertasList;

  @NonNull
  public final LinearLayout partidasAbiertasLoadingForm;

  private ContentPartidasAbiertasBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout partidasAbiertasContentForm,
      @NonNull RecyclerView partidasAbiertasList,
      @NonNull LinearLayout partidasAbiertasLoadingForm) {
    this.rootView = rootView;
    this.partidasAbiertasContentForm = partidasAbiertasContentForm;
    this.partidasAbiertasList = partidasAbiertasList;
    this.partidasAbiertasLoadingForm = partidasAbiertasLoadingForm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPartidasAbiertasBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPartidasAbiertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_partidas_abiertas, parent, false);
    // When attachToParent is true, the root is added by hand after inflating, so callers asking
    // for attachment must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPartidasAbiertasBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if partidas_abiertas_content_form is found but
    // partidas_abiertas_list is not, id holds R.id.partidas_abiertas_list when the break reaches
    // the throw, and partidas_abiertas_loading_form is never checked.
    missingId: {
      id = R.id.partidas_abiertas_content_form;
      LinearLayout partidasAbiertasContentForm = rootView.findViewById(id);
      if (partidasAbiertasContentForm == null) {
        break missingId;
      }

      id = R.id.partidas_abiertas_list;
      RecyclerView partidasAbiertasList = rootView.findViewById(id);
      if (partidasAbiertasList == null) {
        break missingId;
      }

      id = R.id.partidas_abiertas_loading_form;
      LinearLayout partidasAbiertasLoadingForm = rootView.findViewById(id);
      if (partidasAbiertasLoadingForm == null) {
        break missingId;
      }

      // The cast takes the inflated root to be a NestedScrollView; any other root type fails with
      // ClassCastException.
      return new ContentPartidasAbiertasBinding((NestedScrollView) rootView,
          partidasAbiertasContentForm, partidasAbiertasList, partidasAbiertasLoadingForm);
    }
    // The message carries the resource name, not the raw int, so the failing view can be found in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
