/*
 * Fills MainMenuActivity's three @Inject fields from Dagger providers. create builds an injector
 * that holds one Provider per field. injectMembers calls get() on each provider at injection time
 * and writes each result through a static per-field setter, in the order serviceConnection,
 * locationPreferences, locationRepository. Each static setter can also be called alone to set a
 * single field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationRepository;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainMenuActivity_MembersInjector implements MembersInjector<MainMenuActivity> {
  // Providers are held instead of instances, so whether each injection gets a fresh object depends
  // on how the binding behind the provider is scoped.
  private final Provider<ForegroundLocationServiceConnection> serviceConnectionProvider;

  private final Provider<LocationPreferencesRepository> locationPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public MainMenuActivity_MembersInjector(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider,
      Provider<LocationPreferencesRepository> locationPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.serviceConnectionProvider = serviceConnectionProvider;
    this.locationPreferencesProvider = locationPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<MainMenuActivity> create(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider,
      Provider<LocationPreferencesRepository> locationPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new MainMenuActivity_MembersInjector(serviceConnectionProvider, locationPreferencesProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(MainMenuActivity instance) {
    // Each provider is asked once per injectMembers call.
    injectServiceConnection(instance, serviceConnectionProvider.get());
    injectLocationPreferences(instance, locationPreferencesProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  // The setters assign the fields directly, so those fields must stay non-private and in this
  // package; the annotation names the exact field written.
  @InjectedFieldSignature("ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity.serviceConnection")
  public static void injectServiceConnection(MainMenuActivity instance,
      ForegroundLocationServiceConnection serviceConnection) {
    instance.serviceConnection = serviceConnection;
  }

  @InjectedFieldSignature("ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity.locationPreferences")
  public static void injectLocationPreferences(MainMenuActivity instance,
      LocationPreferencesRepository locationPreferences) {
    instance.locationPreferences = locationPreferences;
  }

  @InjectedFieldSignature("ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity.locationRepository")
  public static void injectLocationRepository(MainMenuActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
