/*
 * Extends Parada with two totals summed over the inherited paradaItems list. One total counts
 * items whose lowercased description contains "env", the other counts all remaining items, so each
 * item adds to exactly one of them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

public class Z_Parada extends Parada {

    private double Envases;
    /**
     * Recomputes the total on every call and stores it in the field, so a value set through
     * setEnvases lasts only until the next get; getCajas works the same way.
     */
    public double getEnvases() {
        Envases = getItemsSum(ECAMPOSUMA.EENVASES);
        return Envases;
    }
    public double getCajas() {
        Cajas = getItemsSum(ECAMPOSUMA.ECAJAS);
        return Cajas;
    }
    public void setEnvases(double Envases) {
        this.Envases = Envases;
    }
    public void setCajas(double Cajas) {
        this.Cajas = Cajas;
    }

    private double Cajas;

    // Items whose description contains "env" count as containers; all others count as boxes.
    private double getItemsSum(ECAMPOSUMA ecamposuma) {
        double suma = 0;
        double pText = 0;

        // Example: items "Envase" qty 3 and "CAJA" qty 5 give 3 for EENVASES and 5 for ECAJAS. An
        // empty list gives 0, and every description must be non-null.
        for (ParadaItem paradaItem : paradaItems) {
            switch (ecamposuma)
            {
                case EENVASES:
                    if(paradaItem.getDescripcion().toLowerCase().contains("env"))
                        pText=paradaItem.getCantidad();
                    else
                        pText = 0;
                    break;
                case ECAJAS:
                    if(paradaItem.getDescripcion().toLowerCase().contains("env"))
                        pText=0;
                    else
                        pText =  paradaItem.getCantidad();
                    break;
            }
            suma = suma + pText;
        }
        return suma;
    }

    enum ECAMPOSUMA{
        EENVASES,
        ECAJAS
    }
}
