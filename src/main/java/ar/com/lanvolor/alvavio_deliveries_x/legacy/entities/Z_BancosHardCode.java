/*
 * Pairs a bank key with a display name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

public class Z_BancosHardCode {


    public static BancoItem createBancoItem(String clave, String nombre) {
        return new BancoItem(clave, nombre);
    }

    public static class BancoItem {
        public final String clave;
        public final String nombre;

        public BancoItem(String clave, String nombre) {
            this.clave = clave;
            this.nombre = nombre;
        }

        @Override
        public String toString() {
            // Lists and adapters show the name, or empty text when the name is null.
            return this.nombre == null ? "" : this.nombre;
        }
    }
}
