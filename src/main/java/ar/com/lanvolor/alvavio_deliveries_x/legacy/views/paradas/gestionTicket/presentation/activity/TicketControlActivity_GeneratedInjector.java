package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.presentation.activity;

/**
 * Implemented by a component to fill the injected fields of a TicketControlActivity.
 */
public interface TicketControlActivity_GeneratedInjector {
  void injectTicketControlActivity(TicketControlActivity ticketControlActivity);
}
