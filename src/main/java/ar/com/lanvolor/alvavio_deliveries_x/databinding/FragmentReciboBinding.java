/*
 * Binds the fragment_recibo layout, rooted in a FrameLayout, to typed fields for a CardView, a
 * Button, a TextInputLayout, a TextInputEditText and a TextView. inflate creates the tree and
 * passes it to bind. bind returns a binding only after all five lookups succeed and throws
 * otherwise.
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

public final class FragmentReciboBinding implements ViewBinding {
  /**
   * Root returned by getRoot, obtained in bind by casting the supplied view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView activityPagosCvMain;

  @NonNull
  public final Button fragmentReciboBtnScanRef;

  @NonNull
  public final TextInputEditText fragmentReciboEtRecibo;

  @NonNull
  public final TextInputLayout fragmentReciboIlRecibo;

  @NonNull
  public final TextView textView4;

  private FragmentReciboBinding(@NonNull FrameLayout rootView,
      @NonNull CardView activityPagosCvMain, @NonNull Button fragmentReciboBtnScanRef,
      @NonNull TextInputEditText fragmentReciboEtRecibo,
      @NonNull TextInputLayout fragmentReciboIlRecibo, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.activityPagosCvMain = activityPagosCvMain;
    this.fragmentReciboBtnScanRef = fragmentReciboBtnScanRef;
    this.fragmentReciboEtRecibo = fragmentReciboEtRecibo;
    this.fragmentReciboIlRecibo = fragmentReciboIlRecibo;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReciboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReciboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root instead of parent. A given parent still
    // sets the root's layout params, and addView then attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_recibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReciboBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the ID about to be searched, so breaking out on a null
    // leaves it naming the missing view. For example, a missing textView4 comes after four
    // successful lookups and is the ID reported.
    missingId: {
      // activity_pagos_cv_main and textView4 are the same R.id constants that FragmentOrdenBinding
      // looks up, so both layouts must define views under these IDs for their bind to succeed.
      id = R.id.activity_pagos_cv_main;
      CardView activityPagosCvMain = rootView.findViewById(id);
      if (activityPagosCvMain == null) {
        break missingId;
      }

      id = R.id.fragment_recibo_btn_scan_ref;
      Button fragmentReciboBtnScanRef = rootView.findViewById(id);
      if (fragmentReciboBtnScanRef == null) {
        break missingId;
      }

      id = R.id.fragment_recibo_et_recibo;
      TextInputEditText fragmentReciboEtRecibo = rootView.findViewById(id);
      if (fragmentReciboEtRecibo == null) {
        break missingId;
      }

      id = R.id.fragment_recibo_il_recibo;
      TextInputLayout fragmentReciboIlRecibo = rootView.findViewById(id);
      if (fragmentReciboIlRecibo == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      return new FragmentReciboBinding((FrameLayout) rootView, activityPagosCvMain,
          fragmentReciboBtnScanRef, fragmentReciboEtRecibo, fragmentReciboIlRecibo, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
