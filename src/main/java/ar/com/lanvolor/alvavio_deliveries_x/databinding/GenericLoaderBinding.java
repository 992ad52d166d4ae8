/*
 * Binds the generic_loader layout, a ConstraintLayout holding a ProgressBar and a TextView, to
 * typed fields. inflate creates the view tree and, when asked, adds it to a parent. bind then
 * resolves the two children by id and throws with the resource name of the first one absent.
 * Otherwise it returns an instance whose getRoot is the inflated ConstraintLayout.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/** Loader view with a progress bar and a status message. */
public final class GenericLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView viajesStatusMessage;

  private GenericLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView viajesStatusMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.viajesStatusMessage = viajesStatusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done with addView only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericLoaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is progressBar in camel case, unlike the snake_case ids elsewhere, so the layout
      // must use that exact spelling.
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      TextView viajesStatusMessage = rootView.findViewById(R.id.viajes_status_message);
      if (viajesStatusMessage == null) {
        id = R.id.viajes_status_message;
        break missingId;
      }

      // Only reached when both lookups succeed. The root must be a ConstraintLayout for the cast
      // to hold.
      return new GenericLoaderBinding((ConstraintLayout) rootView, progressBar, viajesStatusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
