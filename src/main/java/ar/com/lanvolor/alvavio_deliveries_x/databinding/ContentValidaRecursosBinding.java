/*
 * Gives typed, final references to a RecyclerView and a LinearLayout in the
 * content_valida_recursos layout, rooted at a NestedScrollView. inflate builds the tree and passes
 * its root to bind. bind returns the binding only when both ids resolve, and otherwise throws a
 * NullPointerException naming the missing one.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentValidaRecursosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout validaRecursosContentForm;

  private ContentValidaRecursosBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout validaRecursosContentForm) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.validaRecursosContentForm = validaRecursosContentForm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentValidaRecursosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentValidaRecursosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind; addView then attaches
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_valida_recursos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentValidaRecursosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in order with recycler_view first; if both are missing, only recycler_view is
    // reported, since the first break ends the search.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.valida_recursos_content_form;
      LinearLayout validaRecursosContentForm = (LinearLayout) rootView.findViewById(id);
      if (validaRecursosContentForm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // NestedScrollView.
      return new ContentValidaRecursosBinding((NestedScrollView) rootView, recyclerView,
          validaRecursosContentForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
