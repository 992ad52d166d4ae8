/*
 * Wraps item_shipment_stop_item, a ConstraintLayout holding a text input layout, an edit text and
 * two text views. inflate builds the tree and calls bind, which resolves the four views by ID in
 * declaration order. bind constructs the binding only once all four are present; otherwise it
 * throws NullPointerException naming the first missing ID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemShipmentStopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own ID, independently of iShipmentStopItemDescriptionTextInput; bind does not
   * check that this edit text sits inside that layout.
   */
  @NonNull
  public final TextInputEditText iEncuestaObservacionesEditText;

  @NonNull
  public final TextInputLayout iShipmentStopItemDescriptionTextInput;

  @NonNull
  public final TextView iShipmentStopItemDescriptionTextView;

  @NonNull
  public final TextView iShipmentStopItemLabelTextView;

  private ItemShipmentStopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText iEncuestaObservacionesEditText,
      @NonNull TextInputLayout iShipmentStopItemDescriptionTextInput,
      @NonNull TextView iShipmentStopItemDescriptionTextView,
      @NonNull TextView iShipmentStopItemLabelTextView) {
    this.rootView = rootView;
    this.iEncuestaObservacionesEditText = iEncuestaObservacionesEditText;
    this.iShipmentStopItemDescriptionTextInput = iShipmentStopItemDescriptionTextInput;
    this.iShipmentStopItemDescriptionTextView = iShipmentStopItemDescriptionTextView;
    this.iShipmentStopItemLabelTextView = iShipmentStopItemLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShipmentStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML get no container to apply to,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShipmentStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shipment_stop_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShipmentStopItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, the other three are skipped and the message names
      // i_encuesta_observaciones_edit_text.
      id = R.id.i_encuesta_observaciones_edit_text;
      TextInputEditText iEncuestaObservacionesEditText = rootView.findViewById(id);
      if (iEncuestaObservacionesEditText == null) {
        break missingId;
      }

      id = R.id.i_shipment_stop_item_description_text_input;
      TextInputLayout iShipmentStopItemDescriptionTextInput = rootView.findViewById(id);
      if (iShipmentStopItemDescriptionTextInput == null) {
        break missingId;
      }

      id = R.id.i_shipment_stop_item_description_text_view;
      TextView iShipmentStopItemDescriptionTextView = rootView.findViewById(id);
      if (iShipmentStopItemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.i_shipment_stop_item_label_text_view;
      TextView iShipmentStopItemLabelTextView = rootView.findViewById(id);
      if (iShipmentStopItemLabelTextView == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemShipmentStopItemBinding((ConstraintLayout) rootView,
          iEncuestaObservacionesEditText, iShipmentStopItemDescriptionTextInput,
          iShipmentStopItemDescriptionTextView, iShipmentStopItemLabelTextView);
    }
    // id holds the ID of the failed lookup; getResourceName maps it to its entry name, and for an
    // ID unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
