/*
 * Binds the image-edit layout, rooted in a ConstraintLayout, and exposes its seven identified
 * views (a bottom navigation bar, a CropImageView, an ImageView, two SeekBars and two
 * LinearLayouts) as final fields. Both inflate overloads inflate the layout and pass it to bind;
 * bind also accepts an already inflated view. bind resolves the views in a fixed order and either
 * returns a fully populated binding or throws a NullPointerException naming the first ID it could
 * not find.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.isseiaoki.simplecropview.CropImageView;

public final class ActivityImageEditBinding implements ViewBinding {
  /**
   * Root of the view tree; each public field was found beneath it by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Typed from the simplecropview library; a view with this ID but of another class fails with
   * ClassCastException inside bind rather than yielding null.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final SeekBar imageEditScanLevelB;

  @NonNull
  public final SeekBar imageEditScanLevelW;

  @NonNull
  public final ImageView imageEditScanView;

  @NonNull
  public final LinearLayout imageLlScanLevelB;

  @NonNull
  public final LinearLayout imageLlScanLevelW;

  /**
   * Called only from bind, after every view has been found non-null.
   */
  private ActivityImageEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CropImageView cropImageView,
      @NonNull SeekBar imageEditScanLevelB, @NonNull SeekBar imageEditScanLevelW,
      @NonNull ImageView imageEditScanView, @NonNull LinearLayout imageLlScanLevelB,
      @NonNull LinearLayout imageLlScanLevelW) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.cropImageView = cropImageView;
    this.imageEditScanLevelB = imageEditScanLevelB;
    this.imageEditScanLevelW = imageEditScanLevelW;
    this.imageEditScanView = imageEditScanView;
    this.imageLlScanLevelB = imageLlScanLevelB;
    this.imageLlScanLevelW = imageLlScanLevelW;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself, not the
    // parent; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_image_edit, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each findViewById, breaking out of this block leaves id set to
    // the failed lookup. If the CropImageView is missing, id is R.id.cropImageView and the five
    // lookups after it never run.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.image_edit_scan_level_b;
      SeekBar imageEditScanLevelB = rootView.findViewById(id);
      if (imageEditScanLevelB == null) {
        break missingId;
      }

      id = R.id.image_edit_scan_level_w;
      SeekBar imageEditScanLevelW = rootView.findViewById(id);
      if (imageEditScanLevelW == null) {
        break missingId;
      }

      id = R.id.image_edit_scan_view;
      ImageView imageEditScanView = rootView.findViewById(id);
      if (imageEditScanView == null) {
        break missingId;
      }

      id = R.id.image_ll_scan_level_b;
      LinearLayout imageLlScanLevelB = rootView.findViewById(id);
      if (imageLlScanLevelB == null) {
        break missingId;
      }

      id = R.id.image_ll_scan_level_w;
      LinearLayout imageLlScanLevelW = rootView.findViewById(id);
      if (imageLlScanLevelW == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityImageEditBinding((ConstraintLayout) rootView, bottomNavigation, cropImageView,
          imageEditScanLevelB, imageEditScanLevelW, imageEditScanView, imageLlScanLevelB,
          imageLlScanLevelW);
    }
    // Converts the numeric ID into its package:type/entry resource name so the exception shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
