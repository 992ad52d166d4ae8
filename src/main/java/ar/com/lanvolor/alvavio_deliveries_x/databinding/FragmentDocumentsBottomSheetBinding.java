/*
 * Binds the fragment_documents_bottom_sheet layout, whose root is a CardView holding a
 * RecyclerView and a LinearLayout container. inflate builds the tree unattached, optionally adds
 * it to a parent, and defers to bind. bind fetches both children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding for the {@link R.layout#fragment_documents_bottom_sheet} layout file.
 */
public final class FragmentDocumentsBottomSheetBinding implements ViewBinding {
  /**
   * Typed CardView because bind casts the given root to that class; a root of any other type fails
   * with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView aFirmaDocumentsRecyclerView;

  @NonNull
  public final LinearLayout aFirmaListContainer;

  private FragmentDocumentsBottomSheetBinding(@NonNull CardView rootView,
      @NonNull RecyclerView aFirmaDocumentsRecyclerView,
      @NonNull LinearLayout aFirmaListContainer) {
    this.rootView = rootView;
    this.aFirmaDocumentsRecyclerView = aFirmaDocumentsRecyclerView;
    this.aFirmaListContainer = aFirmaListContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the call returns the inflated CardView itself, not the
    // parent, and the later addView does the attaching.
    View root = inflater.inflate(R.layout.fragment_documents_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler view is checked before the container, so a layout missing both reports
      // a_firma_documents_recycler_view.
      id = R.id.a_firma_documents_recycler_view;
      RecyclerView aFirmaDocumentsRecyclerView = rootView.findViewById(id);
      if (aFirmaDocumentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.a_firma_list_container;
      LinearLayout aFirmaListContainer = rootView.findViewById(id);
      if (aFirmaListContainer == null) {
        break missingId;
      }

      return new FragmentDocumentsBottomSheetBinding((CardView) rootView,
          aFirmaDocumentsRecyclerView, aFirmaListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
