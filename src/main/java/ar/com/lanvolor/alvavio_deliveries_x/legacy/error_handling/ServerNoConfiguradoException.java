/*
 * Checked exception with no fields or message, so its type alone signals the condition.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.error_handling;

public class ServerNoConfiguradoException extends Exception {
}
