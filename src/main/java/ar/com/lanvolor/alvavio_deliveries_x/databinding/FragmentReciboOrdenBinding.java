/*
 * Binds the fragment_recibo_orden layout, rooted in a RelativeLayout, to a RecyclerView and a
 * TextView. inflate creates the tree and passes it to bind, which finds both children by ID. bind
 * either returns a binding holding them or throws, naming the first one not found.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentReciboOrdenBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind obtains it by casting the supplied view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView reciboOrdenFragmentItems;

  @NonNull
  public final TextView textViewFagmentLabel;

  private FragmentReciboOrdenBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView reciboOrdenFragmentItems, @NonNull TextView textViewFagmentLabel) {
    this.rootView = rootView;
    this.reciboOrdenFragmentItems = reciboOrdenFragmentItems;
    this.textViewFagmentLabel = textViewFagmentLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReciboOrdenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReciboOrdenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the root itself. The optional
    // parent supplies layout params, and addView attaches the root only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_recibo_orden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReciboOrdenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are two lookups, run in order, and the first to come back null leaves its ID in id for
    // the error. For example, a missing recibo_orden_fragment_items is reported before
    // textViewFagmentLabel is checked.
    missingId: {
      id = R.id.recibo_orden_fragment_items;
      RecyclerView reciboOrdenFragmentItems = rootView.findViewById(id);
      if (reciboOrdenFragmentItems == null) {
        break missingId;
      }

      id = R.id.textViewFagmentLabel;
      TextView textViewFagmentLabel = rootView.findViewById(id);
      if (textViewFagmentLabel == null) {
        break missingId;
      }

      return new FragmentReciboOrdenBinding((RelativeLayout) rootView, reciboOrdenFragmentItems,
          textViewFagmentLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
