/*
 * Holds typed references to the categorized_photos_taken_row layout: a LinearLayout and four
 * TextViews inside a CardView root. The inflate overloads load the layout and pass its root to
 * bind. bind looks up the five children in a fixed order, stops at the first one not found, and
 * otherwise constructs the binding with all of them. Unlike some layouts, none of its public
 * fields is the root itself; the root is reachable only through getRoot.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class CategorizedPhotosTakenRowBinding implements ViewBinding {
  /**
   * The CardView root, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llCategorizedPhotosTakenRow;

  @NonNull
  public final TextView tvAmountCatPhotoTaken;

  @NonNull
  public final TextView tvCategoryPhotoTaken;

  @NonNull
  public final TextView tvCategoryPhotoTakenInvalid;

  @NonNull
  public final TextView tvCategoryPhotoTakenToValidate;

  private CategorizedPhotosTakenRowBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llCategorizedPhotosTakenRow,
      @NonNull TextView tvAmountCatPhotoTaken, @NonNull TextView tvCategoryPhotoTaken,
      @NonNull TextView tvCategoryPhotoTakenInvalid,
      @NonNull TextView tvCategoryPhotoTakenToValidate) {
    this.rootView = rootView;
    this.llCategorizedPhotosTakenRow = llCategorizedPhotosTakenRow;
    this.tvAmountCatPhotoTaken = tvAmountCatPhotoTaken;
    this.tvCategoryPhotoTaken = tvCategoryPhotoTaken;
    this.tvCategoryPhotoTakenInvalid = tvCategoryPhotoTakenInvalid;
    this.tvCategoryPhotoTakenToValidate = tvCategoryPhotoTakenToValidate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorizedPhotosTakenRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorizedPhotosTakenRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attaching is then done
    // through addView only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.categorized_photos_taken_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorizedPhotosTakenRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A null lookup exits this labeled block with id holding the failed resource id. The order is
    // ll_categorized_photos_taken_row first and tv_category_photo_taken_to_validate last. If both
    // are missing, only ll_categorized_photos_taken_row is reported.
    missingId: {
      id = R.id.ll_categorized_photos_taken_row;
      LinearLayout llCategorizedPhotosTakenRow = rootView.findViewById(id);
      if (llCategorizedPhotosTakenRow == null) {
        break missingId;
      }

      id = R.id.tv_amount_cat_photo_taken;
      TextView tvAmountCatPhotoTaken = rootView.findViewById(id);
      if (tvAmountCatPhotoTaken == null) {
        break missingId;
      }

      id = R.id.tv_category_photo_taken;
      TextView tvCategoryPhotoTaken = rootView.findViewById(id);
      if (tvCategoryPhotoTaken == null) {
        break missingId;
      }

      id = R.id.tv_category_photo_taken_invalid;
      TextView tvCategoryPhotoTakenInvalid = rootView.findViewById(id);
      if (tvCategoryPhotoTakenInvalid == null) {
        break missingId;
      }

      id = R.id.tv_category_photo_taken_to_validate;
      TextView tvCategoryPhotoTakenToValidate = rootView.findViewById(id);
      if (tvCategoryPhotoTakenToValidate == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all five lookups succeed. A root of another
      // type therefore fails with ClassCastException rather than the missing-view error.
      return new CategorizedPhotosTakenRowBinding((CardView) rootView,
          llCategorizedPhotosTakenRow, tvAmountCatPhotoTaken, tvCategoryPhotoTaken,
          tvCategoryPhotoTakenInvalid, tvCategoryPhotoTakenToValidate);
    }
    // Only reached through a break; converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
