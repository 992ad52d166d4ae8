/*
 * Contract for fragments that refresh their content from a Z_TipoSolicitud record.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.fragments;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_TipoSolicitud;

public interface UpdateableFragment {
    void update(Z_TipoSolicitud reg);
}
