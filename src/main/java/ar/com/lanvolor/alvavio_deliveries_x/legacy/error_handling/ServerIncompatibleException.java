/*
 * Checked exception carrying a server version string, which getVersion returns; it sets no
 * exception message.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.error_handling;

public class ServerIncompatibleException extends Exception {
    private final String server_version;

    public ServerIncompatibleException(String server_version) {
        this.server_version = server_version;
    }

    public String getVersion() {
        return server_version;
    }
}
