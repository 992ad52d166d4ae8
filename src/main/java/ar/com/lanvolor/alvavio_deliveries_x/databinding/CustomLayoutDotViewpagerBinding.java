/*
 * Inflates or binds the layout that holds a ViewPager2 and a CircleIndicator3, and keeps typed
 * references to both. Both inflate overloads end in bind. bind looks the two views up by id and
 * throws if either is absent, so any binding it returns has non-null fields. The views are exposed
 * as public final fields, and the root is exposed through getRoot.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import me.relex.circleindicator.CircleIndicator3;

public final class CustomLayoutDotViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator3 customLayoutDotViewpagerIndicator;

  @NonNull
  public final ViewPager2 customLayoutDotViewpagerViewpager;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private CustomLayoutDotViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator3 customLayoutDotViewpagerIndicator,
      @NonNull ViewPager2 customLayoutDotViewpagerViewpager) {
    this.rootView = rootView;
    this.customLayoutDotViewpagerIndicator = customLayoutDotViewpagerIndicator;
    this.customLayoutDotViewpagerViewpager = customLayoutDotViewpagerViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutDotViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutDotViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. Attaching is then done by hand, so attachToParent true requires a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.custom_layout_dot_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutDotViewpagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.custom_layout_dot_viewpager_indicator;
      // findViewById also matches the view it is called on, so the search covers the root and all
      // of its descendants.
      CircleIndicator3 customLayoutDotViewpagerIndicator = rootView.findViewById(id);
      if (customLayoutDotViewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.custom_layout_dot_viewpager_viewpager;
      ViewPager2 customLayoutDotViewpagerViewpager = rootView.findViewById(id);
      if (customLayoutDotViewpagerViewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new CustomLayoutDotViewpagerBinding((ConstraintLayout) rootView,
          customLayoutDotViewpagerIndicator, customLayoutDotViewpagerViewpager);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if the
    // indicator is found but the pager is absent, id stays at
    // R.id.custom_layout_dot_viewpager_viewpager, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
