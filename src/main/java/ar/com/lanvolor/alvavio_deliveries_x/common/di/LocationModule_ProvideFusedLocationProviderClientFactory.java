/*
 * Builds a FusedLocationProviderClient for injection. It resolves the Application through the
 * stored provider and passes it to LocationModule.INSTANCE.provideFusedLocationProviderClient.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  /**
   * The provider is read on every get() call, and the factory keeps no client of its own, so each
   * call reruns the provider and the module method.
   */
  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideFusedLocationProviderClientFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationProviderClient(applicationProvider.get());
  }

  public static LocationModule_ProvideFusedLocationProviderClientFactory create(
      Provider<Application> applicationProvider) {
    return new LocationModule_ProvideFusedLocationProviderClientFactory(applicationProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationProviderClient(
      Application application) {
    // If the module returns null, a NullPointerException is raised here instead of the null
    // reaching the classes that receive the client.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideFusedLocationProviderClient(application));
  }
}
