/*
 * Fills the serviceConnection field of a ListadoViajesGrid from a provider. injectMembers asks the
 * provider for a value on each call and hands it to the static injectServiceConnection. That
 * method writes the field directly, so the field must not be private.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ListadoViajesGrid_MembersInjector implements MembersInjector<ListadoViajesGrid> {
  private final Provider<ForegroundLocationServiceConnection> serviceConnectionProvider;

  public ListadoViajesGrid_MembersInjector(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    this.serviceConnectionProvider = serviceConnectionProvider;
  }

  public static MembersInjector<ListadoViajesGrid> create(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    return new ListadoViajesGrid_MembersInjector(serviceConnectionProvider);
  }

  @Override
  public void injectMembers(ListadoViajesGrid instance) {
    // Whether each call yields a new connection or a shared one depends on how the provider is
    // bound.
    injectServiceConnection(instance, serviceConnectionProvider.get());
  }

  public static void injectServiceConnection(ListadoViajesGrid instance,
      ForegroundLocationServiceConnection serviceConnection) {
    instance.serviceConnection = serviceConnection;
  }
}
