/*
 * Declares the single entry point that fills a ListadoViajesGrid's injected fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

public abstract interface ListadoViajesGrid_GeneratedInjector
{
  public abstract void injectListadoViajesGrid(ListadoViajesGrid listadoViajesGrid);
}
