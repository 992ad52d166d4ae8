package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ForegroundLocationService}, as Hilt's processor writes it for a service entry
 * point: the service component is built from the application's, and the service's members are injected
 * in onCreate, before the subclass's own onCreate code runs.
 */
public abstract class Hilt_ForegroundLocationService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ForegroundLocationService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ForegroundLocationService_GeneratedInjector) this.generatedComponent()).injectForegroundLocationService(UnsafeCasts.<ForegroundLocationService>unsafeCast(this));
    }
  }
}
