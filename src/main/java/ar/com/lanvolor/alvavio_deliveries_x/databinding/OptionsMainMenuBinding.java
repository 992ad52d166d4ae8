/*
 * Wraps the options_main_menu layout so callers reach its detail header, RecyclerView, GPS image,
 * progress bar and debug text through typed fields instead of id lookups. Either inflate overload
 * inflates the layout detached and hands the root to bind. bind looks up the five required views
 * in order and constructs the binding only if every lookup succeeds. A missing view stops the
 * search at once and raises a NullPointerException carrying that id's resource name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.alvavio.custom_ui.widgets.UEntityDetailHeader;
import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class OptionsMainMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field shares its simple name with its type. Inside this class, where the field is in
   * scope, an expression such as UEntityDetailHeader.member resolves to the field rather than the
   * class, so refer to the type by its qualified name there.
   */
  @NonNull
  public final UEntityDetailHeader UEntityDetailHeader;

  @NonNull
  public final RecyclerView contentMainMenuRvOpciones;

  @NonNull
  public final ImageView imgGps;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView txtDebug;

  private OptionsMainMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull UEntityDetailHeader UEntityDetailHeader,
      @NonNull RecyclerView contentMainMenuRvOpciones, @NonNull ImageView imgGps,
      @NonNull ProgressBar loadingProgress, @NonNull TextView txtDebug) {
    this.rootView = rootView;
    this.UEntityDetailHeader = UEntityDetailHeader;
    this.contentMainMenuRvOpciones = contentMainMenuRvOpciones;
    this.imgGps = imgGps;
    this.loadingProgress = loadingProgress;
    this.txtDebug = txtDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView returns the inflated root instead of the parent,
    // which is what bind must receive. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.options_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsMainMenuBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Lookups run in this order. If both the header and the RecyclerView are absent, the
      // exception names only UEntityDetailHeader.
      id = R.id.UEntityDetailHeader;
      UEntityDetailHeader UEntityDetailHeader = rootView.findViewById(id);
      if (UEntityDetailHeader == null) {
        break missingId;
      }

      id = R.id.content_main_menu_rv_opciones;
      RecyclerView contentMainMenuRvOpciones = rootView.findViewById(id);
      if (contentMainMenuRvOpciones == null) {
        break missingId;
      }

      id = R.id.img_gps;
      ImageView imgGps = rootView.findViewById(id);
      if (imgGps == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.txt_debug;
      TextView txtDebug = rootView.findViewById(id);
      if (txtDebug == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after all five
      // children were found, so a missing child is always reported first.
      return new OptionsMainMenuBinding((ConstraintLayout) rootView, UEntityDetailHeader,
          contentMainMenuRvOpciones, imgGps, loadingProgress, txtDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
