/*
 * Wraps activity_request_permissions_u_x under a FrameLayout root, exposing two buttons, a
 * ConstraintLayout, a ScrollView, an ImageView and eight TextViews as typed fields. inflate
 * creates the tree and delegates to bind, which can also bind a tree built elsewhere. bind
 * resolves all thirteen ids in a fixed order and either returns a fully populated instance or
 * throws naming the first id it could not find. Every field is final and set once, so the binding
 * keeps pointing at the views found at bind time.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * A view binding class for the layout {@link R.layout#activity_request_permissions_u_x}.
 */
public final class ActivityRequestPermissionsUXBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the incoming view to that class; a layout with a
   * different root class fails at that cast with a ClassCastException, after all lookups have
   * passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCancelar;

  @NonNull
  public final Button btEncender;

  @NonNull
  public final ConstraintLayout clRequestpermissions;

  /**
   * The six numbered text views are independent fields, each required by bind, so removing any one
   * of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView fullscreenContent1;

  @NonNull
  public final TextView fullscreenContent2;

  @NonNull
  public final TextView fullscreenContent3;

  @NonNull
  public final TextView fullscreenContent4;

  @NonNull
  public final TextView fullscreenContent5;

  @NonNull
  public final TextView fullscreenContent6;

  @NonNull
  public final TextView fullscreenPrivacidad;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ScrollView sbRequestpermissions;

  @NonNull
  public final TextView titleFullscreenContent;

  /**
   * Private, so instances come only from bind, which has null-checked every view; the constructor
   * itself checks nothing.
   */
  private ActivityRequestPermissionsUXBinding(@NonNull FrameLayout rootView,
      @NonNull Button btCancelar, @NonNull Button btEncender,
      @NonNull ConstraintLayout clRequestpermissions, @NonNull TextView fullscreenContent1,
      @NonNull TextView fullscreenContent2, @NonNull TextView fullscreenContent3,
      @NonNull TextView fullscreenContent4, @NonNull TextView fullscreenContent5,
      @NonNull TextView fullscreenContent6, @NonNull TextView fullscreenPrivacidad,
      @NonNull ImageView imgIcon, @NonNull ScrollView sbRequestpermissions,
      @NonNull TextView titleFullscreenContent) {
    this.rootView = rootView;
    this.btCancelar = btCancelar;
    this.btEncender = btEncender;
    this.clRequestpermissions = clRequestpermissions;
    this.fullscreenContent1 = fullscreenContent1;
    this.fullscreenContent2 = fullscreenContent2;
    this.fullscreenContent3 = fullscreenContent3;
    this.fullscreenContent4 = fullscreenContent4;
    this.fullscreenContent5 = fullscreenContent5;
    this.fullscreenContent6 = fullscreenContent6;
    this.fullscreenPrivacidad = fullscreenPrivacidad;
    this.imgIcon = imgIcon;
    this.sbRequestpermissions = sbRequestpermissions;
    this.titleFullscreenContent = titleFullscreenContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestPermissionsUXBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPermissionsUXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // decided below.
    View root = inflater.inflate(R.layout.activity_request_permissions_u_x, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPermissionsUXBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run top to bottom, so the reported id is always the earliest missing one in this
    // sequence.
    missingId: {
      id = R.id.bt_cancelar;
      Button btCancelar = rootView.findViewById(id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.bt_encender;
      Button btEncender = rootView.findViewById(id);
      if (btEncender == null) {
        break missingId;
      }

      id = R.id.cl_requestpermissions;
      ConstraintLayout clRequestpermissions = rootView.findViewById(id);
      if (clRequestpermissions == null) {
        break missingId;
      }

      id = R.id.fullscreen_content1;
      TextView fullscreenContent1 = rootView.findViewById(id);
      if (fullscreenContent1 == null) {
        break missingId;
      }

      id = R.id.fullscreen_content2;
      TextView fullscreenContent2 = rootView.findViewById(id);
      if (fullscreenContent2 == null) {
        break missingId;
      }

      // With fullscreen_content3 absent, bind stops here and never looks up fullscreen_content4
      // through title_fullscreen_content.
      id = R.id.fullscreen_content3;
      TextView fullscreenContent3 = rootView.findViewById(id);
      if (fullscreenContent3 == null) {
        break missingId;
      }

      id = R.id.fullscreen_content4;
      TextView fullscreenContent4 = rootView.findViewById(id);
      if (fullscreenContent4 == null) {
        break missingId;
      }

      id = R.id.fullscreen_content5;
      TextView fullscreenContent5 = rootView.findViewById(id);
      if (fullscreenContent5 == null) {
        break missingId;
      }

      id = R.id.fullscreen_content6;
      TextView fullscreenContent6 = rootView.findViewById(id);
      if (fullscreenContent6 == null) {
        break missingId;
      }

      id = R.id.fullscreen_privacidad;
      TextView fullscreenPrivacidad = rootView.findViewById(id);
      if (fullscreenPrivacidad == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.sb_requestpermissions;
      ScrollView sbRequestpermissions = rootView.findViewById(id);
      if (sbRequestpermissions == null) {
        break missingId;
      }

      id = R.id.title_fullscreen_content;
      TextView titleFullscreenContent = rootView.findViewById(id);
      if (titleFullscreenContent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new ActivityRequestPermissionsUXBinding((FrameLayout) rootView, btCancelar,
          btEncender, clRequestpermissions, fullscreenContent1, fullscreenContent2,
          fullscreenContent3, fullscreenContent4, fullscreenContent5, fullscreenContent6,
          fullscreenPrivacidad, imgIcon, sbRequestpermissions, titleFullscreenContent);
    }
    // id still holds the failed lookup, and getResourceName formats it as package:type/entry, so a
    // missing img_icon gives a message ending in :id/img_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
