/*
 * Binds the content_main_menu layout, whose root is itself the only bound view. bind does no child
 * lookups: it casts the root to NestedScrollView and stores the same object as both the root and
 * contentMainMenuContent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentMainMenuBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field is the same object as rootView, not a child of it.
   */
  @NonNull
  public final NestedScrollView contentMainMenuContent;

  private ContentMainMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView contentMainMenuContent) {
    this.rootView = rootView;
    this.contentMainMenuContent = contentMainMenuContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.content_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainMenuBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-ID path used by bindings that search for children.
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NestedScrollView makes this cast throw ClassCastException.
    NestedScrollView contentMainMenuContent = (NestedScrollView) rootView;

    return new ContentMainMenuBinding((NestedScrollView) rootView, contentMainMenuContent);
  }
}
