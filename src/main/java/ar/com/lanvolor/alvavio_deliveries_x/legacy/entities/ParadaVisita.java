/*
 * Holds one stop id, a control flag and a Joda-Time visit start instant, with plain accessors and
 * no checks.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import org.joda.time.DateTime;

public class ParadaVisita {
    private int IdParada;
    /**
     * Boxed, so it is null until set, while IdParada starts at 0.
     */
    private Boolean Control;
    private DateTime InicioVisita;

    public int getIdParada() {
        return IdParada;
    }

    public void setIdParada(int idParada) {
        IdParada = idParada;
    }

    public Boolean getControl() {
        return Control;
    }

    public void setControl(Boolean control) {
        Control = control;
    }

    public DateTime getInicioVisita() {
        return InicioVisita;
    }

    public void setInicioVisita(DateTime inicioVisita) {
        InicioVisita = inicioVisita;
    }
}
