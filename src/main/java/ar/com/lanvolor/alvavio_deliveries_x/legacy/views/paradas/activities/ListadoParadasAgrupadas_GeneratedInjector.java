/*
 * Dagger injection entry point that fills ListadoParadasAgrupadas's injected fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

public interface ListadoParadasAgrupadas_GeneratedInjector {
  void injectListadoParadasAgrupadas(ListadoParadasAgrupadas listadoParadasAgrupadas);
}
