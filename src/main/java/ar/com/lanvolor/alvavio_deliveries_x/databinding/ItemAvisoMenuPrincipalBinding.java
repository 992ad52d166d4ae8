/*
 * Holds the views of one item_aviso_menu_principal layout: a ConstraintLayout root with a
 * background container, two images and two text views. The class exists so that code showing a
 * notice can reach those five children without searching the tree each time. Either inflate
 * overload creates the tree and passes it to bind, which looks up the children in a fixed order.
 * bind throws as soon as one is not found. The resulting object only reads its fields, so it can
 * be kept for as long as the views live.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemAvisoMenuPrincipalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat itemFondoAviso;

  @NonNull
  public final ImageView itemMenuPrincipalClose;

  @NonNull
  public final ImageView itemMenuPrincipalImage;

  @NonNull
  public final TextView itemMenuPrincipalLabel;

  @NonNull
  public final TextView itemMenuPrincipalLink;

  private ItemAvisoMenuPrincipalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat itemFondoAviso, @NonNull ImageView itemMenuPrincipalClose,
      @NonNull ImageView itemMenuPrincipalImage, @NonNull TextView itemMenuPrincipalLabel,
      @NonNull TextView itemMenuPrincipalLink) {
    this.rootView = rootView;
    this.itemFondoAviso = itemFondoAviso;
    this.itemMenuPrincipalClose = itemMenuPrincipalClose;
    this.itemMenuPrincipalImage = itemMenuPrincipalImage;
    this.itemMenuPrincipalLabel = itemMenuPrincipalLabel;
    this.itemMenuPrincipalLink = itemMenuPrincipalLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvisoMenuPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false. The root therefore receives no parent layout parameters and
    // stays detached until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvisoMenuPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The root is added
    // afterwards with addView, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_aviso_menu_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvisoMenuPrincipalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, and a null result jumps past the return to the throw below.
    // The exception therefore names the first missing child in this order: background, close
    // image, image, label, link.
    missingId: {
      id = R.id.item_fondo_aviso;
      LinearLayoutCompat itemFondoAviso = rootView.findViewById(id);
      if (itemFondoAviso == null) {
        break missingId;
      }

      id = R.id.item_menu_principal_close;
      ImageView itemMenuPrincipalClose = rootView.findViewById(id);
      if (itemMenuPrincipalClose == null) {
        break missingId;
      }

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

      id = R.id.item_menu_principal_link;
      TextView itemMenuPrincipalLink = rootView.findViewById(id);
      if (itemMenuPrincipalLink == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a ConstraintLayout. Binding a tree with another root
      // type throws ClassCastException.
      return new ItemAvisoMenuPrincipalBinding((ConstraintLayout) rootView, itemFondoAviso,
          itemMenuPrincipalClose, itemMenuPrincipalImage, itemMenuPrincipalLabel,
          itemMenuPrincipalLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
