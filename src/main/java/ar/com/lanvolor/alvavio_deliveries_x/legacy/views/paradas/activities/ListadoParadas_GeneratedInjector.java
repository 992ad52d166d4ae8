/*
 * Declares the entry point that injects a ListadoParadas instance's members.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

public interface ListadoParadas_GeneratedInjector {
  void injectListadoParadas(ListadoParadas listadoParadas);
}
