/*
 * Declares the one method that injects members into a CambioEstadoParada.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

public interface CambioEstadoParada_GeneratedInjector {
    void injectCambioEstadoParada(CambioEstadoParada cambioEstadoParada);
}
