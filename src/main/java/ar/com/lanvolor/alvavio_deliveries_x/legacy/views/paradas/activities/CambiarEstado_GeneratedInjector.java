/*
 * Declares the one method that injects members into a CambiarEstado.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

public interface CambiarEstado_GeneratedInjector {
    void injectCambiarEstado(CambiarEstado cambiarEstado);
}
