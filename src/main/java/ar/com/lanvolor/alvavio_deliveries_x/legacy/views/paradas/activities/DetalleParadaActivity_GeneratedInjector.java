/*
 * Declares the one method through which a DetalleParadaActivity receives its injected members.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

public interface DetalleParadaActivity_GeneratedInjector {
  void injectDetalleParadaActivity(DetalleParadaActivity detalleParadaActivity);
}
