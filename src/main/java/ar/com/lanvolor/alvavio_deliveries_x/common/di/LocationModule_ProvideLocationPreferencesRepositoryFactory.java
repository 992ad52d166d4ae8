/*
 * Turns a preferences DataStore into a LocationPreferencesRepository. get() fetches the store from
 * its provider and hands it to LocationModule.INSTANCE.provideLocationPreferencesRepository. The
 * store comes from whatever DataStore<Preferences> binding the graph supplies, such as the one
 * built by AppModule_ProvideDataStoreFactory in this package.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationPreferencesRepositoryFactory implements Factory<LocationPreferencesRepository> {
  private final Provider<DataStore<Preferences>> preferencesProvider;

  public LocationModule_ProvideLocationPreferencesRepositoryFactory(
      Provider<DataStore<Preferences>> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationPreferencesRepository get() {
    // The DataStore is resolved only when get() runs, not when the factory is built, so creating
    // this factory does not create the store; a null repository from the module throws
    // NullPointerException.
    return provideLocationPreferencesRepository(preferencesProvider.get());
  }

  public static LocationModule_ProvideLocationPreferencesRepositoryFactory create(
      Provider<DataStore<Preferences>> preferencesProvider) {
    return new LocationModule_ProvideLocationPreferencesRepositoryFactory(preferencesProvider);
  }

  public static LocationPreferencesRepository provideLocationPreferencesRepository(
      DataStore<Preferences> preferences) {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationPreferencesRepository(preferences));
  }
}
