/*
 * Binds the dialog_categorized_photos_row layout, whose root must be a CardView, to final view
 * fields. The inflate overloads build the layout and pass its root to bind. bind looks up seven
 * ids in turn and constructs the binding only when all of them are present; otherwise it throws
 * NullPointerException with the resource name of the first missing id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class DialogCategorizedPhotosRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDeleteCategorizedPhoto;

  @NonNull
  public final Button btnStatusCategorizedPhoto;

  /**
   * Both form containers are required, so a row layout that drops either one makes bind throw even
   * when every other view is present.
   */
  @NonNull
  public final LinearLayout dialogTakeCategorizedPhotosContentForm;

  @NonNull
  public final LinearLayout dialogTakeCategorizedPhotosLoadingForm;

  @NonNull
  public final ImageView idImgTakenPhoto;

  @NonNull
  public final TextView paradasStatusMessage;

  @NonNull
  public final TextView tvDialogCategorizedPhotoStatus;

  private DialogCategorizedPhotosRowBinding(@NonNull CardView rootView,
      @NonNull Button btnDeleteCategorizedPhoto, @NonNull Button btnStatusCategorizedPhoto,
      @NonNull LinearLayout dialogTakeCategorizedPhotosContentForm,
      @NonNull LinearLayout dialogTakeCategorizedPhotosLoadingForm,
      @NonNull ImageView idImgTakenPhoto, @NonNull TextView paradasStatusMessage,
      @NonNull TextView tvDialogCategorizedPhotoStatus) {
    this.rootView = rootView;
    this.btnDeleteCategorizedPhoto = btnDeleteCategorizedPhoto;
    this.btnStatusCategorizedPhoto = btnStatusCategorizedPhoto;
    this.dialogTakeCategorizedPhotosContentForm = dialogTakeCategorizedPhotosContentForm;
    this.dialogTakeCategorizedPhotosLoadingForm = dialogTakeCategorizedPhotosLoadingForm;
    this.idImgTakenPhoto = idImgTakenPhoto;
    this.paradasStatusMessage = paradasStatusMessage;
    this.tvDialogCategorizedPhotoStatus = tvDialogCategorizedPhotoStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategorizedPhotosRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are dropped. Inside a list adapter, the
    // three-argument form with the parent and false keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategorizedPhotosRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below, so bind receives the row's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_categorized_photos_row, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategorizedPhotosRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first failed lookup ends the block and later ids are never checked. For example, a
      // missing delete button is reported even if the status button is also gone.
      id = R.id.btn_delete_categorized_photo;
      Button btnDeleteCategorizedPhoto = rootView.findViewById(id);
      if (btnDeleteCategorizedPhoto == null) {
        break missingId;
      }

      id = R.id.btn_status_categorized_photo;
      Button btnStatusCategorizedPhoto = rootView.findViewById(id);
      if (btnStatusCategorizedPhoto == null) {
        break missingId;
      }

      id = R.id.dialog_take_categorized_photos_content_form;
      LinearLayout dialogTakeCategorizedPhotosContentForm = rootView.findViewById(id);
      if (dialogTakeCategorizedPhotosContentForm == null) {
        break missingId;
      }

      id = R.id.dialog_take_categorized_photos_loading_form;
      LinearLayout dialogTakeCategorizedPhotosLoadingForm = rootView.findViewById(id);
      if (dialogTakeCategorizedPhotosLoadingForm == null) {
        break missingId;
      }

      id = R.id.id_img_taken_photo;
      ImageView idImgTakenPhoto = rootView.findViewById(id);
      if (idImgTakenPhoto == null) {
        break missingId;
      }

      id = R.id.paradas_status_message;
      TextView paradasStatusMessage = rootView.findViewById(id);
      if (paradasStatusMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_categorized_photo_status;
      TextView tvDialogCategorizedPhotoStatus = rootView.findViewById(id);
      if (tvDialogCategorizedPhotoStatus == null) {
        break missingId;
      }

      // The CardView cast runs only here, after all lookups. A root of another type therefore
      // passes every id check and then fails with ClassCastException.
      return new DialogCategorizedPhotosRowBinding((CardView) rootView, btnDeleteCategorizedPhoto,
          btnStatusCategorizedPhoto, dialogTakeCategorizedPhotosContentForm,
          dialogTakeCategorizedPhotosLoadingForm, idImgTakenPhoto, paradasStatusMessage,
          tvDialogCategorizedPhotoStatus);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
