/*
 * Fills the serviceConnection field of a DetalleParadaActivity through Dagger's MembersInjector
 * contract. The Provider is kept from construction, and injectMembers asks it for a value and
 * passes that to the static injectServiceConnection, which only assigns the field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetalleParadaActivity_MembersInjector implements MembersInjector<DetalleParadaActivity> {
  private final Provider<ForegroundLocationServiceConnection> serviceConnectionProvider;

  public DetalleParadaActivity_MembersInjector(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    this.serviceConnectionProvider = serviceConnectionProvider;
  }

  public static MembersInjector<DetalleParadaActivity> create(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    return new DetalleParadaActivity_MembersInjector(serviceConnectionProvider);
  }

  @Override
  public void injectMembers(DetalleParadaActivity instance) {
    // Provider.get runs on every injection, so whether activities share one connection depends on
    // how the provider is scoped.
    injectServiceConnection(instance, serviceConnectionProvider.get());
  }

  public static void injectServiceConnection(DetalleParadaActivity instance,
      ForegroundLocationServiceConnection serviceConnection) {
    instance.serviceConnection = serviceConnection;
  }
}
