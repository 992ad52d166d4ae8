/*
 * Creates SampleLocationViewModel instances with four dependencies: a Play services availability
 * checker, a location repository, a foreground service connection and location preferences. Each
 * get call resolves all four providers and forwards them positionally through newInstance to the
 * view model constructor. create only stores the providers, so no dependency is resolved until get
 * runs.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.data.service.PlayServiceAvailabilityChecker;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationPreferencesRepository;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.repository.LocationRepository;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SampleLocationViewModel_Factory implements Factory<SampleLocationViewModel> {
  private final Provider<PlayServiceAvailabilityChecker> playServicesAvailabilityCheckerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ForegroundLocationServiceConnection> serviceConnectionProvider;

  private final Provider<LocationPreferencesRepository> locationPreferencesProvider;

  public SampleLocationViewModel_Factory(
      Provider<PlayServiceAvailabilityChecker> playServicesAvailabilityCheckerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider,
      Provider<LocationPreferencesRepository> locationPreferencesProvider) {
    this.playServicesAvailabilityCheckerProvider = playServicesAvailabilityCheckerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.serviceConnectionProvider = serviceConnectionProvider;
    this.locationPreferencesProvider = locationPreferencesProvider;
  }

  @Override
  public SampleLocationViewModel get() {
    // The providers are resolved left to right in constructor order, and a new view model is built
    // on every call, so any sharing comes from where the caller keeps the result.
    return newInstance(playServicesAvailabilityCheckerProvider.get(), locationRepositoryProvider.get(), serviceConnectionProvider.get(), locationPreferencesProvider.get());
  }

  public static SampleLocationViewModel_Factory create(
      Provider<PlayServiceAvailabilityChecker> playServicesAvailabilityCheckerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider,
      Provider<LocationPreferencesRepository> locationPreferencesProvider) {
    return new SampleLocationViewModel_Factory(playServicesAvailabilityCheckerProvider, locationRepositoryProvider, serviceConnectionProvider, locationPreferencesProvider);
  }

  /**
   * Adding or removing a dependency means updating the fields, the constructor, create, get and
   * this method together, since each passes the same four values in the same order.
   */
  public static SampleLocationViewModel newInstance(
      PlayServiceAvailabilityChecker playServicesAvailabilityChecker,
      LocationRepository locationRepository,
      ForegroundLocationServiceConnection serviceConnection,
      LocationPreferencesRepository locationPreferences) {
    return new SampleLocationViewModel(playServicesAvailabilityChecker, locationRepository, serviceConnection, locationPreferences);
  }
}
