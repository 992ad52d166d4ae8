/*
 * Gives typed, final references to the two views of the content_transacciones_pagos_custom layout,
 * a LinearLayout and a FragmentContainerView inside a NestedScrollView root. inflate produces the
 * tree and hands its root to bind. bind checks both ids in order and throws a NullPointerException
 * naming the first one absent.
 */
package ar.com.lanvolor.alvavio_deliveries_x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public final class ContentTransaccionesPagosCustomBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout transaccionesPagosCustomLlPrincipal;

  @NonNull
  public final FragmentContainerView transaccionesPagosNavHostFragment;

  private ContentTransaccionesPagosCustomBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout transaccionesPagosCustomLlPrincipal,
      @NonNull FragmentContainerView transaccionesPagosNavHostFragment) {
    this.rootView = rootView;
    this.transaccionesPagosCustomLlPrincipal = transaccionesPagosCustomLlPrincipal;
    this.transaccionesPagosNavHostFragment = transaccionesPagosNavHostFragment;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTransaccionesPagosCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTransaccionesPagosCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView afterwards rather than by the inflater, so bind always
    // receives the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_transacciones_pagos_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTransaccionesPagosCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If the LinearLayout lookup fails, the break skips the FragmentContainerView lookup entirely,
    // and id still names transacciones_pagos_custom_ll_principal in the error.
    missingId: {
      id = R.id.transacciones_pagos_custom_ll_principal;
      LinearLayout transaccionesPagosCustomLlPrincipal = (LinearLayout) rootView.findViewById(id);
      if (transaccionesPagosCustomLlPrincipal == null) {
        break missingId;
      }

      id = R.id.transacciones_pagos_nav_host_fragment;
      FragmentContainerView transaccionesPagosNavHostFragment = (FragmentContainerView) rootView.findViewById(id);
      if (transaccionesPagosNavHostFragment == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a NestedScrollView.
      return new ContentTransaccionesPagosCustomBinding((NestedScrollView) rootView,
          transaccionesPagosCustomLlPrincipal, transaccionesPagosNavHostFragment);
    }
    // Reached only by a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
