/*
 * Binds the views of the activity_parada_items layout to typed fields under a ConstraintLayout
 * root: an AccordionView, an AppBarLayout, a RecyclerView, a TextView and a Toolbar. inflate
 * builds the tree and delegates to bind. bind looks up each id in turn and throws a
 * NullPointerException naming the first one absent, so all fields are non-null once constructed.
 * One field is the root itself rather than a looked-up child.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.appbar.AppBarLayout;
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView;

public final class ActivityParadaItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccordionView accordionView;

  /**
   * activityParadaItems holds the same object as rootView, because bind assigns it from the root
   * without any lookup.
   */
  @NonNull
  public final ConstraintLayout activityParadaItems;

  @NonNull
  public final AppBarLayout appBarParadaItems;

  @NonNull
  public final RecyclerView recycleViewItems;

  @NonNull
  public final TextView textVewMessage;

  @NonNull
  public final Toolbar toolbarParadaItems;

  private ActivityParadaItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccordionView accordionView, @NonNull ConstraintLayout activityParadaItems,
      @NonNull AppBarLayout appBarParadaItems, @NonNull RecyclerView recycleViewItems,
      @NonNull TextView textVewMessage, @NonNull Toolbar toolbarParadaItems) {
    this.rootView = rootView;
    this.accordionView = accordionView;
    this.activityParadaItems = activityParadaItems;
    this.appBarParadaItems = appBarParadaItems;
    this.recycleViewItems = recycleViewItems;
    this.textVewMessage = textVewMessage;
    this.toolbarParadaItems = toolbarParadaItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParadaItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParadaItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does it, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parada_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParadaItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it names the first view that was not
      // found.
      id = R.id.accordionView;
      AccordionView accordionView = rootView.findViewById(id);
      if (accordionView == null) {
        break missingId;
      }

      // The root is taken as-is instead of being searched for, so this step cannot fail lookup and
      // has no missing-id branch. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout activityParadaItems = (ConstraintLayout) rootView;

      id = R.id.appBarParadaItems;
      AppBarLayout appBarParadaItems = rootView.findViewById(id);
      if (appBarParadaItems == null) {
        break missingId;
      }

      id = R.id.recycleViewItems;
      RecyclerView recycleViewItems = rootView.findViewById(id);
      if (recycleViewItems == null) {
        break missingId;
      }

      id = R.id.textVewMessage;
      TextView textVewMessage = rootView.findViewById(id);
      if (textVewMessage == null) {
        break missingId;
      }

      id = R.id.toolbarParadaItems;
      Toolbar toolbarParadaItems = rootView.findViewById(id);
      if (toolbarParadaItems == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as activityParadaItems.
      return new ActivityParadaItemsBinding((ConstraintLayout) rootView, accordionView,
          activityParadaItems, appBarParadaItems, recycleViewItems, textVewMessage,
          toolbarParadaItems);
    }
    // This code is reached only by a break. The message gives the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
