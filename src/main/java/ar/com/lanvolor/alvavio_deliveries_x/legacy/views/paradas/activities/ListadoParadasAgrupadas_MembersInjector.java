/*
 * Dagger MembersInjector that sets the activity's injected serviceConnection field. A Provider is
 * stored at construction, and each injectMembers call takes a fresh value from it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListadoParadasAgrupadas_MembersInjector implements MembersInjector<ListadoParadasAgrupadas> {
  private final Provider<ForegroundLocationServiceConnection> serviceConnectionProvider;

  public ListadoParadasAgrupadas_MembersInjector(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    this.serviceConnectionProvider = serviceConnectionProvider;
  }

  public static MembersInjector<ListadoParadasAgrupadas> create(
      Provider<ForegroundLocationServiceConnection> serviceConnectionProvider) {
    return new ListadoParadasAgrupadas_MembersInjector(serviceConnectionProvider);
  }

  @Override
  public void injectMembers(ListadoParadasAgrupadas instance) {
    // provider.get() runs on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectServiceConnection(instance, serviceConnectionProvider.get());
  }

  /**
   * Static so that other injection code can set the field directly; it writes the package-private
   * field.
   */
  public static void injectServiceConnection(ListadoParadasAgrupadas instance,
      ForegroundLocationServiceConnection serviceConnection) {
    instance.serviceConnection = serviceConnection;
  }
}
