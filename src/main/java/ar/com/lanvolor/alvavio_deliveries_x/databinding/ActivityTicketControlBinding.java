/*
 * Binds the ticket control layout to typed references for a list, a floating button, an app bar
 * with its toolbar and an inner ConstraintLayout. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks the five children in order and either returns a binding with
 * every field set once or throws a NullPointerException naming the first ID it could not find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityTicketControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout looked up by its own ID. It is a separate view from both the root and
   * genericAppBar, which is the AppBarLayout.
   */
  @NonNull
  public final ConstraintLayout aTicketControlAppBar;

  /**
   * The com.getbase library button type, not the Material Components one, so the layout must
   * declare this class.
   */
  @NonNull
  public final FloatingActionButton aTicketControlFloatingButton;

  @NonNull
  public final RecyclerView aTicketControlRecyclerView;

  @NonNull
  public final AppBarLayout genericAppBar;

  @NonNull
  public final Toolbar genericToolBar;

  private ActivityTicketControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aTicketControlAppBar,
      @NonNull FloatingActionButton aTicketControlFloatingButton,
      @NonNull RecyclerView aTicketControlRecyclerView, @NonNull AppBarLayout genericAppBar,
      @NonNull Toolbar genericToolBar) {
    this.rootView = rootView;
    this.aTicketControlAppBar = aTicketControlAppBar;
    this.aTicketControlFloatingButton = aTicketControlFloatingButton;
    this.aTicketControlRecyclerView = aTicketControlRecyclerView;
    this.genericAppBar = genericAppBar;
    this.genericToolBar = genericToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching happens below. This keeps the inflated
    // root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_ticket_control, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // In each check, id is assigned only inside the failure branch just before break. The throw
      // after the block is reachable only through those breaks, so id always holds the ID of the
      // missing view.
      ConstraintLayout aTicketControlAppBar = rootView.findViewById(R.id.a_ticket_control_app_bar);
      if (aTicketControlAppBar == null) {
        id = R.id.a_ticket_control_app_bar;
        break missingId;
      }

      FloatingActionButton aTicketControlFloatingButton = rootView.findViewById(R.id.a_ticket_control_floating_button);
      if (aTicketControlFloatingButton == null) {
        id = R.id.a_ticket_control_floating_button;
        break missingId;
      }

      RecyclerView aTicketControlRecyclerView = rootView.findViewById(R.id.a_ticket_control_recycler_view);
      if (aTicketControlRecyclerView == null) {
        id = R.id.a_ticket_control_recycler_view;
        break missingId;
      }

      AppBarLayout genericAppBar = rootView.findViewById(R.id.generic_app_bar);
      if (genericAppBar == null) {
        id = R.id.generic_app_bar;
        break missingId;
      }

      Toolbar genericToolBar = rootView.findViewById(R.id.generic_tool_bar);
      if (genericToolBar == null) {
        id = R.id.generic_tool_bar;
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after all five
      // lookups succeeded.
      return new ActivityTicketControlBinding((ConstraintLayout) rootView, aTicketControlAppBar,
          aTicketControlFloatingButton, aTicketControlRecyclerView, genericAppBar, genericToolBar);
    }
    // getResourceName turns the numeric id into a "package:id/name" string. For example, a missing
    // toolbar yields a message ending in "id/generic_tool_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
