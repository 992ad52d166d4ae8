/*
 * Binds the initial_search_toolbar layout by inflating its views directly into a parent the caller
 * gives and then binding that parent. bind finds f_search_bar_button_container and then
 * viewContactsToolbar anywhere under the view it receives. getRoot is therefore the parent passed
 * to inflate, not a view this layout created.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import java.util.Objects;

public final class InitialSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout fSearchBarButtonContainer;

  @NonNull
  public final RelativeLayout viewContactsToolbar;

  private InitialSearchToolbarBinding(@NonNull View rootView,
      @NonNull RelativeLayout fSearchBarButtonContainer,
      @NonNull RelativeLayout viewContactsToolbar) {
    this.rootView = rootView;
    this.fSearchBarButtonContainer = fSearchBarButtonContainer;
    this.viewContactsToolbar = viewContactsToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InitialSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the views and returns the parent,
    // so binding parent binds the same tree.
    inflater.inflate(R.layout.initial_search_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static InitialSearchToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RelativeLayout fSearchBarButtonContainer = rootView.findViewById(R.id.f_search_bar_button_container);
      if (fSearchBarButtonContainer == null) {
        id = R.id.f_search_bar_button_container;
        break missingId;
      }

      // The id viewContactsToolbar is camel case, unlike the snake_case id above, so the layout
      // must use that exact spelling.
      RelativeLayout viewContactsToolbar = rootView.findViewById(R.id.viewContactsToolbar);
      if (viewContactsToolbar == null) {
        id = R.id.viewContactsToolbar;
        break missingId;
      }

      // No cast: the root stays a plain View.
      return new InitialSearchToolbarBinding(rootView, fSearchBarButtonContainer,
          viewContactsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
