/*
 * Assembles the LocationRepository from two inputs: the fused location client and the location
 * preferences repository. Each input is drawn from its own provider when get() runs. The module's
 * result is checked against null before it is returned.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationRepository;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<LocationPreferencesRepository> locationPreferencesRepositoryProvider;

  /**
   * Both providers are stored unresolved and nothing is fetched until get(), so the graph can
   * build this factory before instances of its inputs exist.
   */
  public LocationModule_ProvideLocationRepositoryFactory(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationPreferencesRepository> locationPreferencesRepositoryProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationPreferencesRepositoryProvider = locationPreferencesRepositoryProvider;
  }

  @Override
  public LocationRepository get() {
    // Java evaluates arguments from left to right, so the client provider is queried before the
    // preferences provider; if the first throws, the second never runs.
    return provideLocationRepository(fusedLocationProviderClientProvider.get(), locationPreferencesRepositoryProvider.get());
  }

  public static LocationModule_ProvideLocationRepositoryFactory create(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationPreferencesRepository> locationPreferencesRepositoryProvider) {
    return new LocationModule_ProvideLocationRepositoryFactory(fusedLocationProviderClientProvider, locationPreferencesRepositoryProvider);
  }

  public static LocationRepository provideLocationRepository(
      FusedLocationProviderClient fusedLocationProviderClient,
      LocationPreferencesRepository locationPreferencesRepository) {
    // Callers that already hold both objects can use this method directly and skip the providers,
    // while still getting the NullPointerException check on the module's result.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationRepository(fusedLocationProviderClient, locationPreferencesRepository));
  }
}
