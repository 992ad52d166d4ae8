/*
 * Builds LocationPreferencesRepositoryImpl instances for injection from a provider of a
 * Preferences DataStore. create wraps the provider in a new factory, and newInstance constructs
 * directly from a DataStore that has already been resolved.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.data.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPreferencesRepositoryImpl_Factory implements Factory<LocationPreferencesRepositoryImpl> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public LocationPreferencesRepositoryImpl_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public LocationPreferencesRepositoryImpl get() {
    // The provider is queried on every get, so whether callers share one DataStore depends on the
    // provider's scope, not on this factory.
    return newInstance(dataStoreProvider.get());
  }

  public static LocationPreferencesRepositoryImpl_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new LocationPreferencesRepositoryImpl_Factory(dataStoreProvider);
  }

  public static LocationPreferencesRepositoryImpl newInstance(DataStore<Preferences> dataStore) {
    return new LocationPreferencesRepositoryImpl(dataStore);
  }
}
