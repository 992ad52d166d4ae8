/*
 * Supplies LocationRepositoryImpl instances from two providers: a fused location client and a
 * location preferences repository. Each get call resolves both providers and passes the results to
 * newInstance, which calls the constructor directly. create only stores the providers, so nothing
 * is resolved until get runs, and newInstance can be used on its own when both dependencies are
 * already at hand.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.data.repository;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<LocationPreferencesRepository> locationPreferencesProvider;

  public LocationRepositoryImpl_Factory(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationPreferencesRepository> locationPreferencesProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationPreferencesProvider = locationPreferencesProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // The client is fetched before the preferences, and both are passed positionally, so this
    // order must match the constructor's parameter order.
    return newInstance(fusedLocationProviderClientProvider.get(), locationPreferencesProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationPreferencesRepository> locationPreferencesProvider) {
    return new LocationRepositoryImpl_Factory(fusedLocationProviderClientProvider, locationPreferencesProvider);
  }

  public static LocationRepositoryImpl newInstance(
      FusedLocationProviderClient fusedLocationProviderClient,
      LocationPreferencesRepository locationPreferencesRepository) {
    return new LocationRepositoryImpl(fusedLocationProviderClient, locationPreferencesRepository);
  }
}
