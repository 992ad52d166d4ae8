/*
 * Provides a TicketControlRepository that needs no inputs by delegating to
 * ParadaItemModule.INSTANCE; create() returns one shared factory instance.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.domain.repository.TicketControlRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParadaItemModule_ProviderTicketControlRepositoryFactory implements Factory<TicketControlRepository> {
  @Override
  public TicketControlRepository get() {
    return providerTicketControlRepository();
  }

  public static ParadaItemModule_ProviderTicketControlRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketControlRepository providerTicketControlRepository() {
    return Preconditions.checkNotNullFromProvides(ParadaItemModule.INSTANCE.providerTicketControlRepository());
  }

  /**
   * Initialized once, when create() first accesses it, because the JVM runs a class's static
   * initialization only once. The factory has no fields, so every caller can share it.
   */
  private static final class InstanceHolder {
    private static final ParadaItemModule_ProviderTicketControlRepositoryFactory INSTANCE = new ParadaItemModule_ProviderTicketControlRepositoryFactory();
  }
}
