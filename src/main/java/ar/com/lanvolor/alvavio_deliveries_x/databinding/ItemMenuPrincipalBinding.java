/*
 * Holds typed references to the views of the item_menu_principal layout, whose root is a CardView.
 * The inflate overloads create the tree and delegate to bind. bind finds the LinearLayout, the
 * ImageView and the TextView by id and fails with a NullPointerException that names the first one
 * absent. The root is exposed both through getRoot and through itemMenuPrincipalCv, which refer to
 * the same CardView.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * View binding for the item_menu_principal layout.
 */
public final class ItemMenuPrincipalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout itemFondo;

  /**
   * This is always the same object as getRoot(), because bind assigns the root cast to CardView
   * instead of searching for a child.
   */
  @NonNull
  public final CardView itemMenuPrincipalCv;

  @NonNull
  public final ImageView itemMenuPrincipalImage;

  @NonNull
  public final TextView itemMenuPrincipalLabel;

  private ItemMenuPrincipalBinding(@NonNull CardView rootView, @NonNull LinearLayout itemFondo,
                                   @NonNull CardView itemMenuPrincipalCv,
                                   @NonNull ImageView itemMenuPrincipalImage,
                                   @NonNull TextView itemMenuPrincipalLabel) {
    this.rootView = rootView;
    this.itemFondo = itemFondo;
    this.itemMenuPrincipalCv = itemMenuPrincipalCv;
    this.itemMenuPrincipalImage = itemMenuPrincipalImage;
    this.itemMenuPrincipalLabel = itemMenuPrincipalLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the parent's layout
    // parameters on the root. The caller still decides whether the view joins the parent now.
    View root = inflater.inflate(R.layout.item_menu_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuPrincipalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.item_fondo;
      LinearLayout itemFondo = rootView.findViewById(id);
      if (itemFondo == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, before the image and the
      // label are checked.
      CardView itemMenuPrincipalCv = (CardView) rootView;

      id = R.id.item_menu_principal_image;
      ImageView itemMenuPrincipalImage = rootView.findViewById(id);
      if (itemMenuPrincipalImage == null) {
        break missingId;
      }

      id = R.id.item_menu_principal_label;
      TextView itemMenuPrincipalLabel = rootView.findViewById(id);
      if (itemMenuPrincipalLabel == null) {
        break missingId;
      }

      return new ItemMenuPrincipalBinding((CardView) rootView, itemFondo, itemMenuPrincipalCv,
          itemMenuPrincipalImage, itemMenuPrincipalLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
