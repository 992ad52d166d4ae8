/*
 * Fills CambiarEstado's locationPreferencesRepository field: injectMembers takes a value from the
 * provider and passes it to the static setter, which assigns the field directly.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.data.repository.LocationPreferencesRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CambiarEstado_MembersInjector implements MembersInjector<CambiarEstado> {
  // get() is called on each injection, so whether instances are shared depends on how the provider
  // is bound.
  private final Provider<LocationPreferencesRepositoryImpl> locationPreferencesRepositoryProvider;

  public CambiarEstado_MembersInjector(
      Provider<LocationPreferencesRepositoryImpl> locationPreferencesRepositoryProvider) {
    this.locationPreferencesRepositoryProvider = locationPreferencesRepositoryProvider;
  }

  // Static factory doing the same as the constructor.
  public static MembersInjector<CambiarEstado> create(
      Provider<LocationPreferencesRepositoryImpl> locationPreferencesRepositoryProvider) {
    return new CambiarEstado_MembersInjector(locationPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(CambiarEstado instance) {
    injectLocationPreferencesRepository(instance, locationPreferencesRepositoryProvider.get());
  }

  // Writes the field directly, so the field must be visible from this package; it is static so
  // other code can call it with a value it already holds.
  public static void injectLocationPreferencesRepository(CambiarEstado instance,
      LocationPreferencesRepositoryImpl locationPreferencesRepository) {
    instance.locationPreferencesRepository = locationPreferencesRepository;
  }
}
