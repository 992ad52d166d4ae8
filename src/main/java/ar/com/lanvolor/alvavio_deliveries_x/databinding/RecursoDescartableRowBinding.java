/*
 * Binds the recurso_descartable_row layout: a CardView root with three Buttons and three
 * TextViews. Both inflate overloads end in bind. bind resolves the six children in a fixed order
 * and throws a NullPointerException naming the first absent id. It never returns a partly filled
 * binding.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class RecursoDescartableRowBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the CardView given to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The three Button fields are found by their own ids. Listeners set on them stay with the view
   * tree held by this binding.
   */
  @NonNull
  public final Button btnRecursoDescartableAsignar;

  @NonNull
  public final Button btnRecursoDescartableLimpiar;

  @NonNull
  public final Button btnRecursoDescartableUsar;

  /**
   * The three TextViews follow the buttons in lookup order, so a missing text view is reported
   * only when all three buttons exist.
   */
  @NonNull
  public final TextView tvEstadoRecursoDescartable;

  @NonNull
  public final TextView tvRecursoDescartableDescripcion;

  @NonNull
  public final TextView tvRecursoDescartableDomicilioAsignado;

  /**
   * Reached only from bind, once every lookup has returned a non-null view.
   */
  private RecursoDescartableRowBinding(@NonNull CardView rootView,
      @NonNull Button btnRecursoDescartableAsignar, @NonNull Button btnRecursoDescartableLimpiar,
      @NonNull Button btnRecursoDescartableUsar, @NonNull TextView tvEstadoRecursoDescartable,
      @NonNull TextView tvRecursoDescartableDescripcion,
      @NonNull TextView tvRecursoDescartableDomicilioAsignado) {
    this.rootView = rootView;
    this.btnRecursoDescartableAsignar = btnRecursoDescartableAsignar;
    this.btnRecursoDescartableLimpiar = btnRecursoDescartableLimpiar;
    this.btnRecursoDescartableUsar = btnRecursoDescartableUsar;
    this.tvEstadoRecursoDescartable = tvEstadoRecursoDescartable;
    this.tvRecursoDescartableDescripcion = tvRecursoDescartableDescripcion;
    this.tvRecursoDescartableDomicilioAsignado = tvRecursoDescartableDomicilioAsignado;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecursoDescartableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecursoDescartableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the CardView root. The addView step afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recurso_descartable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecursoDescartableRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_recurso_descartable_asignar;
      // The Button type is enforced by the assignment cast, so a different widget under this id
      // throws ClassCastException instead of breaking out.
      Button btnRecursoDescartableAsignar = rootView.findViewById(id);
      if (btnRecursoDescartableAsignar == null) {
        break missingId;
      }

      id = R.id.btn_recurso_descartable_limpiar;
      Button btnRecursoDescartableLimpiar = rootView.findViewById(id);
      if (btnRecursoDescartableLimpiar == null) {
        break missingId;
      }

      id = R.id.btn_recurso_descartable_usar;
      Button btnRecursoDescartableUsar = rootView.findViewById(id);
      if (btnRecursoDescartableUsar == null) {
        break missingId;
      }

      // If both this id and tv_recurso_descartable_domicilio_asignado are missing, the message
      // names tv_estado_recurso_descartable, since it is checked first.
      id = R.id.tv_estado_recurso_descartable;
      TextView tvEstadoRecursoDescartable = rootView.findViewById(id);
      if (tvEstadoRecursoDescartable == null) {
        break missingId;
      }

      id = R.id.tv_recurso_descartable_descripcion;
      TextView tvRecursoDescartableDescripcion = rootView.findViewById(id);
      if (tvRecursoDescartableDescripcion == null) {
        break missingId;
      }

      id = R.id.tv_recurso_descartable_domicilio_asignado;
      TextView tvRecursoDescartableDomicilioAsignado = rootView.findViewById(id);
      if (tvRecursoDescartableDomicilioAsignado == null) {
        break missingId;
      }

      // The final cast requires the root to be a CardView, independent of the child checks.
      return new RecursoDescartableRowBinding((CardView) rootView,
          btnRecursoDescartableAsignar, btnRecursoDescartableLimpiar, btnRecursoDescartableUsar,
          tvEstadoRecursoDescartable, tvRecursoDescartableDescripcion,
          tvRecursoDescartableDomicilioAsignado);
    }
    // Runs only after a break, so id always names an id that findViewById failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
