/*
 * Binds the loader layout, whose LinearLayout root also serves as the progress container, and
 * holds a ProgressBar and a TextView found by id. Both inflate overloads pass through bind. bind
 * casts the root first, then checks the two children in order, and throws a NullPointerException
 * naming the first one that is missing. As a result, rootView and customLayoutLoaderLlProgress are
 * the same object, and a returned binding has every field set.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class CustomLayoutLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the single cast root.
   */
  @NonNull
  public final LinearLayout customLayoutLoaderLlProgress;

  @NonNull
  public final ProgressBar customLayoutLoaderPbProgressbar;

  @NonNull
  public final TextView customLayoutLoaderTvProgress;

  private CustomLayoutLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customLayoutLoaderLlProgress,
      @NonNull ProgressBar customLayoutLoaderPbProgressbar,
      @NonNull TextView customLayoutLoaderTvProgress) {
    this.rootView = rootView;
    this.customLayoutLoaderLlProgress = customLayoutLoaderLlProgress;
    this.customLayoutLoaderPbProgressbar = customLayoutLoaderPbProgressbar;
    this.customLayoutLoaderTvProgress = customLayoutLoaderTvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_layout_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutLoaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // The root is taken as the progress container without a lookup. A root that is not a
      // LinearLayout throws ClassCastException before any id is checked.
      LinearLayout customLayoutLoaderLlProgress = (LinearLayout) rootView;

      id = R.id.custom_layout_loader_pb_progressbar;
      ProgressBar customLayoutLoaderPbProgressbar = rootView.findViewById(id);
      if (customLayoutLoaderPbProgressbar == null) {
        break missingId;
      }

      id = R.id.custom_layout_loader_tv_progress;
      TextView customLayoutLoaderTvProgress = rootView.findViewById(id);
      if (customLayoutLoaderTvProgress == null) {
        break missingId;
      }

      return new CustomLayoutLoaderBinding((LinearLayout) rootView, customLayoutLoaderLlProgress,
          customLayoutLoaderPbProgressbar, customLayoutLoaderTvProgress);
    }
    // If the progress bar is found but the text is not, id is
    // R.id.custom_layout_loader_tv_progress, and that resource name appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
