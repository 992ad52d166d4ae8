/*
 * Holds typed references to the views of the R.layout.activity_administrar_recursos_descartables
 * tree, whose root must be a CoordinatorLayout. The two inflate overloads create that tree and
 * pass its root to bind. bind finds each child by id and stops at the first one that is absent;
 * otherwise it returns an immutable holder with every field filled. bind can also wrap a tree that
 * was inflated elsewhere, provided the tree has the same ids and root type.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAdministrarRecursosDescartablesBinding implements ViewBinding {
  private final CoordinatorLayout rootView;
  public final FloatingActionButton activityAdmDescartablesContinuar;
  public final AppBarLayout admDescartablesAppBar;
  public final LinearLayout admDescartablesLoadingForm;
  public final Toolbar admDescartablesToolbar;
  /**
   * This is not a separate child: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  public final CoordinatorLayout busquedayqrAppBarCoordinator;
  public final TextView paradasStatusMessage;
  public final TextView tvDescartableEnUso;
  public final TextView tvDescartableSeleccionado;

  private ActivityAdministrarRecursosDescartablesBinding(CoordinatorLayout rootView,
      FloatingActionButton activityAdmDescartablesContinuar, AppBarLayout admDescartablesAppBar,
      LinearLayout admDescartablesLoadingForm, Toolbar admDescartablesToolbar,
      CoordinatorLayout busquedayqrAppBarCoordinator, TextView paradasStatusMessage, TextView tvDescartableEnUso,
      TextView tvDescartableSeleccionado) {
    this.rootView = rootView;
    this.activityAdmDescartablesContinuar = activityAdmDescartablesContinuar;
    this.admDescartablesAppBar = admDescartablesAppBar;
    this.admDescartablesLoadingForm = admDescartablesLoadingForm;
    this.admDescartablesToolbar = admDescartablesToolbar;
    this.busquedayqrAppBarCoordinator = busquedayqrAppBarCoordinator;
    this.paradasStatusMessage = paradasStatusMessage;
    this.tvDescartableEnUso = tvDescartableEnUso;
    this.tvDescartableSeleccionado = tvDescartableSeleccionado;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
          return rootView;
          }

  /**
   * Passes no parent, so the inflated root gets no layout parameters derived from a parent and is
   * not attached to anything.
   */
  public static ActivityAdministrarRecursosDescartablesBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
          }

  /**
   * Attachment is done here with addView instead of by the inflater, so a true attachToParent with
   * a null parent cannot work. With false, parent only shapes the layout parameters of the root.
   */
  public static ActivityAdministrarRecursosDescartablesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
          View root = inflater.inflate(R.layout.activity_administrar_recursos_descartables, parent, false);
          if (attachToParent) {
          parent.addView(root);
          }
          return bind(root);
          }

  public static ActivityAdministrarRecursosDescartablesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.activity_adm_descartables_continuar;
      FloatingActionButton activityAdmDescartablesContinuar = (FloatingActionButton) rootView.findViewById(id);
      if (activityAdmDescartablesContinuar == null) {
        break missingId;
      }

      id = R.id.adm_descartables_app_bar;
      AppBarLayout admDescartablesAppBar = (AppBarLayout) rootView.findViewById(id);
      if (admDescartablesAppBar == null) {
        break missingId;
      }

      id = R.id.adm_descartables_loading_form;
      LinearLayout admDescartablesLoadingForm = (LinearLayout) rootView.findViewById(id);
      if (admDescartablesLoadingForm == null) {
        break missingId;
      }

      id = R.id.adm_descartables_toolbar;
      Toolbar admDescartablesToolbar = (Toolbar) rootView.findViewById(id);
      if (admDescartablesToolbar == null) {
        break missingId;
      }

      // No lookup or null check is made for this field: the root is reused directly, so it can
      // never trigger the missing-view error. It only requires the root to be a CoordinatorLayout.
      CoordinatorLayout busquedayqrAppBarCoordinator = (CoordinatorLayout) rootView;

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = (TextView) rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      id = R.id.tv_descartable_en_uso;
      TextView tvDescartableEnUso = (TextView) rootView.findViewById(id);
      if (tvDescartableEnUso == null) {
        break missingId;
      }

      id = R.id.tv_descartable_seleccionado;
      TextView tvDescartableSeleccionado = (TextView) rootView.findViewById(id);
      if (tvDescartableSeleccionado == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout a second time for the getRoot field. Both references
      // point to the same view, so changing one changes what both fields show.
      return new ActivityAdministrarRecursosDescartablesBinding((CoordinatorLayout) rootView,
        activityAdmDescartablesContinuar, admDescartablesAppBar, admDescartablesLoadingForm,
        admDescartablesToolbar, busquedayqrAppBarCoordinator, paradasStatusMessage,
        tvDescartableEnUso, tvDescartableSeleccionado);
    }
    // If the toolbar lookup returns null, id is still R.id.adm_descartables_toolbar. The message
    // then ends with that entry's full resource name, and the three TextView lookups that follow
    // it are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
