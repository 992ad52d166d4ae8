/*
 * Binds the spinner_item_two_blocks layout: a LinearLayout root holding two TextViews, text1 and
 * text2. inflate builds the tree and passes it to bind. bind finds text1, then text2, and either
 * returns a complete binding or throws, naming the first ID it could not find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class SpinnerItemTwoBlocksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID inside the root, unlike the single-view spinner bindings, where text1 is the root
   * itself.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private SpinnerItemTwoBlocksBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemTwoBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemTwoBlocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_two_blocks, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemTwoBlocksBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, leaving id at the missing ID. For example, if both
    // views were absent, id stays at R.id.text1 and text2 is never searched for.
    missingId: {
      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only when both text views exist. The cast raises ClassCastException if the root is
      // not a LinearLayout.
      return new SpinnerItemTwoBlocksBinding((LinearLayout) rootView, text1, text2);
    }
    // Converts the ID to its resource name so the message shows, for example, an entry ending in
    // id/text2 rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
