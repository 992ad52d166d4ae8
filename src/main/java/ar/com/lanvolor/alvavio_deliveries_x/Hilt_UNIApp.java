package ar.com.lanvolor.alvavio_deliveries_x;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link UNIApp}, as Hilt's processor writes it for @HiltAndroidApp: it holds the
 * singleton component that Dagger builds from UNIApp_HiltComponents and injects the application
 * before its onCreate runs.
 */
public abstract class Hilt_UNIApp extends MultiDexApplication implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerUNIApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_UNIApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((UNIApp_GeneratedInjector) generatedComponent()).injectUNIApp(UnsafeCasts.<UNIApp>unsafeCast(this));
    super.onCreate();
  }
}
