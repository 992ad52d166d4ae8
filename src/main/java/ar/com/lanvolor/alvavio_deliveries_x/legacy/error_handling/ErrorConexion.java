/*
 * Checked exception carrying the URL of a failed connection; it passes no message to Exception, so
 * getMessage returns null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.error_handling;

public class ErrorConexion extends Exception {
    private final String url;

    public ErrorConexion(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

}
