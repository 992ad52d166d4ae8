/*
 * Dagger members injector for ListadoParadas that holds a Provider of
 * ForegroundLocationServiceConnection. On injectMembers it takes a connection from that provider
 * and writes it into the activity's serviceConnection field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListadoParadas_MembersInjector implements MembersInjector<ListadoParadas> {
  private final Provider<ForegroundLocationServiceConnection> serviceConnectionProvider;

  public ListadoParadas_MembersInjector(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    this.serviceConnectionProvider = serviceConnectionProvider;
  }

  public static MembersInjector<ListadoParadas> create(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    return new ListadoParadas_MembersInjector(serviceConnectionProvider);
  }

  @Override
  public void injectMembers(ListadoParadas instance) {
    // Calls get() on each injection; whether the same connection comes back each time depends on
    // how the provider is scoped.
    injectServiceConnection(instance, serviceConnectionProvider.get());
  }

  // Static, so a caller that already holds a connection can set the field without an injector
  // instance.
  public static void injectServiceConnection(ListadoParadas instance,
      ForegroundLocationServiceConnection serviceConnection) {
    instance.serviceConnection = serviceConnection;
  }
}
