/*
 * Wraps the incidence-photo layout, rooted in a RelativeLayout, and exposes its seven identified
 * views as final fields. These are two RelativeLayouts, two LinearLayouts, an ImageView, a
 * TextView and a RecyclerView. inflate creates the view tree and bind pulls each child out of it
 * by ID. bind refuses to build a partial binding, so holding an instance means every field refers
 * to a real view in that tree. The private constructor only stores the references, and getRoot
 * hands back the root for display.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityIncidencePhotoBinding implements ViewBinding {
  /**
   * The tree root; each other field is a view found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aIncidenceContentForm;

  @NonNull
  public final LinearLayout aIncidenceLoadingForm;

  @NonNull
  public final LinearLayout aIncidenceMessageContainer;

  @NonNull
  public final ImageView aIncidencePhotoImageView;

  @NonNull
  public final TextView aIncidenceStatusMessage;

  /**
   * Name kept as declared, matching the R.id.a_inicidence_photos_recycler lookup in bind.
   */
  @NonNull
  public final RecyclerView aInicidencePhotosRecycler;

  @NonNull
  public final RelativeLayout aPrincipalContent;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private ActivityIncidencePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aIncidenceContentForm, @NonNull LinearLayout aIncidenceLoadingForm,
      @NonNull LinearLayout aIncidenceMessageContainer, @NonNull ImageView aIncidencePhotoImageView,
      @NonNull TextView aIncidenceStatusMessage, @NonNull RecyclerView aInicidencePhotosRecycler,
      @NonNull RelativeLayout aPrincipalContent) {
    this.rootView = rootView;
    this.aIncidenceContentForm = aIncidenceContentForm;
    this.aIncidenceLoadingForm = aIncidenceLoadingForm;
    this.aIncidenceMessageContainer = aIncidenceMessageContainer;
    this.aIncidencePhotoImageView = aIncidencePhotoImageView;
    this.aIncidenceStatusMessage = aIncidenceStatusMessage;
    this.aInicidencePhotosRecycler = aInicidencePhotosRecycler;
    this.aPrincipalContent = aPrincipalContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncidencePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncidencePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the layout root; true would make
    // inflate return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_incidence_photo, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncidencePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and id is updated before each one. On the first null,
    // break exits with id naming that view. For example, a missing ImageView leaves id as
    // R.id.a_incidence_photo_image_view and skips the status message, recycler and principal
    // content lookups.
    missingId: {
      id = R.id.a_incidence_content_form;
      RelativeLayout aIncidenceContentForm = rootView.findViewById(id);
      if (aIncidenceContentForm == null) {
        break missingId;
      }

      id = R.id.a_incidence_loading_form;
      LinearLayout aIncidenceLoadingForm = rootView.findViewById(id);
      if (aIncidenceLoadingForm == null) {
        break missingId;
      }

      id = R.id.a_incidence_message_container;
      LinearLayout aIncidenceMessageContainer = rootView.findViewById(id);
      if (aIncidenceMessageContainer == null) {
        break missingId;
      }

      id = R.id.a_incidence_photo_image_view;
      ImageView aIncidencePhotoImageView = rootView.findViewById(id);
      if (aIncidencePhotoImageView == null) {
        break missingId;
      }

      id = R.id.a_incidence_status_message;
      TextView aIncidenceStatusMessage = rootView.findViewById(id);
      if (aIncidenceStatusMessage == null) {
        break missingId;
      }

      id = R.id.a_inicidence_photos_recycler;
      RecyclerView aInicidencePhotosRecycler = rootView.findViewById(id);
      if (aInicidencePhotosRecycler == null) {
        break missingId;
      }

      // The trailing underscore is part of the resource ID and must match the layout exactly, or
      // this lookup returns null and bind throws.
      id = R.id.a_principal_content_;
      RelativeLayout aPrincipalContent = rootView.findViewById(id);
      if (aPrincipalContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException on this cast.
      return new ActivityIncidencePhotoBinding((RelativeLayout) rootView, aIncidenceContentForm,
          aIncidenceLoadingForm, aIncidenceMessageContainer, aIncidencePhotoImageView,
          aIncidenceStatusMessage, aInicidencePhotosRecycler, aPrincipalContent);
    }
    // Resolves the numeric ID to its package:type/entry name for the message; a variable and a
    // label may share a name in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
