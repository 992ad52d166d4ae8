/*
 * Gives typed access to the views of the activity_notificacion_documentos layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id and hands them to the private constructor, which only stores
 * them. A caller therefore gets either a binding with every field non-null, or a
 * NullPointerException naming the first view that was not found, so code holding the binding needs
 * no null checks of its own.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNotificacionDocumentosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button aNotificacionDocumentosButton;

  @NonNull
  public final Button aUpdateDocumentosButton;

  @NonNull
  public final LinearLayout llButtonsNotifDocs;

  @NonNull
  public final LinearLayout notifDocsLoadingForm;

  @NonNull
  public final AppBarLayout notificacionDocsAppBar;

  /**
   * Same object as rootView: bind takes it from the root itself instead of looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout notificacionDocsCoordinator;

  @NonNull
  public final Toolbar notificacionDocsToolbar;

  @NonNull
  public final TextView paradasStatusMessage;

  private ActivityNotificacionDocumentosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button aNotificacionDocumentosButton, @NonNull Button aUpdateDocumentosButton,
      @NonNull LinearLayout llButtonsNotifDocs, @NonNull LinearLayout notifDocsLoadingForm,
      @NonNull AppBarLayout notificacionDocsAppBar,
      @NonNull CoordinatorLayout notificacionDocsCoordinator,
      @NonNull Toolbar notificacionDocsToolbar, @NonNull TextView paradasStatusMessage) {
    // Only bind calls this, and only after every lookup has returned a view, so the constructor
    // does no checks.
    this.rootView = rootView;
    this.aNotificacionDocumentosButton = aNotificacionDocumentosButton;
    this.aUpdateDocumentosButton = aUpdateDocumentosButton;
    this.llButtonsNotifDocs = llButtonsNotifDocs;
    this.notifDocsLoadingForm = notifDocsLoadingForm;
    this.notificacionDocsAppBar = notificacionDocsAppBar;
    this.notificacionDocsCoordinator = notificacionDocsCoordinator;
    this.notificacionDocsToolbar = notificacionDocsToolbar;
    this.paradasStatusMessage = paradasStatusMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificacionDocumentosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificacionDocumentosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from the parent's type without adding the root yet. Attaching happens below, only on
    // request.
    View root = inflater.inflate(R.layout.activity_notificacion_documentos, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificacionDocumentosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break in this labeled block skips the return and goes to the error path, with id still
    // holding the failing lookup. For example, if the app bar is found but the toolbar is not, id
    // was last set to R.id.notificacion_docs_toolbar, and that name is the one reported.
    missingId: {
      id = R.id.a_notificacion_documentos_button;
      Button aNotificacionDocumentosButton = rootView.findViewById(id);
      if (aNotificacionDocumentosButton == null) {
        break missingId;
      }

      id = R.id.a_update_documentos_button;
      Button aUpdateDocumentosButton = rootView.findViewById(id);
      if (aUpdateDocumentosButton == null) {
        break missingId;
      }

      id = R.id.ll_buttons_notif_docs;
      LinearLayout llButtonsNotifDocs = rootView.findViewById(id);
      if (llButtonsNotifDocs == null) {
        break missingId;
      }

      id = R.id.notif_docs_loading_form;
      LinearLayout notifDocsLoadingForm = rootView.findViewById(id);
      if (notifDocsLoadingForm == null) {
        break missingId;
      }

      id = R.id.notificacion_docs_app_bar;
      AppBarLayout notificacionDocsAppBar = rootView.findViewById(id);
      if (notificacionDocsAppBar == null) {
        break missingId;
      }

      // No lookup happens here, because the root is this field. If the layout's root is not a
      // CoordinatorLayout, the cast throws ClassCastException instead of reaching the missing-id
      // path.
      CoordinatorLayout notificacionDocsCoordinator = (CoordinatorLayout) rootView;

      id = R.id.notificacion_docs_toolbar;
      Toolbar notificacionDocsToolbar = rootView.findViewById(id);
      if (notificacionDocsToolbar == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      return new ActivityNotificacionDocumentosBinding((CoordinatorLayout) rootView,
          aNotificacionDocumentosButton, aUpdateDocumentosButton, llButtonsNotifDocs,
          notifDocsLoadingForm, notificacionDocsAppBar, notificacionDocsCoordinator,
          notificacionDocsToolbar, paradasStatusMessage);
    }
    // Reached only after a break. getResourceName turns the id into a readable name of the form
    // package:id/entry, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
