/*
 * Binds the still image layout to typed references for its camera, select and scan buttons, image
 * preview, progress indicator, control row and the app's GraphicOverlay view. inflate builds the
 * view tree and passes its root to bind. bind checks seven children in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first one missing. The root view
 * itself is exposed twice, through getRoot and through the root field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.domain.GraphicOverlay;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityStillImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final LinearLayout control;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Not looked up by ID: bind assigns the root view cast to ConstraintLayout, so this field and
   * getRoot refer to the same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final ImageButton selectButton;

  private ActivityStillImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraButton, @NonNull LinearLayout control,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView preview,
      @NonNull LinearProgressIndicator progressBar, @NonNull ConstraintLayout root,
      @NonNull Button scanButton, @NonNull ImageButton selectButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.control = control;
    this.graphicOverlay = graphicOverlay;
    this.preview = preview;
    this.progressBar = progressBar;
    this.root = root;
    this.scanButton = scanButton;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStillImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStillImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params, and attaching happens below. If inflate attached it, it
    // would return the parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_still_image, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStillImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that failed.
      // Example: a layout with cameraButton, control and graphic_overlay but no preview throws
      // naming preview. This happens even if scanButton is also absent, because the checks stop at
      // the first miss.
      id = R.id.cameraButton;
      ImageButton cameraButton = rootView.findViewById(id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.control;
      LinearLayout control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = rootView.findViewById(id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException. That only
      // happens once the five lookups above have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scanButton;
      Button scanButton = rootView.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.selectButton;
      ImageButton selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      return new ActivityStillImageBinding((ConstraintLayout) rootView, cameraButton, control,
          graphicOverlay, preview, progressBar, root, scanButton, selectButton);
    }
    // getResourceName turns the saved id into a "package:id/name" string, so the message shows the
    // readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
