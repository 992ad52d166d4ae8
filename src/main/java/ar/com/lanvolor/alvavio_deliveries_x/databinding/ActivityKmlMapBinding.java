/*
 * Binds the KML map layout, rooted in a RelativeLayout, and exposes seven identified views as
 * final fields. These are three RelativeLayout containers, a RecyclerView, a TextView, a
 * FrameLayout and a ProgressBar. The two inflate overloads inflate the layout and call bind, or
 * bind can be given a tree inflated elsewhere. bind searches for each view in a fixed order. If
 * all are found it returns the binding; if not, it throws a NullPointerException naming the first
 * absent ID.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ActivityKmlMapBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aKmlLayersButtonContainer;

  @NonNull
  public final RelativeLayout aKmlLayersListContainer;

  @NonNull
  public final RecyclerView aKmlLayersListRecyclerView;

  @NonNull
  public final TextView aKmlLayersListTitleTextView;

  @NonNull
  public final RelativeLayout aKmlLayersLocationContainer;

  /**
   * Held as a plain FrameLayout; the binding keeps only this container and holds no fragment
   * object.
   */
  @NonNull
  public final FrameLayout aKmlLayersSearchBarFragment;

  @NonNull
  public final ProgressBar aKmlProgressBar;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityKmlMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aKmlLayersButtonContainer,
      @NonNull RelativeLayout aKmlLayersListContainer,
      @NonNull RecyclerView aKmlLayersListRecyclerView,
      @NonNull TextView aKmlLayersListTitleTextView,
      @NonNull RelativeLayout aKmlLayersLocationContainer,
      @NonNull FrameLayout aKmlLayersSearchBarFragment, @NonNull ProgressBar aKmlProgressBar) {
    this.rootView = rootView;
    this.aKmlLayersButtonContainer = aKmlLayersButtonContainer;
    this.aKmlLayersListContainer = aKmlLayersListContainer;
    this.aKmlLayersListRecyclerView = aKmlLayersListRecyclerView;
    this.aKmlLayersListTitleTextView = aKmlLayersListTitleTextView;
    this.aKmlLayersLocationContainer = aKmlLayersLocationContainer;
    this.aKmlLayersSearchBarFragment = aKmlLayersSearchBarFragment;
    this.aKmlProgressBar = aKmlProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKmlMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKmlMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent; the
    // parent, if given, only shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_kml_map, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKmlMapBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that after a break it names the view that was null. For
    // example, if only the progress bar is missing, all six earlier checks pass, id ends as
    // R.id.a_kml_progress_bar, and the exception below reports it.
    missingId: {
      id = R.id.a_kml_layers_button_container;
      RelativeLayout aKmlLayersButtonContainer = rootView.findViewById(id);
      if (aKmlLayersButtonContainer == null) {
        break missingId;
      }

      id = R.id.a_kml_layers_list_container;
      RelativeLayout aKmlLayersListContainer = rootView.findViewById(id);
      if (aKmlLayersListContainer == null) {
        break missingId;
      }

      id = R.id.a_kml_layers_list_recycler_view;
      RecyclerView aKmlLayersListRecyclerView = rootView.findViewById(id);
      if (aKmlLayersListRecyclerView == null) {
        break missingId;
      }

      id = R.id.a_kml_layers_list_title_text_view;
      TextView aKmlLayersListTitleTextView = rootView.findViewById(id);
      if (aKmlLayersListTitleTextView == null) {
        break missingId;
      }

      id = R.id.a_kml_layers_location_container;
      RelativeLayout aKmlLayersLocationContainer = rootView.findViewById(id);
      if (aKmlLayersLocationContainer == null) {
        break missingId;
      }

      id = R.id.a_kml_layers_search_bar_fragment;
      FrameLayout aKmlLayersSearchBarFragment = rootView.findViewById(id);
      if (aKmlLayersSearchBarFragment == null) {
        break missingId;
      }

      id = R.id.a_kml_progress_bar;
      ProgressBar aKmlProgressBar = rootView.findViewById(id);
      if (aKmlProgressBar == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new ActivityKmlMapBinding((RelativeLayout) rootView, aKmlLayersButtonContainer,
          aKmlLayersListContainer, aKmlLayersListRecyclerView, aKmlLayersListTitleTextView,
          aKmlLayersLocationContainer, aKmlLayersSearchBarFragment, aKmlProgressBar);
    }
    // getResourceName maps the ID to its package:type/entry name; an ID unknown to the resources
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
