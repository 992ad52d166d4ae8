/*
 * Binds fragment_catalogo_item_list, whose only view is a RecyclerView root. bind skips id
 * lookups, casts the root once and stores it as both rootView and fragmentCatalogoList.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class FragmentCatalogoItemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same instance as rootView; there is no separate child view.
   */
  @NonNull
  public final RecyclerView fragmentCatalogoList;

  private FragmentCatalogoItemListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fragmentCatalogoList) {
    this.rootView = rootView;
    this.fragmentCatalogoList = fragmentCatalogoList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogoItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogoItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflation, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_catalogo_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogoItemListBinding bind(@NonNull View rootView) {
    // Guards against a null root, which would otherwise pass the cast and yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is another view type.
    RecyclerView fragmentCatalogoList = (RecyclerView) rootView;

    return new FragmentCatalogoItemListBinding((RecyclerView) rootView, fragmentCatalogoList);
  }
}
