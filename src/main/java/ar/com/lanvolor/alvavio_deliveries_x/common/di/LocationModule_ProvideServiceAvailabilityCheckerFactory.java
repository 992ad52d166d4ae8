/*
 * Builds a ServiceAvailabilityChecker from the Application and a GoogleApiAvailability. Both are
 * taken from providers when get() runs and passed to
 * LocationModule.INSTANCE.provideServiceAvailabilityChecker. The static method serves callers that
 * already have both objects and still applies the non-null check.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import android.app.Application;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.ServiceAvailabilityChecker;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideServiceAvailabilityCheckerFactory implements Factory<ServiceAvailabilityChecker> {
  private final Provider<Application> applicationProvider;

  private final Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  public LocationModule_ProvideServiceAvailabilityCheckerFactory(
      Provider<Application> applicationProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    this.applicationProvider = applicationProvider;
    this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
  }

  @Override
  public ServiceAvailabilityChecker get() {
    // Left-to-right argument evaluation resolves the Application before the GoogleApiAvailability,
    // and each get() resolves both again.
    return provideServiceAvailabilityChecker(applicationProvider.get(), googleApiAvailabilityProvider.get());
  }

  public static LocationModule_ProvideServiceAvailabilityCheckerFactory create(
      Provider<Application> applicationProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    return new LocationModule_ProvideServiceAvailabilityCheckerFactory(applicationProvider, googleApiAvailabilityProvider);
  }

  public static ServiceAvailabilityChecker provideServiceAvailabilityChecker(Application app,
      GoogleApiAvailability googleAvailability) {
    // Throws NullPointerException if the module yields null, so a missing checker is caught where
    // it is provided.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideServiceAvailabilityChecker(app, googleAvailability));
  }
}
