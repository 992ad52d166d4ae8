package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout/expanded_search_bar.xml
 */
@SuppressWarnings("unused")
public final class ExpandedSearchBarBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind(). After inflate() this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * View Binding object for R.layout.expanded_search_bar
   * with the name: f_search_bar_edit_text.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView fSearchBarEditText;

  /**
   * View Binding object for R.layout.expanded_search_bar
   * with the name: ivBackArrow.
   */
  @NonNull
  public final ImageView ivBackArrow;

  /**
   * View Binding object for R.layout.expanded_search_bar
   * with the name: search_bar_container.
   */
  @NonNull
  public final RelativeLayout searchBarContainer;

  /**
   * rootView is not cast, so a root of any view type is accepted.
   */
  private ExpandedSearchBarBinding(@NonNull View rootView,
      @NonNull AppCompatAutoCompleteTextView fSearchBarEditText, @NonNull ImageView ivBackArrow,
      @NonNull RelativeLayout searchBarContainer) {
    this.rootView = rootView;
    this.fSearchBarEditText = fSearchBarEditText;
    this.ivBackArrow = ivBackArrow;
    this.searchBarContainer = searchBarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate() this returns the caller's parent, not a view created from this layout.
    return rootView;
  }

  /**
   * Inflates a new instance of ExpandedSearchBarBinding by inflating {@code R.layout.expanded_search_bar}.
   * @param inflater The {@link LayoutInflater} parameter.
   * @return A new instance of ExpandedSearchBarBinding.
   */
  @NonNull
  public static ExpandedSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime. This check fails early with the
    // argument name instead of failing inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached straight to parent. Calling this twice on one parent adds a second
    // set of views with the same ids.
    inflater.inflate(R.layout.expanded_search_bar, parent);
    // bind() searches all of parent, so a view already there with one of these ids can be bound
    // instead of the new one.
    return bind(parent);
  }

  /**
   * Binds the provided View to a new instance of ExpandedSearchBarBinding.
   * @param rootView The view to bind to.
   * @return A new instance of ExpandedSearchBarBinding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ExpandedSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.f_search_bar_edit_text;
      AppCompatAutoCompleteTextView fSearchBarEditText = rootView.findViewById(id);
      if (fSearchBarEditText == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = rootView.findViewById(id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      RelativeLayout searchBarContainer = rootView.findViewById(id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // The root is used as a plain View, so any parent type is accepted.
      return new ExpandedSearchBarBinding(rootView, fSearchBarEditText, ivBackArrow,
          searchBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
