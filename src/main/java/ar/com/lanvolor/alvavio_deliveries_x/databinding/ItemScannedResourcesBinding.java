/*
 * Wraps item_scanned_resources, a LinearLayout row holding three text views. bind first takes the
 * root as itemScannedResourcesLlMain, then looks up the three text views in order and throws
 * NullPointerException naming the first one it cannot find. inflate routes through bind, and
 * itemScannedResourcesLlMain and getRoot return the same view.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemScannedResourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout itemScannedResourcesLlMain;

  @NonNull
  public final TextView tvItemScannedIDResource;

  @NonNull
  public final TextView tvItemScannedQty;

  @NonNull
  public final TextView tvItemScannedResource;

  private ItemScannedResourcesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemScannedResourcesLlMain,
      @NonNull TextView tvItemScannedIDResource, @NonNull TextView tvItemScannedQty,
      @NonNull TextView tvItemScannedResource) {
    this.rootView = rootView;
    this.itemScannedResourcesLlMain = itemScannedResourcesLlMain;
    this.tvItemScannedIDResource = tvItemScannedIDResource;
    this.tvItemScannedQty = tvItemScannedQty;
    this.tvItemScannedResource = tvItemScannedResource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scanned_resources, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedResourcesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup and before id is assigned; that path never reads id.
      LinearLayout itemScannedResourcesLlMain = (LinearLayout) rootView;

      // From here on, a failed lookup leaves id at the missing view's ID, which the message below
      // reports.
      id = R.id.tv_item_scanned_ID_resource;
      TextView tvItemScannedIDResource = rootView.findViewById(id);
      if (tvItemScannedIDResource == null) {
        break missingId;
      }

      id = R.id.tv_item_scanned_qty;
      TextView tvItemScannedQty = rootView.findViewById(id);
      if (tvItemScannedQty == null) {
        break missingId;
      }

      id = R.id.tv_item_scanned_resource;
      TextView tvItemScannedResource = rootView.findViewById(id);
      if (tvItemScannedResource == null) {
        break missingId;
      }

      return new ItemScannedResourcesBinding((LinearLayout) rootView, itemScannedResourcesLlMain,
          tvItemScannedIDResource, tvItemScannedQty, tvItemScannedResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
