/*
 * Routes lifecycle events from the owner to the wrapped field; only ON_DESTROY, outside the onAny
 * pass, ever reaches it.
 */
package com.alvavio.mobile.android.commonui.navigation;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated lifecycle adapter that forwards ON_DESTROY events to
 * {@link LiveNavigationField#onDestroy()}.
 */
public class LiveNavigationField_LifecycleAdapter implements GeneratedAdapter {

  final LiveNavigationField receiver;

  LiveNavigationField_LifecycleAdapter(LiveNavigationField receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {

    boolean hasLogger = logger != null;
    if (onAny) {
      // Returning here means the onAny pass never calls onDestroy.
      return;
    }

    if (event == Lifecycle.Event.ON_DESTROY) {
      // With no logger the call proceeds unconditionally; otherwise approveCall, given the method
      // name and tag 1, decides.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        receiver.onDestroy();
      }
    }
  }

}
