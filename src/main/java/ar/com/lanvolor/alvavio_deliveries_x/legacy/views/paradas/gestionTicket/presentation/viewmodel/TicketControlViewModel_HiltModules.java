/*
 * Registers TicketControlViewModel with Hilt's view model lookup in two halves: one module adds
 * its class name to the key set, and the other binds the view model into the view model map under
 * that same name, so both strings must match.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Registers TicketControlViewModel with Hilt under its fully qualified class name; the private
 * constructor keeps this a holder for the two modules.
 */
public final class TicketControlViewModel_HiltModules {
  private TicketControlViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.viewmodel.TicketControlViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger builds TicketControlViewModel through its own binding and exposes it as a ViewModel
     * entry whose key repeats the name provided above.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.viewmodel.TicketControlViewModel")
    public abstract ViewModel binds(TicketControlViewModel vm);
  }
}
