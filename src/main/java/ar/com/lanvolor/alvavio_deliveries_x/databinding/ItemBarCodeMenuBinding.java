/*
 * Binds an item_bar_code_menu layout whose root is a CardView containing a description text view
 * and an image view. inflate creates the tree and bind collects the references. If bind cannot
 * find either child by id, it throws a NullPointerException naming that id.
 */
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

public final class ItemBarCodeMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView iBarCodeCardView;

  @NonNull
  public final TextView iBarCodeMenuDescriptionTextView;

  @NonNull
  public final ImageView iBarCodeMenuImageView;

  private ItemBarCodeMenuBinding(@NonNull CardView rootView,
      @NonNull CardView iBarCodeCardView, @NonNull TextView iBarCodeMenuDescriptionTextView,
      @NonNull ImageView iBarCodeMenuImageView) {
    this.rootView = rootView;
    this.iBarCodeCardView = iBarCodeCardView;
    this.iBarCodeMenuDescriptionTextView = iBarCodeMenuDescriptionTextView;
    this.iBarCodeMenuImageView = iBarCodeMenuImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarCodeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The returned root is detached and has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarCodeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bar_code_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarCodeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card field is the root itself, not a child found by id, so it is never null and needs
      // no check. getRoot() and iBarCodeCardView return the same object. The cast runs before any
      // id is set and throws ClassCastException if the root is not a CardView.
      CardView iBarCodeCardView = (CardView) rootView;

      id = R.id.i_bar_code_menu_description_text_view;
      TextView iBarCodeMenuDescriptionTextView = rootView.findViewById(id);
      if (iBarCodeMenuDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.i_bar_code_menu_image_view;
      ImageView iBarCodeMenuImageView = rootView.findViewById(id);
      if (iBarCodeMenuImageView == null) {
        break missingId;
      }

      return new ItemBarCodeMenuBinding((CardView) rootView, iBarCodeCardView,
          iBarCodeMenuDescriptionTextView, iBarCodeMenuImageView);
    }
    // Reached only through a break, after id has been set to the lookup that failed.
    // getResourceName turns that int into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
