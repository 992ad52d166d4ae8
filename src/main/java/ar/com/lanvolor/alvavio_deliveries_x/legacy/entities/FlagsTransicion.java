/*
 * Holds one flag entry with an order, an int flag name and needed and applied markers. The
 * constructor sets all four together, and the setters can change them afterwards.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

public class FlagsTransicion {

    private int Orden;
    private int NombreFlag;
    private boolean Necesario;
    private boolean Aplicado;

    /**
     * The constructor parameters are named like the fields, so each assignment uses this. to reach
     * the field.
     */
    public FlagsTransicion(int Orden, int NombreFlag, boolean Necesario, boolean Aplicado) {

        this.Orden = Orden;
        this.NombreFlag = NombreFlag;
        this.Necesario = Necesario;
        this.Aplicado = Aplicado;

    }

    public int getOrden() {
        return Orden;
    }

    public void setOrden(int orden) {
        Orden = orden;
    }

    public int getNombreFlag() {
        return NombreFlag;
    }

    public void setNombreFlag(int nombreFlag) {
        NombreFlag = nombreFlag;
    }

    public boolean isNecesario() {
        return Necesario;
    }

    public void setNecesario(boolean necesario) {
        Necesario = necesario;
    }

    public boolean isAplicado() {
        return Aplicado;
    }

    public void setAplicado(boolean aplicado) {
        Aplicado = aplicado;
    }

}
