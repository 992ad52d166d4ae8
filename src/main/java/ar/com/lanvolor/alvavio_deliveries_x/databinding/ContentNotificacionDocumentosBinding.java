/*
 * Binds the content_notificacion_documentos layout to typed fields. inflate builds the view tree
 * and hands it to bind, which finds a RecyclerView and a LinearLayout by ID and returns an
 * instance holding them along with the NestedScrollView root. bind can also be called directly on
 * a view tree that already exists.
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

/**
 * Instances are created only by bind, after both lookups succeed, so every field is non-null once
 * constructed.
 */
public final class ContentNotificacionDocumentosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView aNotificacionDocumentosRecyclerView;

  @NonNull
  public final LinearLayout notifDocsContentForm;

  private ContentNotificacionDocumentosBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView aNotificacionDocumentosRecyclerView,
      @NonNull LinearLayout notifDocsContentForm) {
    this.rootView = rootView;
    this.aNotificacionDocumentosRecyclerView = aNotificacionDocumentosRecyclerView;
    this.notifDocsContentForm = notifDocsContentForm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificacionDocumentosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificacionDocumentosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params, and the attaching is
    // done by hand below. Calling with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_notificacion_documentos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificacionDocumentosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first view that was not found.
      id = R.id.a_notificacion_documentos_recycler_view;
      RecyclerView aNotificacionDocumentosRecyclerView = rootView.findViewById(id);
      if (aNotificacionDocumentosRecyclerView == null) {
        break missingId;
      }

      id = R.id.notif_docs_content_form;
      LinearLayout notifDocsContentForm = rootView.findViewById(id);
      if (notifDocsContentForm == null) {
        break missingId;
      }

      return new ContentNotificacionDocumentosBinding((NestedScrollView) rootView,
          aNotificacionDocumentosRecyclerView, notifDocsContentForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
