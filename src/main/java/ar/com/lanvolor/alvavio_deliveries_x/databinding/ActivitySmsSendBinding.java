/*
 * Binds the SMS send layout, whose root is a FrameLayout, to a binding that exposes one
 * ConstraintLayout child. The inflate overloads inflate the layout and hand the root to bind. bind
 * returns the binding when the child exists and otherwise throws a NullPointerException naming its
 * ID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivitySmsSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRequestpermissions;

  private ActivitySmsSendBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRequestpermissions) {
    this.rootView = rootView;
    this.clRequestpermissions = clRequestpermissions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done separately below. A null parent is
    // therefore fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sms_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is assigned only inside the failure branch. That is enough, because the single
      // break is the only way to reach the throw that reads it.
      ConstraintLayout clRequestpermissions = rootView.findViewById(R.id.cl_requestpermissions);
      if (clRequestpermissions == null) {
        id = R.id.cl_requestpermissions;
        break missingId;
      }

      // A root of any type other than FrameLayout fails here with a ClassCastException.
      return new ActivitySmsSendBinding((FrameLayout) rootView, clRequestpermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
