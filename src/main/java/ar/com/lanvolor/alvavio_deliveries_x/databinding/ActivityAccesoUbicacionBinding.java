/*
 * Binds the views of one inflated layout to typed fields so callers can reach them without doing
 * their own lookups. Either inflate overload builds the tree from
 * R.layout.activity_acceso_ubicacion and hands its root to bind. bind resolves each child by id
 * and returns an immutable holder. A holder is created only when all four child views were found,
 * so its public fields are never null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Each instance wraps exactly one view tree; the fields are final and assigned once in the private
 * constructor, which only bind calls.
 */
public final class ActivityAccesoUbicacionBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Button btnActivarGps;
  public final ImageView imageView;
  public final TextView textView5;
  public final TextView textView6;

  private ActivityAccesoUbicacionBinding(ConstraintLayout rootView, Button btnActivarGps, ImageView imageView,
      TextView textView5, TextView textView6) {
    this.rootView = rootView;
    this.btnActivarGps = btnActivarGps;
    this.imageView = imageView;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
          return rootView;
          }

  public static ActivityAccesoUbicacionBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
          }

  /**
   * The inflater is always told not to attach, so it uses parent only for layout parameters, and
   * attaching is done by addView. A true attachToParent therefore needs a non-null parent.
   */
  public static ActivityAccesoUbicacionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
          View root = inflater.inflate(R.layout.activity_acceso_ubicacion, parent, false);
          if (attachToParent) {
          parent.addView(root);
          }
          return bind(root);
          }

  public static ActivityAccesoUbicacionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.btn_activar_gps;
      Button btnActivarGps = (Button) rootView.findViewById(id);
      if (btnActivarGps == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException rather than with the missing-view error.
      return new ActivityAccesoUbicacionBinding((ConstraintLayout) rootView, btnActivarGps,
        imageView, textView5, textView6);
    }
    // id still holds the last id tried. For example, if btn_activar_gps is found but imageView is
    // not, the message ends with the full resource name of imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
