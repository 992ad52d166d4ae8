/*
 * Binds a ConstraintLayout-rooted layout and exposes two AppCompatImageView children and two
 * TextView children as final fields. Both inflate overloads pass the inflated root to bind. bind
 * finds the four children in a fixed order and stops at the first missing id, throwing a
 * NullPointerException that names it. No object exists unless every child was found.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityMenuBinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivcodigo;

  @NonNull
  public final AppCompatImageView ivgeo;

  @NonNull
  public final TextView tvcodigo;

  @NonNull
  public final TextView tvcodigo2;

  private ActivityMenuBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivcodigo, @NonNull AppCompatImageView ivgeo,
      @NonNull TextView tvcodigo, @NonNull TextView tvcodigo2) {
    this.rootView = rootView;
    this.ivcodigo = ivcodigo;
    this.ivgeo = ivgeo;
    this.tvcodigo = tvcodigo;
    this.tvcodigo2 = tvcodigo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the attachment step below is the only place the view gets
    // added. That step calls addView on parent, so it must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_menu_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break id is the id of the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.ivcodigo;
      AppCompatImageView ivcodigo = rootView.findViewById(id);
      if (ivcodigo == null) {
        break missingId;
      }

      id = R.id.ivgeo;
      AppCompatImageView ivgeo = rootView.findViewById(id);
      if (ivgeo == null) {
        break missingId;
      }

      // The two text views are checked after both image views, so a missing image view is reported
      // even if a text view is also absent.
      id = R.id.tvcodigo;
      TextView tvcodigo = rootView.findViewById(id);
      if (tvcodigo == null) {
        break missingId;
      }

      id = R.id.tvcodigo2;
      TextView tvcodigo2 = rootView.findViewById(id);
      if (tvcodigo2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException otherwise.
      return new ActivityMenuBinBinding((ConstraintLayout) rootView, ivcodigo, ivgeo, tvcodigo,
          tvcodigo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
