/*
 * Gives typed access to the views of a warning dialog layout: a title label, a message label
 * inside a scroll view, and an OK button. The inflate overloads inflate the layout and hand its
 * root to bind, which also serves callers with a root from elsewhere. bind throws on the first
 * view it cannot find, so a returned instance has each field set.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class DialogRecursosNnAsignadosWrnBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and bind casts the given view to that type, so the layout's
   * top element must match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkDialogRecursosNnWrn;

  @NonNull
  public final TextView recursoNnAsignadoWrnMsg;

  @NonNull
  public final TextView recursoNnAsignadoWrnTitle;

  /**
   * The scroll view holding the message label; it is looked up by its own id, separately from the
   * label.
   */
  @NonNull
  public final ScrollView svRecursoNnAsignadoWrnMsg;

  private DialogRecursosNnAsignadosWrnBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOkDialogRecursosNnWrn, @NonNull TextView recursoNnAsignadoWrnMsg,
      @NonNull TextView recursoNnAsignadoWrnTitle,
      @NonNull ScrollView svRecursoNnAsignadoWrnMsg) {
    this.rootView = rootView;
    this.btnOkDialogRecursosNnWrn = btnOkDialogRecursosNnWrn;
    this.recursoNnAsignadoWrnMsg = recursoNnAsignadoWrnMsg;
    this.recursoNnAsignadoWrnTitle = recursoNnAsignadoWrnTitle;
    this.svRecursoNnAsignadoWrnMsg = svRecursoNnAsignadoWrnMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecursosNnAsignadosWrnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecursosNnAsignadosWrnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind needs; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_recursos_nn_asignados_wrn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecursosNnAsignadosWrnBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw, and id still holds the id that
    // failed.
    missingId: {
      id = R.id.btn_ok_dialog_recursos_nn_wrn;
      Button btnOkDialogRecursosNnWrn = rootView.findViewById(id);
      if (btnOkDialogRecursosNnWrn == null) {
        break missingId;
      }

      id = R.id.recurso_nn_asignado_wrn_msg;
      TextView recursoNnAsignadoWrnMsg = rootView.findViewById(id);
      if (recursoNnAsignadoWrnMsg == null) {
        break missingId;
      }

      id = R.id.recurso_nn_asignado_wrn_title;
      TextView recursoNnAsignadoWrnTitle = rootView.findViewById(id);
      if (recursoNnAsignadoWrnTitle == null) {
        break missingId;
      }

      id = R.id.sv_recurso_nn_asignado_wrn_msg;
      ScrollView svRecursoNnAsignadoWrnMsg = rootView.findViewById(id);
      if (svRecursoNnAsignadoWrnMsg == null) {
        break missingId;
      }

      // Unlike the other dialogs, there is no separate container field, so only the root is cast.
      return new DialogRecursosNnAsignadosWrnBinding((LinearLayout) rootView,
          btnOkDialogRecursosNnWrn, recursoNnAsignadoWrnMsg, recursoNnAsignadoWrnTitle,
          svRecursoNnAsignadoWrnMsg);
    }
    // The exception message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
