/*
 * Binds the bin layout, whose root must be a ConstraintLayout, to three typed views: a FrameLayout
 * container, a loading LinearLayout and a Button. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind. bind finds the views in the order
 * container, loading panel, button, and throws naming the first one absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityBinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout binContenedor;

  @NonNull
  public final LinearLayout loadingBin;

  @NonNull
  public final Button sButton;

  private ActivityBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout binContenedor, @NonNull LinearLayout loadingBin,
      @NonNull Button sButton) {
    this.rootView = rootView;
    this.binContenedor = binContenedor;
    this.loadingBin = loadingBin;
    this.sButton = sButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is done by hand below, which fails with
    // a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, so a break leaves the ID of the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.bin_contenedor;
      FrameLayout binContenedor = rootView.findViewById(id);
      if (binContenedor == null) {
        break missingId;
      }

      id = R.id.loading_bin;
      LinearLayout loadingBin = rootView.findViewById(id);
      if (loadingBin == null) {
        break missingId;
      }

      id = R.id.sButton;
      Button sButton = rootView.findViewById(id);
      if (sButton == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException only in a layout that has every view.
      return new ActivityBinBinding((ConstraintLayout) rootView, binContenedor, loadingBin,
          sButton);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
