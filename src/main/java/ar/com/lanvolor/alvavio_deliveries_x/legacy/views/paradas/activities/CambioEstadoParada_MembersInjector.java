/*
 * Fills CambioEstadoParada's serviceConnection field: injectMembers asks the provider for a
 * connection each time and passes it to the static setter, which assigns it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CambioEstadoParada_MembersInjector implements MembersInjector<CambioEstadoParada> {
  // Queried once for each injectMembers call.
  private final Provider<ForegroundLocationServiceConnection> serviceConnectionProvider;

  public CambioEstadoParada_MembersInjector(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    this.serviceConnectionProvider = serviceConnectionProvider;
  }

  // Static factory matching the constructor.
  public static MembersInjector<CambioEstadoParada> create(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    return new CambioEstadoParada_MembersInjector(serviceConnectionProvider);
  }

  @Override
  public void injectMembers(CambioEstadoParada instance) {
    injectServiceConnection(instance, serviceConnectionProvider.get());
  }

  public static void injectServiceConnection(CambioEstadoParada instance,
      ForegroundLocationServiceConnection serviceConnection) {
    // Direct field assignment, which requires serviceConnection to be visible from this package.
    instance.serviceConnection = serviceConnection;
  }
}
