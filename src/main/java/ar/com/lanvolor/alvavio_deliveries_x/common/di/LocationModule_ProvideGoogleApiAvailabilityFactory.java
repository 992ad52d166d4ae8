/*
 * Provides GoogleApiAvailability with no dependencies by delegating to LocationModule.INSTANCE,
 * and checks that the result is non-null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideGoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {
  @Override
  public GoogleApiAvailability get() {
    return provideGoogleApiAvailability();
  }

  public static LocationModule_ProvideGoogleApiAvailabilityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleApiAvailability provideGoogleApiAvailability() {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideGoogleApiAvailability());
  }

  /**
   * Created lazily on the first create() call; Java's class initialization rules make this one
   * shared instance without any synchronization code.
   */
  private static final class InstanceHolder {
    private static final LocationModule_ProvideGoogleApiAvailabilityFactory INSTANCE = new LocationModule_ProvideGoogleApiAvailabilityFactory();
  }
}
