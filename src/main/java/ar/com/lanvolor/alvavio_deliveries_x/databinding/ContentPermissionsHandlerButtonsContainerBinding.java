/*
 * Wraps the content_permissions_handler_buttons_container layout as a ViewBinding that holds its
 * accept and cancel Buttons. inflate creates the tree and passes it to bind, which finds both
 * buttons by ID under the root RelativeLayout; getRoot returns that RelativeLayout. If either
 * button is absent, bind throws a NullPointerException that names the first missing ID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentPermissionsHandlerButtonsContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cPermissionsHandlerAcceptButton;

  @NonNull
  public final Button cPermissionsHandlerCancelButton;

  private ContentPermissionsHandlerButtonsContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cPermissionsHandlerAcceptButton,
      @NonNull Button cPermissionsHandlerCancelButton) {
    this.rootView = rootView;
    this.cPermissionsHandlerAcceptButton = cPermissionsHandlerAcceptButton;
    this.cPermissionsHandlerCancelButton = cPermissionsHandlerCancelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPermissionsHandlerButtonsContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPermissionsHandlerButtonsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater apply the root's layout
    // params from that parent. The addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_permissions_handler_buttons_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPermissionsHandlerButtonsContainerBinding bind(@NonNull View rootView) {
    int id;
    // Accept is looked up before cancel, so when both are missing the message names the accept
    // button's ID.
    missingId: {
      id = R.id.c_permissions_handler_accept_button;
      Button cPermissionsHandlerAcceptButton = rootView.findViewById(id);
      if (cPermissionsHandlerAcceptButton == null) {
        break missingId;
      }

      id = R.id.c_permissions_handler_cancel_button;
      Button cPermissionsHandlerCancelButton = rootView.findViewById(id);
      if (cPermissionsHandlerCancelButton == null) {
        break missingId;
      }

      // The RelativeLayout cast must match the layout's root; any other root type fails with
      // ClassCastException.
      return new ContentPermissionsHandlerButtonsContainerBinding((RelativeLayout) rootView,
          cPermissionsHandlerAcceptButton, cPermissionsHandlerCancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not a resource exception, so callers catching it
    // must use that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
