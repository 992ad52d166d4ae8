/*
 * Binds the fragment_orden layout, rooted in a FrameLayout, to typed fields for a CardView, a
 * Button, a TextInputLayout, a TextInputEditText and a TextView. inflate produces the tree and
 * delegates to bind. bind looks up all five children by ID and constructs the binding only when
 * each is present, otherwise it throws, so a returned binding never holds a null field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentOrdenBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind obtains it by casting the supplied view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView activityPagosCvMain;

  @NonNull
  public final Button fragmentOrdenBtnScanRef;

  @NonNull
  public final TextInputEditText fragmentOrdenEtOrden;

  @NonNull
  public final TextInputLayout fragmentOrdenTiOrden;

  @NonNull
  public final TextView textView4;

  private FragmentOrdenBinding(@NonNull FrameLayout rootView,
      @NonNull CardView activityPagosCvMain, @NonNull Button fragmentOrdenBtnScanRef,
      @NonNull TextInputEditText fragmentOrdenEtOrden,
      @NonNull TextInputLayout fragmentOrdenTiOrden, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.activityPagosCvMain = activityPagosCvMain;
    this.fragmentOrdenBtnScanRef = fragmentOrdenBtnScanRef;
    this.fragmentOrdenEtOrden = fragmentOrdenEtOrden;
    this.fragmentOrdenTiOrden = fragmentOrdenTiOrden;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root. The parent
    // only lends layout params, and addView attaches the root when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_orden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break out of this block leaves it at the missing
    // view's ID. For example, if fragment_orden_et_orden is absent, the first two lookups pass and
    // the error names that ID.
    missingId: {
      id = R.id.activity_pagos_cv_main;
      CardView activityPagosCvMain = rootView.findViewById(id);
      if (activityPagosCvMain == null) {
        break missingId;
      }

      id = R.id.fragment_orden_btn_scan_ref;
      Button fragmentOrdenBtnScanRef = rootView.findViewById(id);
      if (fragmentOrdenBtnScanRef == null) {
        break missingId;
      }

      id = R.id.fragment_orden_et_orden;
      TextInputEditText fragmentOrdenEtOrden = rootView.findViewById(id);
      if (fragmentOrdenEtOrden == null) {
        break missingId;
      }

      id = R.id.fragment_orden_ti_orden;
      TextInputLayout fragmentOrdenTiOrden = rootView.findViewById(id);
      if (fragmentOrdenTiOrden == null) {
        break missingId;
      }

      // FragmentReciboBinding also looks up textView4. R.id holds one constant per name, so both
      // layouts resolve it to the same value.
      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      return new FragmentOrdenBinding((FrameLayout) rootView, activityPagosCvMain,
          fragmentOrdenBtnScanRef, fragmentOrdenEtOrden, fragmentOrdenTiOrden, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
