/*
 * Gives typed access to the views of the mycustom_toast layout. Both inflate overloads end in
 * bind, which looks up each required view under the root in a fixed order. The instance is built
 * only when every lookup succeeds; otherwise bind throws, naming the first id it could not find.
 * The only state is the final view references taken at bind time.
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
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class MycustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgToast;

  @NonNull
  public final TextView customToastText;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView mycustomToastIcon;

  private MycustomToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgToast,
      @NonNull TextView customToastText, @NonNull LinearLayout llRoot,
      @NonNull ImageView mycustomToastIcon) {
    this.rootView = rootView;
    this.bgToast = bgToast;
    this.customToastText = customToastText;
    this.llRoot = llRoot;
    this.mycustomToastIcon = mycustomToastIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MycustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MycustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root rather
    // than the parent, which bind needs, while passing parent still lets the inflater build layout
    // params for it. Attaching is done by hand afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.mycustom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MycustomToastBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.bg_toast;
      LinearLayout bgToast = rootView.findViewById(id);
      if (bgToast == null) {
        break missingId;
      }

      id = R.id.custom_toast_text;
      TextView customToastText = rootView.findViewById(id);
      if (customToastText == null) {
        break missingId;
      }

      // llRoot is the root itself, taken with no lookup, so llRoot and getRoot return the same
      // object. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mycustom_toast_icon;
      ImageView mycustomToastIcon = rootView.findViewById(id);
      if (mycustomToastIcon == null) {
        break missingId;
      }

      return new MycustomToastBinding((LinearLayout) rootView, bgToast, customToastText, llRoot,
          mycustomToastIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
