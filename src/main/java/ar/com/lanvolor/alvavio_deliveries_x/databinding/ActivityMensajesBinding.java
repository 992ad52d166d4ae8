/*
 * Binds a layout with an AbsoluteLayout root that holds one ChatView from the chatui library. bind
 * finds that view by id and builds the object, or throws a NullPointerException naming the id if
 * the view is absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import co.intentservice.chatui.ChatView;

public final class ActivityMensajesBinding implements ViewBinding {
  @NonNull
  private final AbsoluteLayout rootView;

  @NonNull
  public final ChatView chatViewTest;

  private ActivityMensajesBinding(@NonNull AbsoluteLayout rootView,
      @NonNull ChatView chatViewTest) {
    this.rootView = rootView;
    this.chatViewTest = chatViewTest;
  }

  @Override
  @NonNull
  public AbsoluteLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMensajesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMensajesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView below requires it to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mensajes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMensajesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_view_test;
      ChatView chatViewTest = rootView.findViewById(id);
      if (chatViewTest == null) {
        break missingId;
      }

      // The root must be an AbsoluteLayout, or this cast throws a ClassCastException even though
      // the chat view was found.
      return new ActivityMensajesBinding((AbsoluteLayout) rootView, chatViewTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
