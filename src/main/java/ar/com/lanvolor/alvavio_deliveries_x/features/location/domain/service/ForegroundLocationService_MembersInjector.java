/*
 * Fills the locationRepository and locationPreferences fields of an existing
 * ForegroundLocationService instead of passing them through a constructor. injectMembers resolves
 * each provider once per call and writes the values through the static inject methods, which can
 * also be called alone to set a single field. The fields are assigned directly, so they must stay
 * visible from this package.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForegroundLocationService_MembersInjector implements MembersInjector<ForegroundLocationService> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LocationPreferencesRepository> locationPreferencesProvider;

  public ForegroundLocationService_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationPreferencesRepository> locationPreferencesProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.locationPreferencesProvider = locationPreferencesProvider;
  }

  public static MembersInjector<ForegroundLocationService> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationPreferencesRepository> locationPreferencesProvider) {
    return new ForegroundLocationService_MembersInjector(locationRepositoryProvider, locationPreferencesProvider);
  }

  @Override
  public void injectMembers(ForegroundLocationService instance) {
    // The repository is set before the preferences; each value comes from a fresh provider lookup
    // on every injectMembers call.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectLocationPreferences(instance, locationPreferencesProvider.get());
  }

  public static void injectLocationRepository(ForegroundLocationService instance,
      LocationRepository locationRepository) {
    // This overwrites any earlier value, so injecting twice replaces both fields with newly
    // resolved ones.
    instance.locationRepository = locationRepository;
  }

  public static void injectLocationPreferences(ForegroundLocationService instance,
      LocationPreferencesRepository locationPreferences) {
    instance.locationPreferences = locationPreferences;
  }
}
