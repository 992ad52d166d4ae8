package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout/dialog_show_item_labels_row.xml
 */
@SuppressWarnings("unused")
public final class DialogShowItemLabelsRowBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final CardView rootView;

  /**
   * View Binding object for R.layout.dialog_show_item_labels_row
   * with the name: dialog_item_label_description.
   */
  @NonNull
  public final TextView dialogItemLabelDescription;

  /**
   * View Binding object for R.layout.dialog_show_item_labels_row
   * with the name: dialog_item_label_status.
   */
  @NonNull
  public final ImageView dialogItemLabelStatus;

  /**
   * Called only from bind(), once both child views have been found.
   */
  private DialogShowItemLabelsRowBinding(@NonNull CardView rootView,
      @NonNull TextView dialogItemLabelDescription, @NonNull ImageView dialogItemLabelStatus) {
    this.rootView = rootView;
    this.dialogItemLabelDescription = dialogItemLabelDescription;
    this.dialogItemLabelStatus = dialogItemLabelStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of DialogShowItemLabelsRowBinding by inflating {@code R.layout.dialog_show_item_labels_row}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @return A new instance of DialogShowItemLabelsRowBinding.
   */
  @NonNull
  public static DialogShowItemLabelsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the CardView's layout_ attributes are dropped. To keep the sizes set in
    // XML, pass the containing view as parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of DialogShowItemLabelsRowBinding by inflating {@code R.layout.dialog_show_item_labels_row}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @param parent The parent view that this binding should be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * For merge inflation, pass {@code attachToParent} as (@code parent != null}. If false, the
   * returned view is not attached to a parent view.
   * @return A new instance of DialogShowItemLabelsRowBinding.
   */
  @NonNull
  public static DialogShowItemLabelsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind() inspects the CardView and not the parent.
    View root = inflater.inflate(R.layout.dialog_show_item_labels_row, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of DialogShowItemLabelsRowBinding.
   * @param rootView The view to bind to.
   * @return A new instance of DialogShowItemLabelsRowBinding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static DialogShowItemLabelsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is looked up before the status image, so a layout missing both reports
      // dialog_item_label_description.
      id = R.id.dialog_item_label_description;
      TextView dialogItemLabelDescription = rootView.findViewById(id);
      if (dialogItemLabelDescription == null) {
        break missingId;
      }

      id = R.id.dialog_item_label_status;
      ImageView dialogItemLabelStatus = rootView.findViewById(id);
      if (dialogItemLabelStatus == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here, even
      // though both children were found.
      return new DialogShowItemLabelsRowBinding((CardView) rootView, dialogItemLabelDescription,
          dialogItemLabelStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
