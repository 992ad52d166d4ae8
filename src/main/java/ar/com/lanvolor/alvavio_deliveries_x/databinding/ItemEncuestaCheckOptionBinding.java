/*
 * Holds typed references to three views of the item_encuesta_check_option layout, a CheckBox, an
 * ImageView and a RelativeLayout found by id under a RelativeLayout root. The inflate overloads
 * inflate the layout and pass the root to bind, which looks up each id under it and either builds
 * the binding or throws a NullPointerException naming the first absent id.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ItemEncuestaCheckOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox iEncuestaChildCheckButton;

  @NonNull
  public final ImageView iEncuestaChildImageView;

  @NonNull
  public final RelativeLayout iEncuestaChildOptions;

  private ItemEncuestaCheckOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox iEncuestaChildCheckButton, @NonNull ImageView iEncuestaChildImageView,
      @NonNull RelativeLayout iEncuestaChildOptions) {
    this.rootView = rootView;
    this.iEncuestaChildCheckButton = iEncuestaChildCheckButton;
    this.iEncuestaChildImageView = iEncuestaChildImageView;
    this.iEncuestaChildOptions = iEncuestaChildOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEncuestaCheckOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEncuestaCheckOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root for bind, then
    // adds it to parent by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_encuesta_check_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEncuestaCheckOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Checks run in the order below and stop at the first null, whose id is left in id for the
    // message after the block.
    missingId: {
      id = R.id.i_encuesta_child_check_button;
      CheckBox iEncuestaChildCheckButton = rootView.findViewById(id);
      if (iEncuestaChildCheckButton == null) {
        break missingId;
      }

      id = R.id.i_encuesta_child_image_view;
      ImageView iEncuestaChildImageView = rootView.findViewById(id);
      if (iEncuestaChildImageView == null) {
        break missingId;
      }

      id = R.id.i_encuesta_child_options;
      RelativeLayout iEncuestaChildOptions = rootView.findViewById(id);
      if (iEncuestaChildOptions == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed; any other root
      // class fails here with ClassCastException.
      return new ItemEncuestaCheckOptionBinding((RelativeLayout) rootView,
          iEncuestaChildCheckButton, iEncuestaChildImageView, iEncuestaChildOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
