/*
 * Binds the fragment_entrega layout and exposes its RecyclerView and a text view over a
 * ConstraintLayout root. inflate delegates to bind after optionally attaching the root. bind
 * returns a binding only when both ids resolve, and otherwise throws a NullPointerException with
 * the missing id's resource name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding for the {@link R.layout#fragment_entrega} layout file.
 */
public final class FragmentEntregaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentEntregaRvItems;

  @NonNull
  public final TextView textView4;

  private FragmentEntregaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentEntregaRvItems, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.fragmentEntregaRvItems = fragmentEntregaRvItems;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntregaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntregaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; addView below does the attaching, so
    // the returned root stays the layout's own.
    View root = inflater.inflate(R.layout.fragment_entrega, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntregaBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block with id set to the failed lookup sends control to the exception;
    // the block cannot fall through because it ends in a return.
    missingId: {
      id = R.id.fragment_entrega_rv_items;
      RecyclerView fragmentEntregaRvItems = rootView.findViewById(id);
      if (fragmentEntregaRvItems == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The ConstraintLayout cast means bind must receive this layout's root, not a child or a
      // wrapper.
      return new FragmentEntregaBinding((ConstraintLayout) rootView, fragmentEntregaRvItems,
          textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
