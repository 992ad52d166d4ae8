/*
 * Checked exception carrying two strings, a reason and instructions, which are read back through
 * getters. No message is passed to Exception, so getMessage returns null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.error_handling;

public class PasswordExpiradoException extends Exception {
    private final String reason;
    private final String instructions;

    public PasswordExpiradoException(String reason, String instructions) {
        this.reason = reason;
        this.instructions = instructions;
    }

    public String getReason() {
        return reason;
    }

    public String getInstructions() {
        return instructions;
    }
}
